/*
 * Holds the section header's button and name views and declares the setter through which a
 * subclass receives the label to show.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.data.model.BaseLabel;

/**
 * Binding for one section header, with a name label and an action button.
 */
public abstract class ItemSectionBinding extends ViewDataBinding {

    /**
     * Field for the label shown by the header; how setStop uses it is left to a subclass.
     */
    public BaseLabel stop;

    public ItemSectionBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton actionButton, TextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.nameText = nameText;
    }


    public abstract void setStop(BaseLabel stop);

    public final MaterialButton actionButton;
    public final TextView nameText;

}
