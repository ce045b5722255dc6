package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.data.model.Stop;
import app.setup.MapLauncher;

import com.synotro.vandoorendriver.feature.selvoro.SelvoRoActivity;

public final class SelvoRoClickListener implements View.OnClickListener {

    public final int kind;
    public final Object observer;
    public final Object stop;

    public SelvoRoClickListener(int kind, Object observer, Object stop) {
        this.kind = kind;
        this.observer = observer;
        this.stop = stop;
    }

    @Override
    public final void onClick(View view) {
        // kinds 0 and 1 both open the map for the stop; 2 opens the dialer; other values throw
        // NullPointerException.
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    throw null;
                }
                Context context = (Context) this.observer;
                String phone = ((Stop) this.stop).phone;
                // DIAL only fills in the number in the dialer, so no call-phone permission is
                // needed.
                Intent intent = new Intent("android.intent.action.DIAL", Uri.fromParts("tel", phone, null));
                // Without a context the click does nothing.
                if (context != null) {
                    context.startActivity(intent);
                }
                return;
            }
            MapLauncher.INSTANCE.openNavigation((Context) this.observer, (Stop) this.stop);
            return;
        }
        MapLauncher.INSTANCE.openNavigation((Context) this.observer, (Stop) this.stop);
    }

}
