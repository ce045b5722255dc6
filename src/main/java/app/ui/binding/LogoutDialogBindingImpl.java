/*
 * Concrete binding for the logout dialog. The constructor maps the views by id, passes the logout
 * button, content layout and cancel button to the base class, tags the root with this binding and
 * marks it dirty. No expressions or variables are bound, so executeBindings() only resets the
 * dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.synotro.vandoorendriver.R;

public class LogoutDialogBindingImpl extends LogoutDialogBinding {
    public static final SparseIntArray viewIds;

    static {
        viewIds= new SparseIntArray();
// content_layout takes slot 1, logout slot 2 and cancel slot 3. mapBindings is sized 4 because
// slot 0 holds the root.
viewIds.put(R.id.content_layout, 1);
viewIds.put(R.id.logout, 2);
viewIds.put(R.id.cancel, 3);
    }

    public final ConstraintLayout rootLayout;
    public long dirtyFlags;

    public LogoutDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    // The views are looked up once; index 0 is the root of the layout.
    private LogoutDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes slot 2 (logout button), slot 1 (content layout) and slot 3 (cancel button) in the
        // base constructor's order. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0, (MaterialButton) bindings[2], (LinearLayout) bindings[1], (MaterialButton) bindings[3]);
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The constructor's -1 is replaced with 1 here, and a rebind is requested, so the first
        // frame clears it through executeBindings().
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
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
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object value) {
        // Reports every variable id as handled without storing the value.
        return true;
    }
}
