/*
 * Binds the planning item layout, which holds a recycler view and an empty-state panel, and
 * exposes those views through its superclass. It declares no variables and observes no fields, so
 * its rebind cycle only sets and clears a dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.synotro.vandoorendriver.R;

public class ItemPlanningBindingImpl extends ItemPlanningBinding {

    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root layout, which has no
     * entry.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.recycler_view, 1);
        viewIds.put(R.id.empty_layout, 2);
        viewIds.put(R.id.empty_title, 3);
        viewIds.put(R.id.empty_description, 4);
    }

    public final FrameLayout rootLayout;
    /**
     * -1 sets every bit, so the binding counts as pending even before invalidateAll lowers the
     * flags to 1.
     */
    public long dirtyFlags = -1L;

    public ItemPlanningBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
    }

    // Receives the views found by a single mapBindings call
    private ItemPlanningBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order the superclass constructor expects, not in slot order: 4,
        // 2, 3, 1.
        super(bindingComponent, root, 0, (TextView) bindings[4], (LinearLayout) bindings[2], (TextView) bindings[3], (RecyclerView) bindings[1]);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Accepts any variable id without storing anything.
        return true;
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
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

}
