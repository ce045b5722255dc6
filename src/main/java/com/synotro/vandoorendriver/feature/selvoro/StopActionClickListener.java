/*
 * Acts on a stop when a view is clicked, according to the kind given at construction. Kinds 0 and
 * 1 both open navigation to the stop through MapLauncher. Kind 2 opens the dialer with the stop's
 * phone number filled in.
 */
package com.synotro.vandoorendriver.feature.selvoro;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.data.model.Stop;
import app.setup.MapLauncher;

public final class StopActionClickListener implements View.OnClickListener {

    public final int kind;
    public final Object context;
    public final Object stop;

    public StopActionClickListener(int kind, Object context, Object stop) {
        this.kind = kind;
        this.context = context;
        this.stop = stop;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    throw null;
                }
                Context context = (Context) this.context;
                String phone = ((Stop) this.stop).phone;
                // ACTION_DIAL only fills the number into the dialer without placing a call. The
                // tel URI is built from the stop's raw phone field.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null));
                // With a null context the dial intent is dropped, so the click does nothing.
                if (context != null) {
                    context.startActivity(intent);
                }
                return;
            }
            MapLauncher.INSTANCE.openNavigation((Context) this.context, (Stop) this.stop);
            return;
        }
        MapLauncher.INSTANCE.openNavigation((Context) this.context, (Stop) this.stop);
    }

}
