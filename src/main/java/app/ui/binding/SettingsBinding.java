package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.base.ui.BaseViewModel;

public abstract class SettingsBinding extends ViewDataBinding {
    public final FrameLayout defaultSignatureLayout;
    public final FrameLayout logoutLayout;
    /**
     * Set through setVariable() in the Impl. executeBindings() reads isLoading from it to drive the
     * progress bar. A null model leaves the loading value null.
     */
    public BaseViewModel viewModel;
    public final TextView user;
    public final TextView version;

    public SettingsBinding(final Object bindingComponent, final View root, final int localFieldCount, final FrameLayout defaultSignatureLayout, final FrameLayout logoutLayout, final TextView userText, final TextView versionText) {
        super(bindingComponent, root, localFieldCount);
        this.defaultSignatureLayout = defaultSignatureLayout;
        this.logoutLayout = logoutLayout;
        this.user = userText;
        this.version = versionText;
    }
}
