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
 * becomes rootLayout, locationText becomes titleText, locationSubtext becomes subtitleText, and
 * actionLayout becomes actionContainer.
 */
public abstract class DetailBinding extends ViewDataBinding {
    public Task locationModel;
    public TaskUpdate statusModel;

    @NonNull
    public final FrameLayout actionContainer;
    @NonNull
    public final ImageView avatarView;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final FrameLayout footerLayout;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;

    public DetailBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout locationLayout, TextView locationText, TextView locationSubtext, TextView dateText, FrameLayout actionLayout, ImageView avatarView, ImageView iconView, FrameLayout footerLayout, TextView footerText) {
        super(bindingComponent, root, localFieldCount);

        this.avatarView = avatarView;
        this.titleText = locationText;
        this.iconView = iconView;
        this.dateText = dateText;
        this.actionContainer = actionLayout;
        this.subtitleText = locationSubtext;
        this.rootLayout = locationLayout;
        this.footerText = footerText;
        this.footerLayout = footerLayout;
    }

    public abstract void setLocation(@Nullable Task location);

    public abstract void setStatus(@Nullable TaskUpdate status);
}
