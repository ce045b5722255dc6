/*
 * Runs a MessageAction's callback when a dialog button is clicked. Kinds 0 and 1 take the same
 * path, and neither the dialog nor the which argument is used.
 */
package app.util;

import android.content.DialogInterface;

import app.data.result.MessageAction;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final Object action;

    public DialogClickListener(int kind, Object action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            }
            ((MessageAction) this.action).callback.invoke();
            return;
        }
        ((MessageAction) this.action).callback.invoke();
    }

}
