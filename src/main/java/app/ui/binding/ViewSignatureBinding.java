/*
 * Holds the name text and signature image views of the signature view layout; it declares no
 * bindable variables.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewSignatureBinding extends ViewDataBinding {
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView name;

    /**
     * The signatureImage parameter is stored in the field image.
     */
    public ViewSignatureBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView name, ImageView signatureImage, @NonNull TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.name = name;
        this.image = signatureImage;
    }
}
