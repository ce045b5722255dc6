/*
 * Holds the finish screen's list and action button alongside the FinishViewModel the screen binds;
 * the constructor stores whatever views the extending class passes and links each non-null
 * included binding to this one.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.di.planning.FinishViewModel;

/**
 * Binding for the finish screen. Four of its views are included layouts with their own bindings.
 */
public abstract class ActivityFinishBinding extends ViewDataBinding {

    /**
     * Plain public field: writing it sends no change notification by itself.
     */
    public FinishViewModel viewModel;

    public ActivityFinishBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, ViewSignStatusBinding signStatusSenderReceiver, ViewSignStatusBinding signStatusTransporter, ViewSignatureBinding signatureTransporter, ItemSectionBinding signaturesHeader, MaterialButton actionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.signStatusSenderReceiver = signStatusSenderReceiver;
        // Each included binding is linked only when present, so a layout without that include
        // leaves the field null and skips the link; the same check repeats for the other three
        // includes.
        if (signStatusSenderReceiver != null) {
            setContainedBinding(this.signStatusSenderReceiver);
        }
        this.signStatusTransporter = signStatusTransporter;
        if (signStatusTransporter != null) {
            setContainedBinding(this.signStatusTransporter);
        }
        this.signatureTransporter = signatureTransporter;
        if (signatureTransporter != null) {
            setContainedBinding(this.signatureTransporter);
        }
        this.signaturesHeader = signaturesHeader;
        if (signaturesHeader != null) {
            setContainedBinding(this.signaturesHeader);
        }
        // The button is a plain view, not an included layout, so it is stored without a link.
        this.actionButton = actionButton;
    }


    public final RecyclerView recyclerView;
    public final ViewSignStatusBinding signStatusSenderReceiver;
    public final ViewSignStatusBinding signStatusTransporter;
    public final ViewSignatureBinding signatureTransporter;
    public final ItemSectionBinding signaturesHeader;
    public final MaterialButton actionButton;

}
