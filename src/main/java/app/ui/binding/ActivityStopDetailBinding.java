/*
 * Holds references to the stop detail screen's buttons, map frame, list and refresh layout, which
 * an extending class passes to the constructor in a fixed order; the constructor only stores them
 * and, since none is an included layout, links no child binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.selvoro.SelvoRoViewModel;

import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of the stop detail screen. The bindable variable is a SelvoRoViewModel held in
 * the field named viewModel.
 */
public abstract class ActivityStopDetailBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton doneButton;
    @NonNull
    public final MaterialButton callButton;
    @NonNull
    public final MaterialButton finishButton;
    @NonNull
    public final FrameLayout mapFrame;
    @NonNull
    public final MaterialButton navigationButton;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final MaterialButton startButton;
    @Bindable
    public SelvoRoViewModel viewModel;

    /**
     * Arguments must follow this order; several share the MaterialButton type, so swapping two
     * compiles but wires the wrong view.
     */
    public ActivityStopDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton doneButton, MaterialButton callButton, @NonNull MaterialButton finishButton, FrameLayout mapFrame, MaterialButton navigationButton, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, MaterialButton startButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.doneButton = doneButton;
        this.callButton = callButton;
        this.finishButton = finishButton;
        this.mapFrame = mapFrame;
        this.navigationButton = navigationButton;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.startButton = startButton;
    }
}
