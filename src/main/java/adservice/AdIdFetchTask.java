/*
 * Fetches an advertising id through PrimeHelper and stores it in the static PrimeHelper.cachedAdId
 * for later readers.
 */
package adservice;

import android.content.Context;

import app.prime.PrimeHelper;

public final class AdIdFetchTask implements Runnable {
    public final Context context;
    public final int mode;

    public AdIdFetchTask(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    @Override
    public void run() {
        // Any failure is printed and leaves cachedAdId as it was.
        try {
            PrimeHelper.cachedAdId = PrimeHelper.fetchAdvertisingId(context).id;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
