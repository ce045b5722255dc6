/*
 * Keeps the stop detail screen in step with a view model by observing three LiveData values: the
 * loading flag, the current stop and the task status filter. Observer callbacks and the variable
 * setter only OR bits into a shared dirty mask under the lock on this. executeBindings takes and
 * clears that mask, then derives extra bits for the loading, not-loading and latitude-present
 * states. It writes only the views whose mask groups are set: the call, done, finish and start
 * buttons, the map frame, three texts and the refresh indicator.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.synotro.vandoorendriver.R;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import app.util.AppUtils;
import app.data.model.Stop;
import app.data.model.Task;
import app.data.model.TaskStatus;
import app.data.result.ResString;
import app.selvoro.SelvoRoViewModel;
import app.util.TripFormatter;

/**
 * Binds the stop detail screen to a SelvoRoViewModel. Visibility, texts and the refresh
 * indicator are updated only for the dirty-flag groups that changed.
 */
public class ActivityStopDetailBindingImpl extends ActivityStopDetailBinding {

  /**
   * Maps two view ids to binding slots 10 and 11, so mapBindings finds those views by id and
   * stores them at those indexes of its array.
   */
  public static final SparseIntArray ID_MAP = new SparseIntArray();

  static {
    ID_MAP.put(R.id.navigation_button, 10);
    ID_MAP.put(R.id.recycler_view, 11);
  }

  /**
   * Dirty mask. Bits 0x1, 0x2 and 0x4 flag changes of the LiveData in slots 0, 1 and 2, 0x8 flags
   * a new view model and 0x10 a full invalidation. Bits 0x20 and above are only ever added to the
   * local copy inside executeBindings. The field is read and written under the lock on this.
   */
  public long mDirtyFlags = -1L;
  public final CoordinatorLayout coordinatorLayout;
  public final TextView titleView;
  public final TextView dateView;
  public final TextView subtitleView;

  public ActivityStopDetailBindingImpl(DataBindingComponent bindingComponent, View view) {
    // mapBindings walks the inflated hierarchy and returns a 12-entry array of views indexed by
    // slot, which the private constructor casts into fields.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, null, ID_MAP));
  }

  private ActivityStopDetailBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // The 3 is the count of observed local fields, matching LiveData slots 0 to 2 registered in
    // executeBindings; the casts fix which array slot feeds each base-class view.
    super(bindingComponent, view, 3, (MaterialButton) bindings[7], (MaterialButton) bindings[3], (MaterialButton) bindings[9], (FrameLayout) bindings[6], (MaterialButton) bindings[10], (RecyclerView) bindings[11], (SwipeRefreshLayout) bindings[1], (MaterialButton) bindings[8]);
    this.doneButton.setTag(null);
    this.callButton.setTag(null);
    this.finishButton.setTag(null);
    this.mapFrame.setTag(null);
    this.coordinatorLayout = (CoordinatorLayout) bindings[0];
    this.coordinatorLayout.setTag(null);
    this.titleView = (TextView) bindings[2];
    this.titleView.setTag(null);
    this.dateView = (TextView) bindings[4];
    this.dateView.setTag(null);
    this.subtitleView = (TextView) bindings[5];
    this.subtitleView.setTag(null);
    this.refreshLayout.setTag(null);
    this.startButton.setTag(null);
    // setRootTag records this binding on the root view; invalidateAll then marks everything dirty
    // and schedules the first full bind.
    setRootTag(view);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // Snapshot and clear the mask under the lock, so bits set by changes reported during this pass
    // stay for the next pass instead of being wiped.
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    SelvoRoViewModel viewModel = this.viewModel;
    boolean openVisible = true;
    Boolean loading;
    boolean notLoading;
    boolean hasPhone;
    boolean hasLatitude;
    String address;
    String name;
    ResString dateText;
    Stop stop;
    LiveData<Stop> stopData;
    // 0x1f covers all five base bits, so any change re-reads the loading value and re-registers
    // slot 0; a null view model registers null for that slot.
    if ((dirtyFlags & 0x1fL) != 0L) {
      LiveData isLoading;
      if (viewModel != null) {
        isLoading = viewModel.isLoading;
      } else {
        isLoading = null;
      }
      updateLiveDataRegistration(0, isLoading);
      if (isLoading != null) {
        loading = (Boolean) isLoading.getValue();
      } else {
        loading = null;
      }
      // safeUnbox turns a null Boolean into false, so a missing loading value counts as not
      // loading.
      notLoading = !ViewDataBinding.safeUnbox(loading);
      // 0x20 / 0x40: loading / not loading for the send button
      if ((dirtyFlags & 0x1bL) != 0L) {
        // Only one of 0x20 and 0x40 is set per pass; 0x40 later lets the task-finished check
        // decide the done button.
        dirtyFlags |= notLoading ? 64L : 32L;
      }
      // 0x80..0x1000: loading / not loading for the filter buttons
      if ((dirtyFlags & 0x1dL) != 0L) {
        if (notLoading) {
          // 0x100 and 0x1000 gate the finish and start buttons; while loading only 0x80 and 0x800
          // are set, so neither button can show.
          dirtyFlags = dirtyFlags | 0x100L | 0x1000L;
        } else {
          dirtyFlags = dirtyFlags | 0x80L | 0x800L;
        }
      }
      // 0x1a means the stop changed, the view model was replaced or everything was invalidated;
      // only then is the stop re-read.
      long stopChanged = dirtyFlags & 0x1aL;
      if (stopChanged != 0L) {
        if (viewModel != null) {
          stopData = viewModel.stop;
        } else {
          stopData = null;
        }
        updateLiveDataRegistration(1, stopData);
        if (stopData != null) {
          stop = stopData.getValue();
        } else {
          stop = null;
        }
        String phone;
        Double latitude;
        if (stop != null) {
          address = TripFormatter.formatAddress(stop.address, stop.zipcode, stop.city, stop.country);
          phone = stop.phone;
          // The calendar becomes null when the stop has no date, which leaves dateText null.
          Calendar instance = Calendar.getInstance();
          Date date = stop.date;
          if (date != null) {
            instance.setTime(date);
          } else {
            instance = null;
          }
          if (instance != null) {
            String formatTime = AppUtils.formatTime(instance);
            Calendar instance2 = Calendar.getInstance();
            Calendar instance3 = Calendar.getInstance();
            Calendar instance4 = Calendar.getInstance();
            // Only a date on the current day gets the "today" text with its time. Other dates use a
            // medium date with a short time.
            if (instance.get(Calendar.YEAR) == instance4.get(Calendar.YEAR) && instance.get(Calendar.MONTH) == instance3.get(Calendar.MONTH) && instance.get(Calendar.DAY_OF_YEAR) == instance2.get(Calendar.DAY_OF_YEAR)) {
              dateText = new ResString(R.string.time_today_x, formatTime);
            } else {
              dateText = new ResString(DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(instance.getTime()));
            }
          } else {
            dateText = null;
          }
          name = stop.name;
          latitude = stop.latitude;
        } else {
          dateText = null;
          name = null;
          address = null;
          phone = null;
          latitude = null;
        }
        // Only null is tested, so an empty phone string still shows the call button.
        hasPhone = phone != null;
        hasLatitude = latitude != null;
        if (stopChanged != 0L) {
          // 0x400 marks a known latitude and lets the next block test the longitude; 0x200 marks
          // it missing.
          dirtyFlags |= hasLatitude ? 1024L : 512L;
        }
      } else {
        stopData = null;
        dateText = null;
        stop = null;
        name = null;
        address = null;
        hasPhone = false;
        hasLatitude = false;
      }
    } else {
      // With no base bit set nothing is re-read and every derived value takes its empty or hidden
      // default.
      notLoading = false;
      loading = null;
      stopData = null;
      dateText = null;
      stop = null;
      name = null;
      address = null;
      hasPhone = false;
      hasLatitude = false;
    }
    boolean tasksFinished;
    boolean hasLongitude;
    // Runs when not loading (0x40) or a latitude is known (0x400). The stop is fetched again
    // because a pass triggered only by the loading flag skipped the earlier read and left stop
    // null.
    if ((dirtyFlags & 0x440L) != 0L) {
      if (viewModel != null) {
        stopData = viewModel.stop;
      }
      updateLiveDataRegistration(1, stopData);
      if (stopData != null) {
        stop = stopData.getValue();
      }
      if ((dirtyFlags & 0x40L) != 0L && stop != null) {
        List<Task> tasks = stop.tasks;
        if (tasks != null) {
          // true when there are no tasks or every task is finished
          tasksFinished = true;
          if (!tasks.isEmpty()) {
            Iterator<Task> it = tasks.iterator();
            while (it.hasNext()) {
              if (it.next().getStatus() != TaskStatus.FINISHED) {
                tasksFinished = false;
                break;
              }
            }
          }
        } else {
          // A null task list counts as not finished, unlike an empty list, which counts as
          // finished.
          tasksFinished = false;
        }
      } else {
        tasksFinished = false;
      }
      // Longitude is tested only when 0x400 says a latitude is known.
      hasLongitude = (dirtyFlags & 0x400L) != 0L && (stop != null ? stop.longitude : null) != null;
    } else {
      tasksFinished = false;
      hasLongitude = false;
    }
    boolean pendingVisible;
    // 0x1100 holds the two not-loading bits for the filter buttons; the filter LiveData is read
    // and registered in slot 2 only when one of them is set.
    if ((dirtyFlags & 0x1100L) != 0L) {
      LiveData statusFilter;
      if (viewModel != null) {
        statusFilter = viewModel.statusFilter;
      } else {
        statusFilter = null;
      }
      updateLiveDataRegistration(2, statusFilter);
      SelvoRoViewModel.TaskFilter filter;
      if (statusFilter != null) {
        filter = (SelvoRoViewModel.TaskFilter) statusFilter.getValue();
      } else {
        filter = null;
      }
      // Example: not loading with filter PENDING shows the finish button and hides the start
      // button, OPEN does the reverse, and any other or null filter hides both.
      pendingVisible = (dirtyFlags & 0x100L) != 0L && filter == SelvoRoViewModel.TaskFilter.PENDING;
      if ((dirtyFlags & 0x1000L) == 0L || filter != SelvoRoViewModel.TaskFilter.OPEN) {
        openVisible = false;
      }
    } else {
      pendingVisible = false;
      openVisible = false;
    }
    long sendFlags = 0x1bL & dirtyFlags;
    // The done button shows only when its group is dirty, loading is off and every task is
    // finished; two tasks with one not FINISHED hide it.
    if (sendFlags == 0L || !notLoading) {
      tasksFinished = false;
    }
    long filterFlags = 0x1dL & dirtyFlags;
    // Both filter buttons are forced hidden while loading, in line with the bits chosen earlier.
    if (filterFlags != 0L) {
      if (!notLoading) {
        pendingVisible = false;
      }
      if (!notLoading) {
        openVisible = false;
      }
    } else {
      pendingVisible = false;
      openVisible = false;
    }
    long stopFlags = 0x1aL & dirtyFlags;
    // The map frame needs both coordinates: a stop with a longitude but no latitude keeps it
    // hidden.
    if (stopFlags == 0L || !hasLatitude) {
      hasLongitude = false;
    }
    if (sendFlags != 0L) {
      AppUtils.setVisible(this.doneButton, tasksFinished);
    }
    // All stop-derived views are written together whenever the stop group is dirty, even if only
    // one field of the stop changed.
    if (stopFlags != 0L) {
      AppUtils.setVisible(this.callButton, hasPhone);
      AppUtils.setVisible(this.mapFrame, hasLongitude);
      TextViewBindingAdapter.setText(this.titleView, name);
      AppUtils.setText(this.dateView, dateText);
      TextViewBindingAdapter.setText(this.subtitleView, address);
    }
    if (filterFlags != 0L) {
      AppUtils.setVisible(this.finishButton, pendingVisible);
      AppUtils.setVisible(this.startButton, openVisible);
    }
    // 0x19 means loading changed, a new view model or a full invalidation; Boolean.TRUE.equals
    // keeps a null loading value from showing the spinner.
    if ((dirtyFlags & 0x19L) != 0L) {
      this.refreshLayout.setRefreshing(Boolean.TRUE.equals(loading));
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Pending while any dirty bit remains, including bits set after the last pass took its
      // snapshot.
      return this.mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Setting 0x10 alone is enough because it belongs to every base mask in executeBindings,
      // from which the derived bits follow.
      this.mDirtyFlags = 16L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers match the updateLiveDataRegistration calls: 0 loading, 1 stop, 2 status filter.
    // Only fieldId 0 counts as a change; true asks for a rebind, and false ignores the event.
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
    if (localFieldId != 2) {
      return false;
    }
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only variable id 6 is accepted; any other id returns false, so the caller learns it was not
    // handled.
    if (6 != variableId) {
      return false;
    }
    this.viewModel = (SelvoRoViewModel) variable;
    synchronized (this) {
      // 0x8 is in every base mask, so a new view model re-reads all three LiveData and
      // re-registers their observers.
      this.mDirtyFlags |= 8L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
    return true;
  }
}
