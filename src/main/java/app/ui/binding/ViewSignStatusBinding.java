/*
 * Holds the title, description and sign button views of the sign status layout; it has no bindable
 * variables.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ViewSignStatusBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton signButton;
    @NonNull
    public final TextView description;

    /**
     * The parameters arrive as description, sign button, then title, and a subclass must pass its
     * array slots in that order.
     */
    public ViewSignStatusBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull TextView description, @NonNull MaterialButton signButton, @NonNull TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
        this.signButton = signButton;
        this.title = title;
    }

    @NonNull
    public final TextView title;
}
