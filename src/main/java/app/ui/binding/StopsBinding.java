package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.di.planning.FinishViewModel;

/**
 * Binding for the stops screen. Four of its views are included layouts with their own bindings.
 */
public abstract class StopsBinding extends ViewDataBinding {

    public FinishViewModel viewModel;

    public StopsBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, SignPromptBinding firstSection, SignPromptBinding secondSection, SignatureItemBinding footer, ItemSectionBinding emptyState, MaterialButton actionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.signStatusSenderReceiver = firstSection;
        // Included bindings may be null when a layout variant lacks them. Only the present ones
        // are registered as contained, so they rebind along with this one.
        if (firstSection != null) {
            setContainedBinding(this.signStatusSenderReceiver);
        }
        this.signStatusTransporter = secondSection;
        if (secondSection != null) {
            setContainedBinding(this.signStatusTransporter);
        }
        this.footer = footer;
        if (footer != null) {
            setContainedBinding(this.footer);
        }
        this.emptyState = emptyState;
        if (emptyState != null) {
            setContainedBinding(this.emptyState);
        }
        this.actionButton = actionButton;
    }


    public final RecyclerView recyclerView;
    public final SignPromptBinding signStatusSenderReceiver;
    public final SignPromptBinding signStatusTransporter;
    public final SignatureItemBinding footer;
    public final ItemSectionBinding emptyState;
    public final MaterialButton actionButton;

}
