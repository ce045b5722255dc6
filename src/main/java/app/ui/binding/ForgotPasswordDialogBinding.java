/*
 * Abstract binding for the forgot-password dialog layout, exposing its call and cancel buttons.
 * inflate() lets data binding create the concrete binding for that layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.synotro.vandoorendriver.R;

public abstract class ForgotPasswordDialogBinding extends ViewDataBinding {
    public final MaterialButton callButton;
    public final MaterialButton cancelButton;

    public ForgotPasswordDialogBinding(final Object bindingComponent, final View root, final int localFieldCount, final MaterialButton callButton, final MaterialButton cancelButton, final LinearLayout contentLayout) {
        super(bindingComponent, root, localFieldCount);
        this.callButton = callButton;
        this.cancelButton = cancelButton;
    }

    public static ForgotPasswordDialogBinding inflate(final LayoutInflater inflater) {
        // Inflates with no parent and attachToParent false, so the returned binding's root is
        // detached and the caller must place it, for example as a dialog's content view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_forgot_password, null, false, DataBindingUtil.getDefaultComponent());
    }
}
