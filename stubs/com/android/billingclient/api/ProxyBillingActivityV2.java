// Stand-in for com.android.billingclient.api.ProxyBillingActivityV2 (Play Billing Library, not served here): it
// launches the dialog it is handed and passes on the result; nothing here buys or unlocks anything.
package com.android.billingclient.api;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import app.util.Dispatcher;

public class ProxyBillingActivityV2 extends ComponentActivity {
    /** Gets the billing response code of the dialog shown. */
    public ResultReceiver c;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        c = getIntent().getParcelableExtra("result_receiver");
        PendingIntent dialog = getIntent().getParcelableExtra("dialog_intent");
        ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new Dispatcher(this, 3));
        if (bundle == null && dialog != null) {
            launcher.launch(new IntentSenderRequest.Builder(dialog).build());
        }
    }
}
