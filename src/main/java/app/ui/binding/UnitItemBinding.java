/*
 * Holds the container and title views of a unit item and a Unity variable named task. A subclass's
 * setTask stores the variable and schedules the rebind that writes the title.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.data.model.Unity;

public abstract class UnitItemBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final TextView title;
    /**
     * Written by setTask; assigning it directly schedules no rebind.
     */
    @Bindable
    public Unity task;

    public UnitItemBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.title = title;
    }

    public abstract void setTask(@Nullable Unity task);
}
