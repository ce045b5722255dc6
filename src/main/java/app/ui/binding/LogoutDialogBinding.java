/*
 * Abstract binding for the logout confirmation dialog layout, exposing its confirm and cancel
 * buttons to callers.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.synotro.vandoorendriver.R;

public abstract class LogoutDialogBinding extends ViewDataBinding {

  public final MaterialButton cancelButton;
  public final MaterialButton confirmButton;

  public LogoutDialogBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton confirmButton,
                             LinearLayout contentLayout, MaterialButton cancelButton) {
    super(bindingComponent, root, localFieldCount);
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
  }

  /**
   * Inflates dialog_confirm_logout with no parent and without attaching, using the default binding
   * component.
   */
  public static LogoutDialogBinding inflate(LayoutInflater layoutInflater) {
    return ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_confirm_logout,
        null, false, DataBindingUtil.getDefaultComponent());
  }
}
