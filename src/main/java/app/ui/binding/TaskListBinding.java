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
 * Holds the views of the task list screen. The bindable variable is a SelvoRoViewModel held in
 * the field named adapter.
 */
public abstract class TaskListBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton sendButton;
    @NonNull
    public final MaterialButton refreshButton;
    @NonNull
    public final MaterialButton finishButton;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final MaterialButton retryButton;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final MaterialButton startButton;
    @Bindable
    public SelvoRoViewModel adapter;

    /**
     * Views are assigned by position. Reordering parameters swaps views without a compile error
     * when the types match.
     */
    public TaskListBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton sendButton, MaterialButton refreshButton, @NonNull MaterialButton clearButton, FrameLayout contentFrame, MaterialButton retryButton, RecyclerView taskList, SwipeRefreshLayout refreshLayout, MaterialButton fabButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sendButton = sendButton;
        this.refreshButton = refreshButton;
        this.finishButton = clearButton;
        this.contentFrame = contentFrame;
        this.retryButton = retryButton;
        this.recyclerView = taskList;
        this.refreshLayout = refreshLayout;
        this.startButton = fabButton;
    }
}
