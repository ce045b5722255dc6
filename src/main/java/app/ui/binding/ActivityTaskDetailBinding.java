/*
 * Holds the task detail screen's views: two photo slots (overview and detail, each an image, an
 * icon and a card), the amount, remark and unit inputs, read-only labels, the action button and
 * the refresh layout, plus the TaskDetailViewModel. An extending class passes every view to the
 * constructor, which stores them and links the included section header as a child binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.synotro.vandoorendriver.feature.component.ExtendedImageView;

import app.di.source.TaskDetailViewModel;

public abstract class ActivityTaskDetailBinding extends ViewDataBinding {

  public final ItemSectionBinding itemSection;
  public TaskDetailViewModel viewModel;
  public final ExtendedImageView detailImage;
  public final ImageView detailImageIcon;
  public final CardView detailCard;
  public final EditText inputAmount;
  public final EditText inputRemark;
  public final TextView inputUnit;
  public final ExtendedImageView overviewImage;
  public final ImageView overviewImageIcon;
  public final CardView overviewCard;
  public final TextView referenceValue;
  public final SwipeRefreshLayout swipeRefresh;
  public final TextView remarkValue;
  public final MaterialButton actionButton;
  public final TextView typeIcon;
  public final TextView typeLabel;
  public final TextView typeValue;

  /**
   * The swipe layout is passed between referenceValue and remarkValue. localFieldCount is the
   * number of observed fields.
   */
  public ActivityTaskDetailBinding(Object bindingComponent, View root, int localFieldCount, ItemSectionBinding itemSection,
                            ExtendedImageView detailImage, ImageView detailImageIcon,
                            CardView detailCard, EditText inputAmount, EditText inputRemark,
                            TextView inputUnit,
                            ExtendedImageView overviewImage, ImageView overviewImageIcon,
                            CardView overviewCard,
                            TextView referenceValue, SwipeRefreshLayout swipeRefresh,
                            TextView remarkValue,
                            MaterialButton actionButton, TextView typeIcon,
                            TextView typeLabel, TextView typeValue) {
    super(bindingComponent, root, localFieldCount);
    this.itemSection = itemSection;
    // Called right after the field is set, with no null check; the section header is the only
    // included binding on this screen.
    setContainedBinding(this.itemSection);
    this.detailImage = detailImage;
    this.detailImageIcon = detailImageIcon;
    this.detailCard = detailCard;
    this.inputAmount = inputAmount;
    this.inputRemark = inputRemark;
    this.inputUnit = inputUnit;
    this.overviewImage = overviewImage;
    this.overviewImageIcon = overviewImageIcon;
    this.overviewCard = overviewCard;
    // Assignment order differs from parameter order, which is harmless; what counts is that
    // callers pass views in parameter order, since many share the TextView, ImageView or
    // ExtendedImageView types and a swap would still compile.
    this.swipeRefresh = swipeRefresh;
    this.actionButton = actionButton;
    this.referenceValue = referenceValue;
    this.remarkValue = remarkValue;
    this.typeIcon = typeIcon;
    this.typeLabel = typeLabel;
    this.typeValue = typeValue;
  }
}
