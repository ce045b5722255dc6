/*
 * Stores, as final public fields, the four views of a list screen that a subclass finds in its
 * layout; callers read them to fill the list or show the empty state.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for a list screen with an empty-state layout. It only exposes views and declares no
 * bindable variable.
 */
public abstract class ItemPlanningBinding extends ViewDataBinding {

    /**
     * Parameters are in alphabetical order, not slot order: the subclass passes slots 4, 2, 3 and
     * 1. Reordering them here needs the same change in that call.
     */
    public ItemPlanningBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView emptyDescription, LinearLayout emptyLayout, TextView emptyTitle, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyDescription = emptyDescription;
        this.emptyLayout = emptyLayout;
        this.emptyTitle = emptyTitle;
        this.recyclerView = recyclerView;
    }


    public final TextView emptyDescription;
    public final LinearLayout emptyLayout;
    public final TextView emptyTitle;
    public final RecyclerView recyclerView;

}
