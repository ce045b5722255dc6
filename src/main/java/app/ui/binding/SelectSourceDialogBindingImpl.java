/*
 * Concrete binding for the source-selection dialog. The constructor maps four views by id into
 * slots, hands the camera, clear, content and gallery layouts to the base class, tags the root
 * with this binding and marks it dirty. Nothing is bound to data, so executeBindings() only clears
 * the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.synotro.vandoorendriver.R;

public class SelectSourceDialogBindingImpl extends SelectSourceDialogBinding {
    public static final SparseIntArray viewIds;

    static {
        viewIds= new SparseIntArray();
// Slots are content 1, camera 2, galery_layout 3 and clear 4. mapBindings is sized 5 so that slot
// 0 can hold the root.
viewIds.put(R.id.content_layout, 1);
viewIds.put(R.id.camera_layout, 2);
viewIds.put(R.id.galery_layout, 3);
viewIds.put(R.id.clear_layout, 4);
    }

    public final ConstraintLayout rootLayout;
    public long dirtyFlags;

    public SelectSourceDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
    }

    // The views are looked up once; index 0 is the root of the layout.
    private SelectSourceDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes camera (2), clear (4), content (1) and gallery (3), which is
        // not slot order. Adding a view means updating both this table and this call.
        super(bindingComponent, root, 0, (LinearLayout) bindings[2], (LinearLayout) bindings[4], (LinearLayout) bindings[1], (LinearLayout) bindings[3]);
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Resets the constructor's -1 to 1 and requests a rebind, so hasPendingBindings() is true
        // until the next executeBindings().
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
        // Accepts any variable id as handled and keeps nothing.
        return true;
    }
}
