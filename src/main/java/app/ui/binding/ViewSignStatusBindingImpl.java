/*
 * Binds the sign status layout, whose views carry no expressions. executeBindings just clears the
 * dirty flag, and no variable or observable is handled.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.synotro.vandoorendriver.R;

public class ViewSignStatusBindingImpl extends ViewSignStatusBinding {

    @Nullable
    public static final SparseIntArray viewIdIndex = new SparseIntArray();
    /**
     * Starts at -1 and becomes 1 when the constructor calls invalidateAll. hasPendingBindings is
     * true until the next executeBindings.
     */
    public long dirtyFlags = -1L;

    public final LinearLayout rootLayout;

    static {
        // Slots 1 to 3 take the title, description and sign button by id; slot 0 is the root
        // LinearLayout.
        viewIdIndex.put(R.id.title, 1);
        viewIdIndex.put(R.id.description, 2);
        viewIdIndex.put(R.id.sign_button, 3);
    }

    public ViewSignStatusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdIndex));
    }

    private ViewSignStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is passed as description, slot 3 as the sign button and slot 1 as title,
        // following the parent constructor's order.
        super(bindingComponent, root, 0, (TextView) bindings[2], (MaterialButton) bindings[3], (TextView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variable id without storing the value.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
