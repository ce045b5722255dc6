/*
 * Binds a list screen made of a CoordinatorLayout root holding a SwipeRefreshLayout and a
 * RecyclerView. The views are only looked up and exposed. executeBindings just clears the dirty
 * flags because no expression reads data, and setVariable accepts a SelectUnitViewModel without
 * storing it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.synotro.vandoorendriver.R;

import app.di.sync.SelectUnitViewModel;

public class ListScreenBinding extends ListRefreshBinding {

    public static final SparseIntArray VIEWS;

    static {
        VIEWS = new SparseIntArray();
        // The root is slot 0, and the refresh layout and recycler view are found by id in slots 1
        // and 2, matching the three-slot array passed to mapBindings.
        VIEWS.put(R.id.refresh_layout, 1);
        VIEWS.put(R.id.recycler_view, 2);
    }

    public long mDirtyFlags;

    @NonNull
    public final CoordinatorLayout rootLayout;

    public ListScreenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEWS));
    }

    private ListScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[2]
                , (SwipeRefreshLayout) bindings[1]
        );
        // Overwritten with 2 by the invalidateAll call that ends the constructor.
        this.mDirtyFlags = -1L;
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to apply, so a pass only clears the flags, and hasPendingBindings
            // turns false afterwards.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so every notification returns false.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 6 must carry a SelectUnitViewModel or null; any other type throws ClassCastException,
        // and other ids return false.
        if (6 == variableId) {
            // only type-checked, nothing is bound from it
            SelectUnitViewModel viewModel = (SelectUnitViewModel) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
