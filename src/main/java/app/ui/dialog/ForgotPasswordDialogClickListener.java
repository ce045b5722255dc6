/*
 * One click handler serves both buttons of the forgot-password dialog, chosen by the kind given at
 * construction.
 */
package app.ui.dialog;

import android.view.View;

public final class ForgotPasswordDialogClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Held as Object and cast on each click, so anything other than a ForgotPasswordDialog throws
     * ClassCastException at click time, not at construction.
     */
    public final Object dialog;

    public ForgotPasswordDialogClickListener(int kind, Object dialog) {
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
        ((ForgotPasswordDialog) this.dialog).getListener().onCall();
    }

}
