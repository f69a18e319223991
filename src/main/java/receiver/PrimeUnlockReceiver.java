/*
 * Reacts to a broadcast according to the mode fixed at construction; only mode 1 does anything,
 * calling the theme store activity's setPrimeUser with the context.
 */
package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welrovan.theme.store.KKStoreTabHostActivity;

/**
 * Hears that prime was unlocked; mode 1 serves the theme store screen.
 */
public class PrimeUnlockReceiver extends BroadcastReceiver {
    public final int mode;

    public PrimeUnlockReceiver(int mode) {
        this.mode = mode;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any mode other than 1 ignores the broadcast.
        switch (mode) {
            case 1:
                KKStoreTabHostActivity.setPrimeUser(context);
                break;
        }
    }
}
