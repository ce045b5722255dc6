/*
 * Ties the login form to an AuthenticationViewModel: while its isLoading value is true, the
 * progress bar is shown through AppUtils and the login button is hidden. Three dirty bits drive
 * rebinding: 1 when the observed isLoading value changes, 2 when the view model is set, and 4 for
 * invalidateAll. executeBindings takes and clears these bits, registers the LiveData again and
 * updates the two views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.synotro.vandoorendriver.R;

import app.authentication.AuthenticationViewModel;
import app.base.ui.BaseViewModel;
import kotlin.jvm.internal.Intrinsics;
import app.util.AppUtils;

public class LoginFormBindingImpl extends LoginFormBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // The scroll view, login button and progress bar have no id entry here; the constructor
        // reads them from slots 0, 1 and 2 of the same array.
        viewIds.put(R.id.email, 3);
        viewIds.put(R.id.password, 4);
        viewIds.put(R.id.password_toggle, 5);
        viewIds.put(R.id.forgot_password, 6);
    }

    public final ScrollView scrollView;
    public final ProgressBar progressBar;
    public long dirtyFlags = -1L;

    public LoginFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIds));
    }

    // Receives the views found by a single mapBindings call
    private LoginFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the observed isLoading LiveData.
        super(bindingComponent, root, 1, (EditText) bindings[3], (MaterialButton) bindings[1], (EditText) bindings[4], (ImageView) bindings[5], (MaterialButton) bindings[6]);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.progressBar = (ProgressBar) bindings[2];
        this.progressBar.setTag(null);
        this.loginButton.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        switch (localFieldId) {
            case 0:
                // Only local field 0, the isLoading LiveData, is observed; any other change
                // returns false and schedules nothing.
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 1L;
                    }
                    changed = true;
                }
                break;
        }
        return changed;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean handled = false;
        // Variable id 6 is the view model; other ids are left unhandled and return false.
        if (6 == variableId) {
            this.viewModel = (AuthenticationViewModel) value;
            synchronized (this) {
                dirtyFlags |= 2;
            }
            notifyPropertyChanged(6);
            super.requestRebind();
            handled = true;
        }
        return handled;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are copied and cleared under the lock, so a change that arrives during binding
        // sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BaseViewModel viewModel = this.viewModel;
        LiveData<Boolean> viewModelIsLoading = null;
        Boolean viewModelIsLoadingGetValue = null;
        // Mask 7 covers all three bits, so a new view model, a changed loading value or a full
        // invalidation each read isLoading again. For example, after the view model is set the
        // flags are 2 and isLoading is registered in slot 0. A later change of its value sets bit
        // 1 and brings execution back here.
        if ((dirtyFlags & 7) != 0) {
            if (viewModel != null) {
                viewModelIsLoading = viewModel.isLoading;
            }
            updateLiveDataRegistration(0, viewModelIsLoading);
            if (viewModelIsLoading != null) {
                viewModelIsLoadingGetValue = viewModelIsLoading.getValue();
            }
        }
        if ((dirtyFlags & 7) != 0) {
            AppUtils.showProgress(this.progressBar, viewModelIsLoadingGetValue);
            // While loading, the button is INVISIBLE and keeps its space. For null or false it is
            // VISIBLE.
            this.loginButton.setVisibility(Intrinsics.areEqual(viewModelIsLoadingGetValue, Boolean.TRUE) ? View.INVISIBLE : View.VISIBLE);
        }
    }

}
