/*
 * Exposes the main screen's ConstraintLayout root, content FrameLayout and BottomNavigationView
 * through BottomNavBinding. It binds no data: executeBindings only clears dirtyFlags,
 * invalidateAll sets it to 2 and schedules a pass, and setVariable checks that id 6 carries a
 * MainViewModel.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.synotro.vandoorendriver.R;

import app.di.clock.MainViewModel;

public class MainNavBinding extends BottomNavBinding {

    public static final SparseIntArray VIEWS;

    static {
        VIEWS = new SparseIntArray();
        // content and bottom_navigation are found by id in slots 1 and 2, and slot 0 is the root.
        VIEWS.put(R.id.content, 1);
        VIEWS.put(R.id.bottom_navigation, 2);
    }

    /**
     * Starts at -1; the constructor's invalidateAll sets 2, which the first executeBindings
     * clears.
     */
    public long dirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout rootLayout;

    public MainNavBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEWS));
    }

    private MainNavBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Slot 2 goes to the bottom navigation and slot 1 to the content frame, in the parameter
        // order BottomNavBinding expects.
        super(bindingComponent, root, 0
                , (BottomNavigationView) bindings[2]
                , (FrameLayout) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero only between an invalidateAll and the next pass.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 6 is accepted. Null passes the cast, another type throws, and the value is not
        // kept.
        if (6 == variableId) {
            // only type-checked, nothing is bound from it
            MainViewModel viewModel = (MainViewModel) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
