/*
 * Abstract binding for a tabbed screen that exposes its swipe-to-refresh container, tab strip and
 * ViewPager2. The concrete subclass supplies these views from the inflated layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class TabsLayoutBinding extends ViewDataBinding {
    public final SwipeRefreshLayout refreshLayout;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    public TabsLayoutBinding(final Object bindingComponent, final View root, final int localFieldCount, final SwipeRefreshLayout refreshLayout, final TabLayout tabLayout, final ViewPager2 viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.refreshLayout = refreshLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
