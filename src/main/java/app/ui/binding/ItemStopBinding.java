/*
 * Holds a stop row's text views and its info variable. ItemStopBindingImpl passes the mapped views
 * into this constructor by slot, and its binding pass writes info's counts, city, time and name
 * into the five kept texts.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.data.model.Stop;

/**
 * Base for stop rows. Only five of the nine views passed to the constructor are kept.
 */
public abstract class ItemStopBinding extends ViewDataBinding {
    /**
     * Assigning info directly sets no dirty bit, so the row is not redrawn. setInfo is what
     * schedules the rebind.
     */
    public Stop info;

    @NonNull
    public final TextView loadCountText;
    @NonNull
    public final TextView unloadCountText;
    @NonNull
    public final TextView cityText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView stopNameText;

    /**
     * The load and unload labels and the two icons are taken here but not stored as fields.
     */
    public ItemStopBinding(Object bindingComponent, View root, int localFieldCount, TextView loadLabel, TextView loadCountText, ImageView locationIcon, TextView cityText, ImageView timeIcon, TextView dateText, TextView stopNameText, TextView unloadLabel, TextView unloadCountText) {
        super(bindingComponent, root, localFieldCount);
        this.loadCountText = loadCountText;
        this.cityText = cityText;
        this.dateText = dateText;
        this.stopNameText = stopNameText;
        this.unloadCountText = unloadCountText;
    }

    /**
     * Passing null clears all five texts at the next binding pass.
     */
    public abstract void setInfo(@Nullable Stop info);
}
