/*
 * Declares a task row's views and its two variables, a Task and a TaskUpdate. ItemTaskBindingImpl
 * sets them through setLocation and setStatus, and each setter marks its own dirty bit and
 * requests a rebind. The binding pass then writes the address name, unit title and signature icon
 * from the task, and builds the tariff subtitle from both.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.data.model.Task;
import app.data.model.TaskUpdate;

/**
 * Base for a task detail row.
 */
public abstract class ItemTaskBinding extends ViewDataBinding {
    /**
     * Assigning these fields directly marks nothing dirty, so the views keep their old content
     * until a setter or invalidateAll runs.
     */
    public Task locationModel;
    public TaskUpdate statusModel;

    @NonNull
    public final FrameLayout actionContainer;
    @NonNull
    public final ImageView signatureIcon;
    @NonNull
    public final TextView descriptionOriginal;
    @NonNull
    public final FrameLayout statusLayout;
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView counterparty;

    /**
     * Arguments are matched by position. The implementation casts mapped slots in this exact
     * order, so reordering parameters would bind the wrong views or throw ClassCastException.
     */
    public ItemTaskBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, TextView counterparty, TextView subtitleText, TextView descriptionOriginal, FrameLayout actionContainer, ImageView signatureIcon, ImageView statusIcon, FrameLayout statusLayout, TextView title) {
        super(bindingComponent, root, localFieldCount);

        this.signatureIcon = signatureIcon;
        this.counterparty = counterparty;
        this.statusIcon = statusIcon;
        this.descriptionOriginal = descriptionOriginal;
        this.actionContainer = actionContainer;
        this.subtitleText = subtitleText;
        this.rootLayout = rootLayout;
        this.title = title;
        this.statusLayout = statusLayout;
    }

    public abstract void setLocation(@Nullable Task location);

    public abstract void setStatus(@Nullable TaskUpdate status);
}
