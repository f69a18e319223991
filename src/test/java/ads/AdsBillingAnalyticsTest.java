/*
 * Runs ad, billing and advertising-ID code under Robolectric. Each test drives one component
 * through its public calls and checks a visible effect. The tests share only the application from
 * RuntimeEnvironment. The advertising-ID test first resets the static PrimeHelper.cachedAdId, so a
 * value left by an earlier test cannot end its wait early.
 */
package ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static testing.Jobs.idleUntil;

import android.app.*;
import android.content.*;
import android.content.pm.PackageInfo;
import android.os.*;
import android.view.View;
import app.prime.PrimeHelper;
import com.android.billingclient.api.ProxyBillingActivityV2;
import com.da.config.AdMobBean;
import com.facebook.ads.AudienceNetworkActivity;
import com.facebook.ads.internal.api.AdComponentFrameLayout;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.ironsource.x6_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class AdsBillingAnalyticsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void adActivityFinishesOnBack() {
        // setup() takes the activity through create, start and resume, so the back press reaches a
        // resumed activity.
        AudienceNetworkActivity a = Robolectric.buildActivity(AudienceNetworkActivity.class).setup().get();
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void adFrameRunsItsViewCallsThroughItsApi() {
        AdComponentFrameLayout frame = new AdComponentFrameLayout(app);
        View first = new View(app);
        View second = new View(app);
        frame.addView(first);
        // The 40 by 30 size goes into the second child's layout params. Measuring the frame with
        // 0, 0 (unspecified specs) still gives that child an exact width of 40.
        frame.addView(second, 40, 30);
        // bringChildToFront moves a child to the end of the child list, so with two children the
        // first ends up at index 1.
        frame.bringChildToFront(first);
        assertSame(first, frame.getChildAt(1));
        frame.measure(0, 0);
        assertEquals(40, second.getMeasuredWidth());
    }

    @Test
    public void billingProxyPassesTheDialogResultOnAndFinishes() {
        // The array lets the anonymous receiver write the result. -100 is a start value that none
        // of the codes here equal, so the assertion proves the receiver ran.
        int[] code = {-100};
        ResultReceiver receiver = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle data) {
                code[0] = resultCode;
            }
        };
        // Recent SDKs require a mutability flag on a PendingIntent, so FLAG_IMMUTABLE is set.
        PendingIntent dialog = PendingIntent.getActivity(app, 0, new Intent("dialog"), PendingIntent.FLAG_IMMUTABLE);
        Intent start = new Intent(app, ProxyBillingActivityV2.class).putExtra("result_receiver", receiver).putExtra("dialog_intent", dialog);
        ProxyBillingActivityV2 a = Robolectric.buildActivity(ProxyBillingActivityV2.class, start).setup().get();
        // On start the proxy launches the dialog as an intent sender. Its request code is read
        // back so the result below goes to that same request.
        int request = shadowOf(a).getLastIntentSenderRequest().requestCode;
        // The activity result is RESULT_CANCELED (0), but the extra carries 1. The assertion
        // expects the receiver to get the extra's value, not the activity's result code.
        shadowOf(a).callOnActivityResult(request, Activity.RESULT_CANCELED, new Intent().putExtra("RESPONSE_CODE", 1));
        assertEquals(1, code[0]);
        assertTrue(a.isFinishing());
    }

    @Test
    public void rewardedAdRewardReachesTheBeanListenerWhenSet() {
        AdMobBean bean = new AdMobBean();
        bean.rewardedAd = new RewardedAd();
        // No reward listener is set yet, so the first reward must pass without throwing. The later
        // count of 1 shows the listener is looked up when the reward arrives, not captured when
        // the ad is shown.
        bean.showRewardedAd(null);
        bean.rewardedAd.rewardListener.onUserEarnedReward(null);
        int[] rewards = {0};
        bean.rewardListener = () -> rewards[0]++;
        bean.rewardedAd.rewardListener.onUserEarnedReward(null);
        assertEquals(1, rewards[0]);
    }

    @Test
    public void offerwallClickHandsTheEntryToTheListener() {
        x6_2 unit = new x6_2();
        View view = new View(app);
        x6_2.b_2 entry = new x6_2.b_2();
        unit.bindEntry(view, entry);
        // This click comes before the handler field is assigned and must complete without
        // throwing. Only the second click fills picked.
        view.performClick();
        x6_2.b_2[] picked = new x6_2.b_2[1];
        unit.i = e -> picked[0] = e;
        view.performClick();
        assertSame(entry, picked[0]);
    }

    @Test
    public void advertisingIdIsReadFromTheBoundServiceAndCached() throws Exception {
        // The cache is reset to empty so that idleUntil below ends only after the bound service's
        // reply has been cached.
        PrimeHelper.cachedAdId = "";
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).installPackage(store);
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // enforceInterface throws unless the caller wrote this descriptor first. Code 1 is
                // answered with the id string and any other code with the int 1.
                data.enforceInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                reply.writeNoException();
                if (code == 1) {
                    reply.writeString("ad-123");
                } else {
                    reply.writeInt(1);
                }
                return true;
            }
        };
        Intent bind = new Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName("com.google.android.gms", "AdId"), service);
        // The connection callback then runs inside bindService itself instead of being posted.
        shadowOf(app).setBindServiceCallsOnServiceConnectedDirectly(true);
        // The first call only starts the lookup. Its return value is ignored because the id
        // arrives through the service connection.
        PrimeHelper.getCachedAdId(app);
        idleUntil(() -> !PrimeHelper.cachedAdId.isEmpty());
        // A second call must return the value cached by the first lookup.
        assertEquals("ad-123", PrimeHelper.getCachedAdId(app));
    }
}
