package unnamed;

import android.view.View;

import app.ui.dialog.ForgotPasswordDialog;

public final class OptionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object dialog;

    public OptionClickListener(int kind, Object dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // kind 0 confirms the reset, 1 only dismisses the dialog; any other value throws
        // NullPointerException.
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            }
            ((ForgotPasswordDialog) this.dialog).getDialog().dismiss();
            return;
        }
        ((ForgotPasswordDialog) this.dialog).getListener().onSubmit();
    }

}
