package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.synotro.vandoorendriver.R;

public abstract class LogoutDialogBinding extends ViewDataBinding {

  public final MaterialButton cancelButton;
  public final MaterialButton confirmButton;

  /**
   * materialButton becomes the confirm button and materialButton2 the cancel button.
   */
  public LogoutDialogBinding(Object bindingComponent, View view, int i_2, MaterialButton materialButton,
                             LinearLayout linearLayout, MaterialButton materialButton2) {
    super(bindingComponent, view, i_2);
    this.confirmButton = materialButton;
    this.cancelButton = materialButton2;
  }

  /**
   * Inflates the logout confirmation layout with no parent and without attaching it, using the
   * default binding component.
   */
  public static LogoutDialogBinding inflate(LayoutInflater layoutInflater) {
    return (LogoutDialogBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_confirm_logout,
        (ViewGroup) null, false, DataBindingUtil.getDefaultComponent());
  }
}
