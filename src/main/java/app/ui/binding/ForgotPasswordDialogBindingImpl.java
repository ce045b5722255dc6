/*
 * Concrete binding for the forgot-password dialog. The constructor finds the views through the
 * viewIds table, hands the buttons and content layout to the base class, tags the root with this
 * binding and marks it dirty. The layout binds no variables or observables, so a rebind only
 * clears the dirty flag.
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

public class ForgotPasswordDialogBindingImpl extends ForgotPasswordDialogBinding {
    public static final SparseIntArray viewIds;

    static {
        viewIds= new SparseIntArray();
// Maps each view id to its slot in the array from mapBindings. For example, R.id.call goes to slot
// 2, which the constructor casts to MaterialButton and passes as the call button.
viewIds.put(R.id.content_layout, 1);
viewIds.put(R.id.call, 2);
viewIds.put(R.id.cancel, 3);
    }

    public final ConstraintLayout rootLayout;
    public long dirtyFlags;

    public ForgotPasswordDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    // The views are looked up once; index 0 is the root of the layout.
    private ForgotPasswordDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the call button, slot 3 the cancel button and slot 1 the content layout, in
        // the base constructor's order. If a layout change alters a view's type, the cast here
        // throws ClassCastException.
        super(bindingComponent, root, 0, (MaterialButton) bindings[2], (MaterialButton) bindings[3], (LinearLayout) bindings[1]);
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Storing this binding in the root's tag lets data binding find it again from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // dirtyFlags starts at -1 and invalidateAll() sets it to 1 and requests a rebind, so
        // hasPendingBindings() stays true until executeBindings() runs.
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
