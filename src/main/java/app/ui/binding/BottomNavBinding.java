/*
 * Holds the shared bottom-navigation layout: a BottomNavigationView and a FrameLayout that takes
 * the screen content.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class BottomNavBinding extends ViewDataBinding {
    @NonNull
    public final BottomNavigationView bottomNavigation;
    @NonNull
    public final FrameLayout content;

    /**
     * The contentContainer argument is stored in the field named content, and the subclass passes
     * both views from its mapped slots.
     */
    public BottomNavBinding(Object bindingComponent, View root, int localFieldCount, BottomNavigationView bottomNavigation, FrameLayout contentContainer) {
        super(bindingComponent, root, localFieldCount);
        this.bottomNavigation = bottomNavigation;
        this.content = contentContainer;
    }
}
