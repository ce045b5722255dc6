/*
 * Concrete binding for the tabbed layout. The constructor finds the tab layout, refresh layout and
 * view pager by id, gives them to the base class, tags the root and marks the binding dirty. No
 * expressions are bound, so executeBindings() only clears the flags. setVariable() accepts the
 * view model id without keeping the value.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.di.signature.PlanningViewModel;

import com.google.android.material.tabs.TabLayout;
import com.synotro.vandoorendriver.R;

public class TabsLayoutBindingImpl extends TabsLayoutBinding {
    public static final SparseIntArray viewIds;

    static {
        viewIds= new SparseIntArray();
// tab_layout goes to slot 1, refresh_layout to 2 and view_pager to 3, and the constructor's casts
// must match these slots.
viewIds.put(R.id.tab_layout, 1);
viewIds.put(R.id.refresh_layout, 2);
viewIds.put(R.id.view_pager, 3);
    }

    public final CoordinatorLayout rootLayout;
    public long dirtyFlags;

    public TabsLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    // The views are looked up once; index 0 is the root of the layout.
    private TabsLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes refresh (2), tabs (1) and pager (3), which is not slot order,
        // with 0 observable fields.
        super(bindingComponent, root, 0, (SwipeRefreshLayout) bindings[2], (TabLayout) bindings[1], (ViewPager2) bindings[3]);
        this.dirtyFlags = -1L;
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // dirtyFlags is -1 until invalidateAll() replaces it with 2 and requests the first rebind.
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
            // Any nonzero value marks the binding dirty. executeBindings() clears every bit
            // regardless of which one is set.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, final Object value) {
        boolean handled = true;
        // 6 is the id of the view model variable
        if (6 != variableId) {
            // Any other id returns false, telling data binding that this layout has no such
            // variable.
            handled = false;
        }
        else {
            // A non-null value of another type throws ClassCastException here. A null value
            // passes, and nothing is stored or marked dirty.
            PlanningViewModel viewModel = (PlanningViewModel) value;
        }
        return handled;
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observables are registered, so no field change ever requests a rebind.
        return false;
    }
}
