/*
 * Declares the views of the signature form and the SignatureViewModel variable that a subclass
 * reads when it binds. The constructor receives views that were already located in the layout,
 * stores them in final fields, and registers the included section binding as contained in this
 * one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.di.stop.SignatureViewModel;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of the signature form and its SignatureViewModel. Subclasses bind them.
 */
public abstract class ActivitySignatureBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton clearButton;
    @NonNull
    public final MaterialButton saveButton;
    @NonNull
    public final ImageView signatureImage;
    @NonNull
    public final EditText inputName;
    @NonNull
    public final TextView nameDescription;
    @NonNull
    public final LinearLayout nameLayout;
    @NonNull
    public final TextView signatureDescription;
    @NonNull
    public final SignaturePad signaturePad;
    /**
     * This field is not marked NonNull, unlike the views. It holds the binding of an included
     * layout rather than a view, and the constructor passes it to setContainedBinding.
     */
    public final ItemSectionBinding section;
    /**
     * A subclass's setViewModel writes this field and then marks the binding dirty. Assigning the
     * field directly schedules no rebind.
     */
    @Bindable
    public SignatureViewModel viewModel;

    public ActivitySignatureBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton clearButton, ImageView signatureImage, EditText nameInput, TextView nameDescription, LinearLayout nameLayout, TextView signatureDescription, SignaturePad signaturePad, ItemSectionBinding section, MaterialButton saveButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clearButton = clearButton;
        this.signatureImage = signatureImage;
        this.inputName = nameInput;
        this.nameDescription = nameDescription;
        this.nameLayout = nameLayout;
        this.signatureDescription = signatureDescription;
        this.signaturePad = signaturePad;
        this.section = section;
        // Marks the included section binding as a child of this binding rather than a separate
        // root.
        setContainedBinding(section);
        this.saveButton = saveButton;
    }
}
