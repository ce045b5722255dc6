/*
 * Binds the task detail screen, including an included section layout, to a TaskDetailViewModel.
 * Observer callbacks and setVariable OR bits into a lock-guarded dirty mask. executeBindings
 * snapshots that mask and reads the loading flag, status text and selected task only for the
 * groups that changed. Whether the action views show depends on both loading and the task's
 * status, so that is decided after the other values. The included binding shares the lifecycle
 * owner, invalidation and pending checks, and is executed at the end of each pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.synotro.vandoorendriver.R;
import com.synotro.vandoorendriver.feature.component.ExtendedImageView;

import java.text.DateFormat;
import java.util.Calendar;

import app.util.AppUtils;
import app.data.model.Address;
import app.data.model.SigningDocument;
import app.data.model.Task;
import app.data.model.TaskStatus;
import app.data.model.TaskType;
import app.data.result.ResString;
import app.di.source.TaskDetailViewModel;
import app.util.TripFormatter;

/**
 * Observed field slots 0 to 3 correspond to dirty bits 0x1 to 0x8.
 */
public class ActivityTaskDetailBindingImpl extends ActivityTaskDetailBinding {

  public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(28);
  public static final SparseIntArray ID_MAP;

  static {
    // The include table tells mapBindings to place the item_section layout inside the view at slot
    // 2 and store its binding at slot 13.
    INCLUDES.setIncludes(2, new String[]{"item_section"}, new int[]{13}, new int[]{R.layout.item_section});
    // Slots 14 to 27 are views found by id and passed straight to the base constructor.
    ID_MAP = new SparseIntArray();
    ID_MAP.put(R.id.type_icon, 14);
    ID_MAP.put(R.id.type_label, 15);
    ID_MAP.put(R.id.type_value, 16);
    ID_MAP.put(R.id.remark_value, 17);
    ID_MAP.put(R.id.reference_value, 18);
    ID_MAP.put(R.id.input_amount, 19);
    ID_MAP.put(R.id.input_unit, 20);
    ID_MAP.put(R.id.input_remark, 21);
    ID_MAP.put(R.id.overview_image_layout, 22);
    ID_MAP.put(R.id.overview_image, 23);
    ID_MAP.put(R.id.overview_image_icon, 24);
    ID_MAP.put(R.id.detail_image_layout, 25);
    ID_MAP.put(R.id.detail_image, 26);
    ID_MAP.put(R.id.detail_image_icon, 27);
  }

  /**
   * Dirty mask. Bits 0x1, 0x2, 0x4 and 0x8 flag LiveData slots 0 to 3, 0x10 flags a new view model
   * and 0x20 a full invalidation. The loading and not-loading bits 0x40 and 0x80 are only added to
   * the local copy in executeBindings. The field is guarded by the lock on this.
   */
  public long mDirtyFlags;
  public final TextView dateView;
  public final LinearLayout actionLayout;
  public final TextView photosLabel;
  public final LinearLayout photosLayout;
  public final TextView statusView;
  public final TextView subtitleView;
  public final TextView titleView;
  public final TextView valueView;
  public final LinearLayout typeLayout;
  public final FrameLayout rootLayout;
  public final LinearLayout signLayout;

  public ActivityTaskDetailBindingImpl(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 28, INCLUDES, ID_MAP));
  }

  private ActivityTaskDetailBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // The 4 is the observed field count, one per LiveData slot handled in onFieldChange.
    super(bindingComponent, view, 4, (ItemSectionBinding) bindings[13], (ExtendedImageView) bindings[26], (ImageView) bindings[27], (CardView) bindings[25], (EditText) bindings[19], (EditText) bindings[21], (TextView) bindings[20], (ExtendedImageView) bindings[23], (ImageView) bindings[24], (CardView) bindings[22], (TextView) bindings[18], (SwipeRefreshLayout) bindings[1], (TextView) bindings[17], (MaterialButton) bindings[12], (TextView) bindings[14], (TextView) bindings[15], (TextView) bindings[16]);
    // Starts with every bit set; invalidateAll at the end of the constructor replaces this with
    // 0x20.
    this.mDirtyFlags = -1;
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.photosLabel = (TextView) bindings[10];
    this.photosLabel.setTag(null);
    this.photosLayout = (LinearLayout) bindings[11];
    this.photosLayout.setTag(null);
    this.typeLayout = (LinearLayout) bindings[2];
    this.typeLayout.setTag(null);
    this.titleView = (TextView) bindings[3];
    this.titleView.setTag(null);
    this.subtitleView = (TextView) bindings[4];
    this.subtitleView.setTag(null);
    this.signLayout = (LinearLayout) bindings[5];
    this.signLayout.setTag(null);
    this.valueView = (TextView) bindings[6];
    this.valueView.setTag(null);
    this.dateView = (TextView) bindings[7];
    this.dateView.setTag(null);
    this.statusView = (TextView) bindings[8];
    this.statusView.setTag(null);
    this.actionLayout = (LinearLayout) bindings[9];
    this.actionLayout.setTag(null);
    this.swipeRefresh.setTag(null);
    this.actionButton.setTag(null);
    setRootTag(view);
    // Marks all groups dirty and schedules the first bind; invalidateAll also invalidates the
    // included section.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Snapshot and clear under the lock so changes reported during the pass keep their bits for
    // the next one.
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0;
    }
    TaskDetailViewModel taskDetailViewModel = this.viewModel;
    boolean actionsVisible = true;
    Boolean loading;
    boolean notLoading;
    ResString statusText;
    String formattedAddress;
    boolean isLoadType;
    TaskStatus status;
    ResString statusLabel;
    Task task;
    String name;
    boolean sign;
    ResString dateText;
    LiveData selectedTask;
    // 0x3d is every base bit except 0x2; with none of them set the whole block is skipped and each
    // value falls to its default.
    if ((dirtyFlags & 0x3dL) != 0L) {
      // 0x39 means loading changed, the task changed, a new view model or a full invalidation.
      // Task changes are included because action visibility needs a fresh loading decision too.
      long loadingChanged = dirtyFlags & 0x39L;
      if (loadingChanged != 0L) {
        LiveData isLoading;
        if (taskDetailViewModel != null) {
          isLoading = taskDetailViewModel.isLoading;
        } else {
          isLoading = null;
        }
        updateLiveDataRegistration(0, isLoading);
        if (isLoading != null) {
          loading = (Boolean) isLoading.getValue();
        } else {
          loading = null;
        }
        // A null loading value unboxes to false, so it counts as not loading.
        notLoading = !ViewDataBinding.safeUnbox(loading);
        // 0x40 / 0x80: loading / not loading
        if (loadingChanged != 0L) {
          // Only 0x80 is tested later: it lets the task status decide the action views, and
          // without it they stay hidden.
          dirtyFlags |= notLoading ? 0x80L : 0x40L;
        }
      } else {
        loading = null;
        notLoading = false;
      }
      // 0x34 means the status text changed, a new view model or a full invalidation.
      if ((dirtyFlags & 0x34L) != 0L) {
        LiveData<ResString> statusTextData;
        if (taskDetailViewModel != null) {
          statusTextData = taskDetailViewModel.statusText;
        } else {
          statusTextData = null;
        }
        updateLiveDataRegistration(2, statusTextData);
        if (statusTextData != null) {
          statusText = statusTextData.getValue();
        } else {
          statusText = null;
        }
      } else {
        statusText = null;
      }
      // 0x38 means the selected task changed, a new view model or a full invalidation; the task
      // and every value shown from it are recomputed together.
      if ((dirtyFlags & 0x38L) != 0L) {
        if (taskDetailViewModel != null) {
          selectedTask = taskDetailViewModel.selectedTask;
        } else {
          selectedTask = null;
        }
        updateLiveDataRegistration(3, selectedTask);
        if (selectedTask != null) {
          task = (Task) selectedTask.getValue();
        } else {
          task = null;
        }
        TaskType taskType;
        if (task != null) {
          taskType = task.getType();
          Address address = task.getAddress();
          name = address != null ? address.name : null;
          status = task.getStatus();
          sign = task.getSign();
          SigningDocument signingDocument = task.signingDocument;
          // The signed date shows only if the task reports a signing document and that document
          // has a date. It reads as the formatted time, a space, then the medium date. Any other
          // task gets the dash string.
          if (task.hasSigningDocument() && (signingDocument != null ? signingDocument.date : null) != null) {
            long time = task.signingDocument.date.getTime();
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(time);
            String formatTime = AppUtils.formatTime(instance);
            String formatDate = DateFormat.getDateInstance(DateFormat.MEDIUM).format(instance.getTime());
            dateText = new ResString(formatTime + " " + formatDate);
          } else {
            dateText = new ResString(R.string.general_dash);
          }
          Address address2 = task.getAddress();
          formattedAddress = address2 != null ? TripFormatter.formatAddress(address2.address, address2.zipcode, address2.city, address2.country) : null;
        } else {
          formattedAddress = null;
          sign = false;
          name = null;
          dateText = null;
          taskType = null;
          status = null;
        }
        // True only for TaskType.LOAD; a null task gives a null type, which hides the photos label
        // and layout.
        isLoadType = taskType == TaskType.LOAD;
        statusLabel = status != null ? status.getLabel() : null;
      } else {
        task = null;
        formattedAddress = null;
        dateText = null;
        sign = false;
        name = null;
        statusLabel = null;
        isLoadType = false;
        selectedTask = null;
        status = null;
      }
    } else {
      formattedAddress = null;
      isLoadType = false;
      name = null;
      statusLabel = null;
      loading = null;
      statusText = null;
      notLoading = false;
      dateText = null;
      task = null;
      sign = false;
      selectedTask = null;
      status = null;
    }
    // Runs only when not loading (0x80). The task is read again because a pass triggered only by
    // the loading flag skips the earlier read.
    if ((0x80L & dirtyFlags) != 0L) {
      if (taskDetailViewModel != null) {
        selectedTask = taskDetailViewModel.selectedTask;
      }
      updateLiveDataRegistration(3, selectedTask);
      if (selectedTask != null) {
        task = (Task) selectedTask.getValue();
      }
      // A FINISHED task hides the actions. With no task selected the status is null too, so when
      // not loading the actions stay visible.
      if ((task != null ? task.getStatus() : status) == TaskStatus.FINISHED) {
        actionsVisible = false;
      }
    } else {
      actionsVisible = false;
    }
    long loadingFlags = 0x39L & dirtyFlags;
    // Example: while loading, all three action views hide even for an unfinished task; when not
    // loading, the same task shows them.
    if (loadingFlags == 0L || !notLoading) {
      actionsVisible = false;
    }
    if (loadingFlags != 0L) {
      // The included section's root, the action layout and the action button always share one
      // visibility.
      AppUtils.setVisible(this.itemSection.getRoot(), actionsVisible);
      AppUtils.setVisible(this.actionLayout, actionsVisible);
      AppUtils.setVisible(this.actionButton, actionsVisible);
    }
    // Every task-derived view is written in one go whenever the task group is dirty.
    if ((0x38L & dirtyFlags) != 0L) {
      AppUtils.setVisible(this.photosLabel, isLoadType);
      AppUtils.setVisible(this.photosLayout, isLoadType);
      TextViewBindingAdapter.setText(this.titleView, name);
      TextViewBindingAdapter.setText(this.subtitleView, formattedAddress);
      AppUtils.setVisible(this.signLayout, sign);
      AppUtils.setText(this.dateView, dateText);
      AppUtils.setText(this.statusView, statusLabel);
    }
    if ((0x34L & dirtyFlags) != 0L) {
      AppUtils.setText(this.valueView, statusText);
    }
    // 0x31 means loading changed, a new view model or a full invalidation; Boolean.TRUE.equals
    // treats a null loading value as not refreshing.
    if ((dirtyFlags & 0x31L) != 0L) {
      this.swipeRefresh.setRefreshing(Boolean.TRUE.equals(loading));
    }
    // Runs the included section's pending bindings in the same pass, after this layout's views are
    // set.
    executeBindingsOn(this.itemSection);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Pending if this layout still has dirty bits or the included section has work of its own.
      if (this.mDirtyFlags != 0) {
        return true;
      }
    }
    if (!this.itemSection.hasPendingBindings()) {
      return false;
    }
    return true;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Only 0x20 is needed because every base mask in executeBindings includes it; the included
      // section keeps its own mask, so it is invalidated separately.
      this.mDirtyFlags = 32;
    }
    this.itemSection.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each LiveData slot sets its own bit, and only fieldId 0 counts as a change; true requests a
    // rebind, false ignores the event.
    if (localFieldId == 0) {
      if (fieldId == 0) {
        synchronized (this) {
          this.mDirtyFlags |= 1L;
        }
        return true;
      }
      return false;
    }
    if (localFieldId == 1) {
      if (fieldId == 0) {
        synchronized (this) {
          this.mDirtyFlags |= 2L;
        }
        return true;
      }
      return false;
    }
    if (localFieldId == 2) {
      if (fieldId == 0) {
        synchronized (this) {
          this.mDirtyFlags |= 4L;
        }
        return true;
      }
      return false;
    }
    if (localFieldId != 3) {
      return false;
    }
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // The included binding gets the same owner so its LiveData observers follow the same
    // lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    this.itemSection.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only variable id 6 is handled; other ids return false.
    if (6 != variableId) {
      return false;
    }
    this.viewModel = (TaskDetailViewModel) variable;
    synchronized (this) {
      // 0x10 is in every base mask, so a new view model refreshes every group and re-registers the
      // three observed LiveData.
      this.mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
    return true;
  }
}
