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
 * Base for a task detail row. Constructor arguments are stored under other names: locationLayout
 * becomes rootLayout, locationText becomes counterparty, locationSubtext becomes subtitleText, and
 * actionLayout becomes actionContainer.
 */
public abstract class DetailBinding extends ViewDataBinding {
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

    public DetailBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout locationLayout, TextView locationText, TextView locationSubtext, TextView dateText, FrameLayout actionLayout, ImageView avatarView, ImageView iconView, FrameLayout footerLayout, TextView footerText) {
        super(bindingComponent, root, localFieldCount);

        this.signatureIcon = avatarView;
        this.counterparty = locationText;
        this.statusIcon = iconView;
        this.descriptionOriginal = dateText;
        this.actionContainer = actionLayout;
        this.subtitleText = locationSubtext;
        this.rootLayout = locationLayout;
        this.title = footerText;
        this.statusLayout = footerLayout;
    }

    public abstract void setLocation(@Nullable Task location);

    public abstract void setStatus(@Nullable TaskUpdate status);
}
