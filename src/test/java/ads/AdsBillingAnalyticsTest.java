package ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.ResultReceiver;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import app.prime.PrimeHelper;
import com.android.billingclient.api.ProxyBillingActivityV2;
import com.android.billingclient.api.l0_2;
import com.android.billingclient.api.s_2;
import com.da.config.AdMobBean;
import com.facebook.ads.AudienceNetworkActivity;
import com.facebook.ads.internal.api.AdComponentFrameLayout;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.ironsource.x6_2;
import com.model.creative.widget.rahmen.SelectPhotoHideActivity;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdsBillingAnalyticsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void adActivityRunsItsLifecycleThroughItsApi() {
        ActivityController<AudienceNetworkActivity> c = Robolectric.buildActivity(AudienceNetworkActivity.class).setup();
        AudienceNetworkActivity a = c.get();
        Bundle state = new Bundle();
        c.saveInstanceState(state);
        assertTrue(state.containsKey("android:viewHierarchyState"));
        assertFalse(a.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0)));
        a.onBackPressed();
        assertTrue(a.isFinishing());
        c.pause().stop().destroy();
        assertTrue(a.isDestroyed());
    }

    @Test
    public void adFrameRunsItsViewCallsThroughItsApi() {
        AdComponentFrameLayout frame = new AdComponentFrameLayout(app);
        View first = new View(app);
        View second = new View(app);
        frame.addView(first);
        frame.addView(second, 40, 30);
        frame.bringChildToFront(first);
        assertSame(first, frame.getChildAt(1));
        frame.setLayoutParams(new ViewGroup.LayoutParams(100, 50));
        assertEquals(100, frame.getLayoutParams().width);
        frame.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        assertEquals(100, frame.getMeasuredWidth());
        assertEquals(40, second.getMeasuredWidth());
    }

    @Test
    public void billingProxyPassesTheDialogResultOnAndFinishes() {
        int[] code = {-100};
        Bundle[] extras = new Bundle[1];
        ResultReceiver receiver = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle data) {
                code[0] = resultCode;
                extras[0] = data;
            }
        };
        PendingIntent dialog = PendingIntent.getActivity(app, 0, new Intent("dialog"), PendingIntent.FLAG_IMMUTABLE);
        Intent start = new Intent(app, ProxyBillingActivityV2.class).putExtra("result_receiver", receiver).putExtra("dialog_intent", dialog);
        ProxyBillingActivityV2 a = Robolectric.buildActivity(ProxyBillingActivityV2.class, start).setup().get();
        int request = shadowOf(a).getLastIntentSenderRequest().requestCode;
        shadowOf(a).callOnActivityResult(request, Activity.RESULT_CANCELED, new Intent().putExtra("RESPONSE_CODE", 1).putExtra("tag", "x"));
        assertEquals(1, code[0]);
        assertEquals("x", extras[0].getString("tag"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void productQueryRefusesAnEmptyListAndMixedTypes() {
        l0_2 client = new l0_2(app);
        assertThrows(IllegalArgumentException.class, () -> client.queryProductDetails(new ArrayList()));
        assertThrows(IllegalArgumentException.class, () -> client.queryProductDetails(products("inapp", "subs")));
        assertTrue(client.queryProductDetails(products("subs", "play_pass_subs", "subs")).isEmpty());
    }

    private static ArrayList products(String... types) {
        ArrayList list = new ArrayList();
        for (String type : types) {
            s_2 product = new s_2();
            product.b = type;
            list.add(product);
        }
        return list;
    }

    @Test
    public void rewardedAdRewardReachesTheBeanListenerWhenSet() {
        AdMobBean bean = new AdMobBean();
        bean.rewardedAd = new RewardedAd();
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
        view.performClick();
        x6_2.b_2[] picked = new x6_2.b_2[1];
        unit.i = e -> picked[0] = e;
        view.performClick();
        assertSame(entry, picked[0]);
    }

    @Test
    public void advertisingIdIsReadFromTheBoundServiceAndCached() throws Exception {
        PrimeHelper.cachedAdId = "";
        assertEquals("", PrimeHelper.getCachedAdId(app));
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).installPackage(store);
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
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
        shadowOf(app).setBindServiceCallsOnServiceConnectedDirectly(true);
        assertThrows(IllegalStateException.class, () -> PrimeHelper.fetchAdvertisingId(app));
        assertEquals("null", PrimeHelper.getCachedAdId(app));
        for (int i = 0; i < 500 && PrimeHelper.cachedAdId.isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertEquals("ad-123", PrimeHelper.getCachedAdId(app));
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }

    @Test
    public void photoScreenResumesAndPausesThroughAnalytics() {
        ActivityController<SelectPhotoHideActivity> c = Robolectric.buildActivity(SelectPhotoHideActivity.class).setup();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, shadowOf(c.get()).getNextStartedActivityForResult().intent.getAction());
        c.pause().stop();
    }
}
