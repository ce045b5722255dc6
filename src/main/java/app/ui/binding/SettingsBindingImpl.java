/*
 * Concrete binding for the settings screen that shows or hides a progress bar from the view
 * model's isLoading LiveData. setVariable() stores the model and sets bit 2, onFieldChange() sets
 * bit 1 when the observed LiveData changes, and invalidateAll() sets bit 4. executeBindings()
 * reads and clears these bits, re-registers the observer on the current LiveData and pushes its
 * value to the bar. The other views are only exposed, not bound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.base.ui.BaseViewModel;
import app.util.AppUtils;

import com.synotro.vandoorendriver.R;

public class SettingsBindingImpl extends SettingsBinding {
    public static final SparseIntArray viewIds;

    static {
        viewIds= new SparseIntArray();
viewIds.put(R.id.user, 2);
viewIds.put(R.id.default_signature_layout, 3);
viewIds.put(R.id.logout_layout, 4);
viewIds.put(R.id.version, 5);
    }

    public final CoordinatorLayout rootLayout;
    public final ProgressBar progressBar;
    public long dirtyFlags;

    public SettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIds));
    }

    // The views are looked up once; index 0 is the root of the layout.
    private SettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed field, local id 0, which executeBindings() fills with the
        // isLoading LiveData through updateLiveDataRegistration.
        super(bindingComponent, root, 1, (FrameLayout) bindings[3], (FrameLayout) bindings[4], (TextView) bindings[2], (TextView) bindings[5]);
        this.dirtyFlags = -1L;
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BaseViewModel viewModel = this.viewModel;
        Boolean loading = null;
        // Bits 1, 2 and 4 all trigger the update. For example, after setVariable() the flags are
        // 2, and 2 & 7 = 2, so isLoading is read again.
        final long loadingFlags = flags & 7L;
        if (loadingFlags != 0L) {
            LiveData loadingData = null;
            if (viewModel != null) {
                loadingData = viewModel.isLoading;
            }
            // Registering under local id 0 moves the observer to the current model's LiveData, or
            // drops it when there is none. Changes to that LiveData come back through
            // onFieldChange with localFieldId 0.
            this.updateLiveDataRegistration(0, loadingData);
            if (loadingData != null) {
                loading = (Boolean) loadingData.getValue();
            }
        }
        if (loadingFlags != 0L) {
            // loading is null when there is no model, no LiveData or no value yet, and it is
            // passed to AppUtils.setVisible as it is.
            AppUtils.setVisible(this.progressBar, loading);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is the full-rebind bit. It falls inside mask 7 in executeBindings(), so the first
            // pass always reads isLoading.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        boolean changed = false;
        // Only local field 0, the isLoading LiveData, is observed, so other ids return false.
        if (localFieldId != 0) {
            return false;
        }
        LiveData loadingData = (LiveData) object;
        // fieldId 0 sets bit 1 and returns true, which tells data binding to schedule a rebind.
        // Any other field id is reported as unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public boolean setVariable(final int variableId, final Object value) {
        boolean handled = true;
        // 6 is the id of the view model variable
        if (6 != variableId) {
            handled = false;
        }
        else {
            // Bit 2 makes the next executeBindings() read isLoading from this new model.
            this.viewModel = (BaseViewModel) value;
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            // Notifies listeners of property 6 and asks for a rebind, so the new model's loading
            // state reaches the progress bar on the next pass.
            this.notifyPropertyChanged(6);
            super.requestRebind();
        }
        return handled;
    }
}
