/*
 * Gives the login form's views to the rest of the program as final fields set once in the
 * constructor, and holds the view model that a subclass binds to them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.authentication.AuthenticationViewModel;

public abstract class LoginFormBinding extends ViewDataBinding {

    /**
     * Null until a subclass sets it.
     */
    public AuthenticationViewModel viewModel;

    public LoginFormBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText emailInput, MaterialButton loginButton, EditText passwordInput, ImageView passwordToggle, MaterialButton forgotPasswordButton) {
        super(_bindingComponent, _root, _localFieldCount);
        // Parameter names differ from field names: emailInput is stored as email and passwordInput
        // as password.
        this.email = emailInput;
        this.loginButton = loginButton;
        this.password = passwordInput;
        this.passwordToggle = passwordToggle;
        this.forgotPasswordButton = forgotPasswordButton;
    }


    public final EditText email;
    public final MaterialButton loginButton;
    public final EditText password;
    public final ImageView passwordToggle;
    public final MaterialButton forgotPasswordButton;

}
