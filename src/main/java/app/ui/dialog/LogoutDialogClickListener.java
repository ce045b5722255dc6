/*
 * One click handler serves both buttons of the logout dialog, chosen by the kind given at
 * construction.
 */
package app.ui.dialog;

import android.view.View;

public final class LogoutDialogClickListener implements View.OnClickListener {

    public final int kind;
    /**
     * Held as Object and cast to LogoutDialog on each click, so any other type throws
     * ClassCastException then, not at construction.
     */
    public final Object dialog;

    public LogoutDialogClickListener(int kind, Object dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // kind 0 confirms logout, 1 only dismisses; any other kind throws NullPointerException via
        // throw null.
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            }
            ((LogoutDialog) this.dialog).getDialog().dismiss();
            return;
        }
        ((LogoutDialog) this.dialog).getListener().onConfirm();
    }

}
