/*
 * Holds static helpers for the launcher's prime (paid) features, prices, icon shape choice,
 * advertising id and rate prompt, all kept in shared preferences, a marker file and a few static
 * fields. Icon shape names are stored with saveIconShape and read back through getIconShape, which
 * maps them with shapeFromName; shapeToName gives the name to store for a shape. The advertising
 * id comes from a bound system service in fetchAdvertisingId, which must run off the main thread,
 * while getCachedAdId only returns the cached value or starts a background fetch. The rate prompt
 * spreads its state over rateClickCount, the pause timestamps, two preference keys and a marker
 * file under FileUtil.getBasePath().
 */
package app.prime;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.TextView;

import adinfo.AdIdInfo;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.model.creative.launcher.ABCPrimeFeaturesPrefActivity;
import com.model.creative.launcher.LauncherModel;
import com.model.creative.launcher.R;
import com.model.creative.launcher.util.AppUtil;
import com.model.creative.launcher.util.FileUtil;
import com.weather.widget.WidgetClickListener;

import rating.RateDialog;
import dialogs.CancelClickListener;
import dialogs.ConfirmClickListener;
import dialogs.DismissListener;
import dialogs.OnConfirmListener;
import primestate.PrimeStateHelper;
import adservice.AdIdBinder;
import adservice.AdIdFetchTask;
import adservice.AdServiceConnection;
import prefs.PreferenceHelper;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Helpers for the prime (paid) state, stored prices, the icon shape preference,
 * the advertising id and the prime rate prompt.
 */
public abstract class PrimeHelper {

    /**
     * Application context kept by getIconShape so later calls may pass null; getIconShape reads
     * preferences only through this field.
     */
    public static Context appContext;
    /**
     * Timestamp in milliseconds, with -1 meaning unset; clearRatePromptFlag compares it with the
     * current time and then resets it to -1.
     */
    public static long pauseTimeOne = -1L;
    /**
     * Second timestamp handled the same way as pauseTimeOne; either one alone can trigger
     * clearRatePromptFlag.
     */
    public static long pauseTimeTwo = -1L;
    /**
     * In-memory copy of the stored "show_prime_rate_click" count; maybeShowRatePrompt reloads it
     * from preferences whenever it is 0.
     */
    public static int rateClickCount;

    /**
     * Returns cachedAdId when it holds text; otherwise returns "" if the package lookup fails, or
     * starts an AdIdFetchTask on a new thread and returns the four-character text "null" rather
     * than a null reference.
     */
    public static String getCachedAdId(Context context) {
        String adId = cachedAdId;
        if (TextUtils.isEmpty(adId)) {
            try {
                // getPackageInfo throws when the package is not installed, which the catch turns
                // into an empty result with no fetch started.
                context.getPackageManager().getPackageInfo("com.android.vending", 0);
            } catch (Exception ignored) {
                return "";
            }
            new Thread(new AdIdFetchTask(context, 0)).start();
            adId = "null";
        }
        return adId;
    }

    /**
     * Empty text means no id is cached yet, which makes getCachedAdId try a fetch.
     */
    public static String cachedAdId = "";

    /**
     * Binds the advertising id service, reads the id through AdIdBinder, unbinds and wraps the id
     * in an AdIdInfo. Any failure, including a missing package or a refused bind, reaches the
     * caller as the original throwable.
     */
    public static AdIdInfo fetchAdvertisingId(Context context) {
        String adId;
        AdServiceConnection connection;

        // Throws IllegalStateException when the current looper is the main looper, so callers must
        // use a worker thread such as the one getCachedAdId starts.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot be called from the main thread");
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            // Throws when the package is absent; the outer catch rethrows that exception
            // unchanged.
            packageManager.getPackageInfo("com.android.vending", 0);
            connection = new AdServiceConnection(0);
            Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
            intent.setPackage("com.google.android.gms");
            try {
                // Flag 1 is Context.BIND_AUTO_CREATE; a false result skips the block and throws
                // IOException below.
                if (context.bindService(intent, connection, 1)) {
                    try {
                        IBinder binder = connection.getBinder();
                        AdIdBinder adIdBinder = new AdIdBinder(binder, 0);
                        adId = adIdBinder.getId();
                        adIdBinder.isLimitAdTrackingEnabled();
                    } catch (Exception ex) {
                        throw ex;
                    } finally {
                        // Runs whether or not reading the id succeeded, so a successful bind is
                        // always released before this method returns or throws.
                        context.unbindService(connection);
                    }
                    return new AdIdInfo(adId);
                }
                throw new IOException("Google Play connection failed");
            } catch (Exception e) {
                throw e;
            }
        } catch (Throwable th) {
            // Checked exceptions such as IOException pass through sneakyRethrow unchanged,
            // although this method declares no throws clause.
            throw sneakyRethrow(th);
        }
    }

    /**
     * Caches the application context in appContext. A null argument reuses the context from an
     * earlier call, so at least one earlier call must have passed a non-null context. Falls back
     * to SQUIRCLE when icon shapes are disabled, and to DEFAULT for a stored "customize".
     */
    public static IconShape getIconShape(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
        IconShape iconShape = IconShape.SQUIRCLE;
        // Uses the cached appContext rather than the argument, so a null argument works only after
        // an earlier non-null call.
        PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(appContext);
        if (isIconShapeEnabled(appContext)) {
            // Reads "internal_icon_shape" from the default preference file, falling back to the
            // R.string.def_icon_shape resource when unset; names that shapeFromName does not know
            // become DEFAULT.
            iconShape = shapeFromName(preferenceHelper.getString(R.string.def_icon_shape,
                    PreferenceHelper.getDefaultPrefName(appContext), "internal_icon_shape"));
            if (iconShape == null) {
                iconShape = IconShape.DEFAULT;
            }
        }
        iconShape.shape.getPath();
        return iconShape;
    }

    public static void refreshPrimeState(LauncherModel launcherModel) {
        // Delegates to PrimeStateHelper with the given model.
        PrimeStateHelper.refresh(launcherModel);
    }

    /**
     * Clears the rate prompt flag and creates the marker file when either pause timestamp is set
     * and more than 10000 ms (10 s) old. For example, pauseTimeOne set 12000 ms ago gives 12000 >
     * 10000, so the flag is cleared. Both timestamps are reset to -1 in every case.
     */
    public static void clearRatePromptFlag(Context context) {
        String rateFileName = ".rate_prime";

        if ((pauseTimeOne != -1 && System.currentTimeMillis() - pauseTimeOne > 10000)
                || (pauseTimeTwo != -1 && System.currentTimeMillis() - pauseTimeTwo > 10000)) {
            PreferenceHelper.getInstance(context)
                    .putBoolean("launcher_extra_pre_name", "show_prime_rate_flag", false);
            // java.io.File drops the trailing separator, so this is the same path
            // maybeShowRatePrompt checks; once the file exists, later prompts stop.
            File rateFile = new File(FileUtil.getBasePath() + "/" + rateFileName + "/");
            if (!rateFile.exists()) {
                try {
                    rateFile.createNewFile();
                } catch (IOException e) {
                    // A failed create is only logged; the preference flag stays cleared anyway.
                    e.printStackTrace();
                }
            }
        }
        pauseTimeOne = -1L;
        pauseTimeTwo = -1L;
    }

    /**
     * Reads the price saved by savePrice under productId + "_price", returning "" when none was
     * saved; a null productId makes concat throw.
     */
    public static String getPrice(Context context, String productId) {
        String productIdKey = productId.concat("_price");
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(productIdKey, "");
    }

    public static boolean isRewardVideoPrimeToday(Context context) {
        SharedPreferences preferences =
                PreferenceManager.getDefaultSharedPreferences(context);
        // Calendar field 6 is DAY_OF_YEAR (1 to 366); the default 0 never matches, so the result
        // is false when no day was stored.
        return Calendar.getInstance().get(6) == preferences.getInt(
                "is_reward_video_prime_user", 0);
    }

    public static boolean isIconShapeEnabled(Context context) {
        PreferenceHelper preferenceHelper =
                PreferenceHelper.getInstance(context);
        // When "use_icon_shape" has no stored value, the R.bool.def_use_icon_shape resource
        // supplies the default.
        return preferenceHelper.getBoolean(
                PreferenceHelper.getDefaultPrefName(context),
                "use_icon_shape",
                preferenceHelper.context.getResources().getBoolean(R.bool.def_use_icon_shape));
    }

    public static void savePrice(Context context, String productId, String price) {
        // Uses the same key format getPrice reads; commit writes synchronously before returning.
        String key = productId + "_price";
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(key, price).commit();
    }

    public static void saveIconShape(Context context, String iconShape) {
        // Stores the name under the key getIconShape reads, so the value should come from
        // shapeToName for it to map back to a shape.
        PreferenceHelper.getInstance(context)
                .putString(PreferenceHelper.getDefaultPrefName(context), "internal_icon_shape", iconShape);
    }

    public static void markPurchased(Context context) {
        // Calls setPrimeUser and sends the unlock broadcast first; "is_purchased" is committed
        // only after both return.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        KKStoreTabHostActivity.setPrimeUser(context);
        KKStoreTabHostActivity.sendPrimeUnlockBroadcast(context);
        preferences.edit().putBoolean("is_purchased", true).commit();
    }

    public static void setSubscribed(Context context, boolean value) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (value) {
            PreferenceManager.getDefaultSharedPreferences(context)
                    .getBoolean("is_subscribed", false);
            if (false) {
                Intent intent = new Intent(
                        "com.model.creative.launcher.user_got_prime_ACTION");
                intent.setPackage("com.model.creative.launcher");
                context.sendBroadcast(intent);
            }
        }
        // Commits the given value to "is_subscribed" synchronously, for both true and false.
        preferences.edit().putBoolean("is_subscribed", value).commit();
    }

    /**
     * Maps a stored name back to a shape; null is treated as "", which falls to DEFAULT. Only
     * "customize" yields null. Names missing from this switch fall to DEFAULT, including some that
     * shapeToName produces, such as "butterfly", "cloud" or "none".
     */
    public static IconShape shapeFromName(String name) {
        IconShape shapeFromName;
        switch (name != null ? name : "") {
            case "square":
                shapeFromName = IconShape.SQUARE;
                break;
            case "square_small_corner":
                shapeFromName = IconShape.SQUARE_SMALL_CORNER;
                break;
            case "circle":
                shapeFromName = IconShape.CIRCLE;
                break;
            case "squircle":
                shapeFromName = IconShape.SQUIRCLE;
                break;
            case "teardrop":
                shapeFromName = IconShape.TEARDROP;
                break;
            case "hexagon":
                shapeFromName = IconShape.HEXAGON;
                break;
            case "round_square":
                shapeFromName = IconShape.ROUND_SQUARE;
                break;
            case "amber":
                shapeFromName = IconShape.AMBER;
                break;
            case "stamp":
                shapeFromName = IconShape.STAMP;
                break;
            case "octagon":
                shapeFromName = IconShape.OCTAGON;
                break;
            case "lemon":
                shapeFromName = IconShape.LEMON;
                break;
            case "hive":
                shapeFromName = IconShape.HIVE;
                break;
            case "round_pentagon":
                shapeFromName = IconShape.ROUND_PENTAGON;
                break;
            case "round_rectangle":
                shapeFromName = IconShape.ROUND_RECTANGLE;
                break;
            case "heart":
                shapeFromName = IconShape.HEART;
                break;
            case "star":
                shapeFromName = IconShape.STAR;
                break;
            case "shape1":
                shapeFromName = IconShape.SHAPE1;
                break;
            case "shape2":
                shapeFromName = IconShape.SHAPE2;
                break;
            case "shape3":
                shapeFromName = IconShape.SHAPE3;
                break;
            case "shape4":
                shapeFromName = IconShape.SHAPE4;
                break;
            case "shape5":
                shapeFromName = IconShape.SHAPE5;
                break;
            case "shape6":
                shapeFromName = IconShape.SHAPE6;
                break;
            case "shape7":
                shapeFromName = IconShape.SHAPE7;
                break;
            case "shape8":
                shapeFromName = IconShape.SHAPE8;
                break;
            case "shape9":
                shapeFromName = IconShape.SHAPE9;
                break;
            case "shape10":
                shapeFromName = IconShape.SHAPE10;
                break;
            case "shape11":
                shapeFromName = IconShape.SHAPE11;
                break;
            case "shape12":
                shapeFromName = IconShape.SHAPE12;
                break;
            case "shape13":
                shapeFromName = IconShape.SHAPE13;
                break;
            case "shape14":
                shapeFromName = IconShape.SHAPE14;
                break;
            case "shape15":
                shapeFromName = IconShape.SHAPE15;
                break;
            case "flower_1":
                shapeFromName = IconShape.FLOWER_1;
                break;
            case "flower_2":
                shapeFromName = IconShape.FLOWER_2;
                break;
            case "flower_3":
                shapeFromName = IconShape.FLOWER_3;
                break;
            case "flower_4":
                shapeFromName = IconShape.FLOWER_4;
                break;
            case "flower_5":
                shapeFromName = IconShape.FLOWER_5;
                break;
            case "flower_6":
                shapeFromName = IconShape.FLOWER_6;
                break;
            case "flower_7":
                shapeFromName = IconShape.FLOWER_7;
                break;
            case "flower_8":
                shapeFromName = IconShape.FLOWER_8;
                break;
            case "flower_9":
                shapeFromName = IconShape.FLOWER_9;
                break;
            case "flower_10":
                shapeFromName = IconShape.FLOWER_10;
                break;
            case "flower_11":
                shapeFromName = IconShape.FLOWER_11;
                break;
            case "flower_12":
                shapeFromName = IconShape.FLOWER_12;
                break;
            case "ios_roundsq":
                shapeFromName = IconShape.IOS_ROUNDSQ;
                break;
            case "customize":
                // The null result tells callers that no built-in shape applies; getIconShape
                // replaces it with DEFAULT.
                shapeFromName = null;
                break;
            default:
                shapeFromName = IconShape.DEFAULT;
                break;
        }
        return shapeFromName;
    }

    /**
     * Compares by identity to give each shape's stored name; null gives "none". Any shape not
     * listed, such as DEFAULT or IOS_ROUNDSQ, gives "customize", which shapeFromName maps to null.
     */
    public static String shapeToName(IconShape shape) {
        if (shape == null) {
            return "none";
        } else if (shape == IconShape.SQUARE) {
            return "square";
        } else if (shape == IconShape.SQUARE_SMALL_CORNER) {
            return "square_small_corner";
        } else if (shape == IconShape.CIRCLE) {
            return "circle";
        } else if (shape == IconShape.SQUIRCLE) {
            return "squircle";
        } else if (shape == IconShape.ROUND_SQUARE) {
            return "round_square";
        } else if (shape == IconShape.TEARDROP) {
            return "teardrop";
        } else if (shape == IconShape.HEXAGON) {
            return "hexagon";
        } else if (shape == IconShape.AMBER) {
            return "amber";
        } else if (shape == IconShape.STAMP) {
            return "stamp";
        } else if (shape == IconShape.OCTAGON) {
            return "octagon";
        } else if (shape == IconShape.LEMON) {
            return "lemon";
        } else if (shape == IconShape.HIVE) {
            return "hive";
        } else if (shape == IconShape.ROUND_PENTAGON) {
            return "round_pentagon";
        } else if (shape == IconShape.ROUND_RECTANGLE) {
            return "round_rectangle";
        } else if (shape == IconShape.HEART) {
            return "heart";
        } else if (shape == IconShape.STAR) {
            return "star";
        } else if (shape == IconShape.SHAPE1) {
            return "shape1";
        } else if (shape == IconShape.SHAPE2) {
            return "shape2";
        } else if (shape == IconShape.SHAPE3) {
            return "shape3";
        } else if (shape == IconShape.SHAPE4) {
            return "shape4";
        } else if (shape == IconShape.SHAPE5) {
            return "shape5";
        } else if (shape == IconShape.SHAPE6) {
            return "shape6";
        } else if (shape == IconShape.SHAPE7) {
            return "shape7";
        } else if (shape == IconShape.SHAPE8) {
            return "shape8";
        } else if (shape == IconShape.SHAPE9) {
            return "shape9";
        } else if (shape == IconShape.SHAPE10) {
            return "shape10";
        } else if (shape == IconShape.SHAPE11) {
            return "shape11";
        } else if (shape == IconShape.SHAPE12) {
            return "shape12";
        } else if (shape == IconShape.SHAPE13) {
            return "shape13";
        } else if (shape == IconShape.SHAPE14) {
            return "shape14";
        } else if (shape == IconShape.SHAPE15) {
            return "shape15";
        } else if (shape == IconShape.BUTTERFLY) {
            return "butterfly";
        } else if (shape == IconShape.CLOUD) {
            return "cloud";
        } else if (shape == IconShape.FIRE) {
            return "fire";
        } else if (shape == IconShape.FRIED_EGG) {
            return "fried_egg";
        } else if (shape == IconShape.MILK) {
            return "milk";
        } else if (shape == IconShape.MANGO) {
            return "mango";
        } else if (shape == IconShape.SUGAR) {
            return "sugar";
        } else if (shape == IconShape.TOAST) {
            return "toast";
        } else if (shape == IconShape.FLOWER_1) {
            return "flower_1";
        } else if (shape == IconShape.FLOWER_2) {
            return "flower_2";
        } else if (shape == IconShape.FLOWER_3) {
            return "flower_3";
        } else if (shape == IconShape.FLOWER_4) {
            return "flower_4";
        } else if (shape == IconShape.FLOWER_5) {
            return "flower_5";
        } else if (shape == IconShape.FLOWER_6) {
            return "flower_6";
        } else if (shape == IconShape.FLOWER_7) {
            return "flower_7";
        } else if (shape == IconShape.FLOWER_8) {
            return "flower_8";
        } else if (shape == IconShape.FLOWER_9) {
            return "flower_9";
        } else if (shape == IconShape.FLOWER_10) {
            return "flower_10";
        } else if (shape == IconShape.FLOWER_11) {
            return "flower_11";
        } else if (shape == IconShape.FLOWER_12) {
            return "flower_12";
        } else {
            return "customize";
        }
    }

    /**
     * Shows a two-button alert with the prime lock texts; the positive button passes
     * onConfirmListener to ConfirmClickListener and the negative button uses CancelClickListener.
     */
    public static void showConfirmDialog(Activity context, OnConfirmListener onConfirmListener) {
        MaterialAlertDialogBuilder alertBuilder =
                new MaterialAlertDialogBuilder(context, R.style.ad_alert_dialog);
        alertBuilder.setTitle(R.string.prime_dialog_lock_title_new)
                .setMessage(R.string.prime_dialog_lock_message_new)
                .setNegativeButton(R.string.action_cancel, new CancelClickListener())
                .setPositiveButton(R.string.ok, new ConfirmClickListener(onConfirmListener, 0));
        // Rounds the corners only when the builder's background is a MaterialShapeDrawable; the
        // size is 8 dp in pixels from the system density, so density 2.0 gives 16 px.
        Drawable background = alertBuilder.getBackground();
        if (background instanceof MaterialShapeDrawable) {
            ((MaterialShapeDrawable) background).setCornerSize(
                    (int) (Resources.getSystem().getDisplayMetrics()
                            .density * 8.0f));
        }
        alertBuilder.show();
    }

    /** Returns true at most once every 12 hours, and never when ads are removed. */
    public static boolean showReward(Context context) {
        if (AppUtil.isPrimeAdRemove(context)) {
            return false;
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // A default of -1 makes the first check pass, because currentTime minus -1 is far above 12
        // hours.
        long settingShowTimes = preferences.getLong("pref_setting_show_prime_times", -1L);
        long currentTime = System.currentTimeMillis();
        if (currentTime - settingShowTimes > 43200000L) {
            // The new time is committed before returning true, so calls during the next 12 hours
            // return false.
            preferences.edit().putLong("pref_setting_show_prime_times", currentTime).commit();
            return true;
        }
        return false;
    }

    /**
     * Opens the prime features screen and returns true only when features are not unlocked, the
     * activity is non-null and "prime_random_free" is false; in every other case it returns false
     * without opening anything.
     */
    public static boolean openPrimeFeatures(Activity activity) {
        if (AppUtil.isFeatureUnlock(activity)) {
            return false;
        } else if (activity == null) {
            return false;
        } else if (PreferenceManager.getDefaultSharedPreferences(activity)
                .getBoolean("prime_random_free", false)) {
            return false;
        } else {
            ABCPrimeFeaturesPrefActivity.startActivity(activity);
            return true;
        }
    }

    /**
     * Decides whether to show the rate dialog, checking in order: features unlocked, null
     * activity, the "show_prime_rate_flag" preference, the marker file, then the click count and
     * the time since the last showing. Returns true only when the dialog was shown.
     */
    public static boolean maybeShowRatePrompt(Activity activity) {
        if (AppUtil.isFeatureUnlock(activity)) {
            return false;
        } else if (activity == null) {
            return false;
        } else if (!PreferenceHelper.getInstance(activity)
                .getBoolean("launcher_extra_pre_name", "show_prime_rate_flag", true)) {
            return false;
        } else {
            try {
                String rateFileDirPath = FileUtil.getBasePath() + "/.rate_prime/";
                // The marker file is written by clearRatePromptFlag; finding it turns the flag
                // off, so later calls stop at the flag check without touching the file system.
                if (new File(rateFileDirPath).exists()) {
                    PreferenceHelper.getInstance(activity)
                            .putBoolean("launcher_extra_pre_name", "show_prime_rate_flag", false);
                    return false;
                }
            } catch (Exception e2) {
            }

            // A zero count may only mean the process restarted, so the stored count is loaded; a
            // stored 0 leaves it at 0 and the load simply repeats next time.
            if (rateClickCount == 0) {
                PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(activity);
                HashMap preferencesCache = preferenceHelper.preferencesCache;
                // Looks up the cached SharedPreferences for the file and creates and caches it on
                // first use, so later lookups reuse the same instance.
                SharedPreferences preferences =
                        (SharedPreferences) preferencesCache.get("launcher_extra_pre_name");
                if (preferences == null) {
                    preferences = preferenceHelper.context
                            .getSharedPreferences("launcher_extra_pre_name", 0);
                    preferencesCache.put("launcher_extra_pre_name", preferences);
                }
                rateClickCount = preferences.getInt("show_prime_rate_click", 0);
            }
            PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(activity);
            HashMap preferencesCache = preferenceHelper.preferencesCache;
            SharedPreferences preferences =
                    (SharedPreferences) preferencesCache.get("launcher_extra_pre_name");
            if (preferences == null) {
                preferences = preferenceHelper.context
                        .getSharedPreferences("launcher_extra_pre_name", 0);
                preferencesCache.put("launcher_extra_pre_name", preferences);
            }
            // Default -1 lets the time check pass when the prompt has never been shown.
            long inputMillis = preferences.getLong("show_prime_rate_last", -1L);
            long currentTime = System.currentTimeMillis();
            // The prompt is shown on every fifth call, at least five minutes apart.
            if (rateClickCount % 5 != 0 || currentTime - inputMillis <= 300000L) {
                // Worked example: counts 1 to 4 land here and are raised to 5. At 5 the dialog
                // shows only if more than 300000 ms have passed since the last showing; otherwise
                // the count goes to 6 and the next chance is at 10.
                rateClickCount += 1;
                PreferenceHelper.getInstance(activity)
                        .putInt(rateClickCount, "launcher_extra_pre_name", "show_prime_rate_click");
                return false;
            }
            // The count and the showing time are both updated, so the next showing needs five more
            // calls and five more minutes.
            rateClickCount += 1;
            PreferenceHelper.getInstance(activity)
                    .putLong("launcher_extra_pre_name", currentTime, "show_prime_rate_last");
            RateDialog rateDialog = new RateDialog(activity);
            String resources = activity.getResources().getString(R.string.ab_rate_dialog_title);
            TextView titleView = rateDialog.titleView;
            if (titleView != null) {
                titleView.setText(resources);
            }
            String resources2 = activity.getResources().getString(R.string.ab_rate_dialog_msg);
            TextView messageView = rateDialog.messageView;
            if (messageView != null) {
                messageView.setText(resources2);
            }
            rateDialog.show();
            // Listeners are assigned after show() and are read from these fields.
            rateDialog.positiveListener = new WidgetClickListener(activity, 2);
            rateDialog.negativeListener = new DismissListener();
            PreferenceHelper.getInstance(activity)
                    .putInt(rateClickCount, "launcher_extra_pre_name", "show_prime_rate_click");
            return true;
        }
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        // Type erasure makes this cast unchecked, so the original throwable is thrown as is. The
        // RuntimeException return type lets callers write "throw sneakyRethrow(th)", so the
        // compiler sees that the method ends there.
        throw (T) thrown;
    }
}
