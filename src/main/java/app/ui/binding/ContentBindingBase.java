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

/**
 * Holds the views of the task detail layout. Subclasses pass them from their binding array, so the
 * order of the constructor arguments must match the call that supplies them.
 */
public abstract class ContentBindingBase extends ViewDataBinding {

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
   * textView2 becomes referenceValue and textView3 becomes remarkValue, with the swipe layout
   * passed between them. i_2 is the number of observed fields.
   */
  public ContentBindingBase(Object bindingComponent, View view, int i_2, ItemSectionBinding itemSectionBinding,
                            ExtendedImageView extendedImageView, ImageView imageView,
                            CardView cardView, EditText editText, EditText editText2,
                            TextView textView,
                            ExtendedImageView extendedImageView2, ImageView imageView2,
                            CardView cardView2,
                            TextView textView2, SwipeRefreshLayout swipeRefreshLayout,
                            TextView textView3,
                            MaterialButton materialButton, TextView textView4,
                            TextView textView5, TextView textView6) {
    super(bindingComponent, view, i_2);
    this.itemSection = itemSectionBinding;
    // Links the included section to this binding, so that its rebinds run together with this one.
    setContainedBinding(this.itemSection);
    this.detailImage = extendedImageView;
    this.detailImageIcon = imageView;
    this.detailCard = cardView;
    this.inputAmount = editText;
    this.inputRemark = editText2;
    this.inputUnit = textView;
    this.overviewImage = extendedImageView2;
    this.overviewImageIcon = imageView2;
    this.overviewCard = cardView2;
    this.swipeRefresh = swipeRefreshLayout;
    this.actionButton = materialButton;
    this.referenceValue = textView2;
    this.remarkValue = textView3;
    this.typeIcon = textView4;
    this.typeLabel = textView5;
    this.typeValue = textView6;
  }
}
