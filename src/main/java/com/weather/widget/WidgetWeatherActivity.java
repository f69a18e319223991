/*
 * Fetches a city's weather from a configured server with OkHttp and stores the raw JSON reply
 * under "data" in a private preference file. The display fields (city, temperature, high, low,
 * condition) are then derived from that reply in the chosen unit. refresh runs fetch, store and
 * showUnit, then parseWeather, and passes the result to the registered listeners and an optional
 * callback. Widgets register through LISTEN_WHILE_ATTACHED. prepare uses the time stamp of the
 * last successful store.
 */
package com.weather.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.model.creative.launcher.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import task.AsyncTaskRunner;

public class WidgetWeatherActivity extends Activity {
    /**
     * A private preference file that holds the raw reply, the derived fields, the unit and the
     * server address.
     */
    public static final String PREF_NAME = "widget_weather_preference";
    /** The weather service's address, for example "http://10.0.2.2:8080/"; nothing is fetched without it. */
    public static final String KEY_SERVER = "weather_server";
    /**
     * Four hours in milliseconds: 14,400,000.
     */
    private static final long UPDATE_INTERVAL = 4 * 3600000L;
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * Static, so listeners stay here until they are removed; addListener keeps duplicates out.
     */
    private static final ArrayList<WeatherUpdateListener> sListeners = new ArrayList<>();

    private EditText cityEdit;
    private Button unitButton;

    public static SharedPreferences getWeatherData(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Fills info (a new one when null) from the stored current weather; null when none is stored.
     */
    public static WeatherInfo parseWeather(SharedPreferences prefs, WeatherInfo info) {
        String city = prefs.getString("city", null);
        // The city marks stored weather, because showUnit writes it together with the other
        // fields.
        if (city == null) {
            return null;
        }
        if (info == null) {
            info = new WeatherInfo();
        }
        info.city = city;
        info.temperature = prefs.getString("temperature", "");
        info.highTemp = prefs.getString("high_temp", "");
        info.lowTemp = prefs.getString("low_temp", "");
        info.condition = prefs.getString("condition", "");
        return info;
    }

    /**
     * The stored hourly forecast, or null when none of its hours is still ahead.
     */
    public static WeatherForecast loadForecast(Context context) {
        WeatherForecast forecast = new WeatherForecast();
        long now = System.currentTimeMillis() / 1000L;
        boolean ahead = false;
        try {
            // With no stored reply, the "{}" default has no "hourly" array, so the loop is skipped
            // and the result is null.
            JSONArray hours = new JSONObject(getWeatherData(context).getString("data", "{}")).optJSONArray("hourly");
            for (int i = 0; hours != null && i < hours.length(); i++) {
                JSONObject hour = hours.getJSONObject(i);
                HourlyWeather hourly = new HourlyWeather();
                // A missing time or temperature throws and makes the whole forecast null. A
                // missing condition is left as null, and HourlyWeather.getIconRes then gives -1.
                hourly.time = hour.getLong("time");
                hourly.temperature = hour.getString("temperature");
                hourly.condition = hour.optString("condition", null);
                forecast.hourlyList.add(hourly);
                // Past hours stay in the list; a single hour after now is enough to keep the
                // forecast.
                ahead |= now < hourly.time;
            }
        } catch (Exception e) {
            return null;
        }
        return ahead ? forecast : null;
    }

    /**
     * Converts a Fahrenheit value such as "77" to rounded Celsius ("25"); text that is not a
     * number comes back unchanged.
     */
    public static String convertToCelsius(String fahrenheit) {
        try {
            float f = Float.parseFloat(fahrenheit.trim());
            // For example "77" gives (77 - 32) * 5 / 9 = 25, and "100" gives 37.8, which rounds to
            // "38". A null input throws inside the try and comes back as null.
            return String.valueOf(Math.round((f - 32f) * 5f / 9f));
        } catch (Exception e) {
            return fahrenheit;
        }
    }

    /**
     * Views given this listener must implement WeatherUpdateListener or the cast throws. Because
     * it adds on attach and removes on detach, only views in a window are notified, and detached
     * views are not held by the static list.
     */
    public static final View.OnAttachStateChangeListener LISTEN_WHILE_ATTACHED = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View view) {
            addListener((WeatherUpdateListener) view);
        }

        @Override
        public void onViewDetachedFromWindow(View view) {
            removeListener((WeatherUpdateListener) view);
        }
    };

    public static void addListener(WeatherUpdateListener listener) {
        if (!sListeners.contains(listener)) {
            sListeners.add(listener);
        }
    }

    public static void removeListener(WeatherUpdateListener listener) {
        sListeners.remove(listener);
    }

    /** Asks the weather service for the city; the reply's text, or null when there is none. */
    static String fetch(Context context, String city) {
        // An empty or unparseable address gives null, so nothing is fetched.
        HttpUrl server = HttpUrl.parse(getWeatherData(context).getString(KEY_SERVER, ""));
        if (server == null || TextUtils.isEmpty(city)) {
            return null;
        }
        HttpUrl url = server.newBuilder().addPathSegment("weather").addQueryParameter("city", city).build();
        // execute blocks the calling thread, and Android rejects network calls on the main thread,
        // so this must run in the background. A non-2xx status or any I/O error gives null.
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            return response.isSuccessful() ? response.body().string() : null;
        } catch (Exception e) {
            return null;
        }
    }

    static boolean store(Context context, String reply) {
        try {
            JSONObject data = new JSONObject(reply);
            // The value is only checked: a null reply, non-JSON text or a reply without a city
            // throws before anything is stored.
            data.getString("city");
            // commit writes synchronously, so showUnit reads this reply on the next line.
            getWeatherData(context).edit().putString("data", reply).commit();
            showUnit(context);
        } catch (Exception e) {
            return false;
        }
        // Reached only after success; prepare reads this stamp from the default preferences, not
        // from the weather file.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("time_stamp", System.currentTimeMillis()).commit();
        return true;
    }

    static void showUnit(Context context) throws Exception {
        SharedPreferences prefs = getWeatherData(context);
        // The raw reply stays in Fahrenheit, so switching units recomputes from it without a
        // fetch. With nothing stored, getString("city") on "{}" throws.
        JSONObject data = new JSONObject(prefs.getString("data", "{}"));
        boolean celsius = "C".equals(prefs.getString("unit", "F"));
        prefs.edit().putString("city", data.getString("city"))
                .putString("temperature", degrees(data.getString("temperature"), celsius))
                .putString("high_temp", degrees(data.getString("high"), celsius))
                .putString("low_temp", degrees(data.getString("low"), celsius))
                .putString("condition", data.optString("condition"))
                .commit();
    }

    private static String degrees(String fahrenheit, boolean celsius) {
        return celsius ? convertToCelsius(fahrenheit) + "°C" : fahrenheit + "°F";
    }

    /**
     * Fetches and stores the weather of the city in the background, then tells the registered
     * listeners and done (with null when the update failed) on the main thread.
     */
    public static void refresh(Context context, String city, WeatherUpdateListener done) {
        // The application context keeps the background work from holding on to an activity.
        Context app = context.getApplicationContext();
        // A one-element array lets both lambdas share the result, since captured locals must be
        // effectively final.
        boolean[] stored = new boolean[1];
        AsyncTaskRunner.execute(() -> stored[0] = store(app, fetch(app, city)), () -> {
            // On failure the listeners are not told and done receives null.
            WeatherInfo info = stored[0] ? parseWeather(getWeatherData(app), null) : null;
            if (info != null) {
                notifyUpdated(info);
            }
            if (done != null) {
                done.onUpdated(info);
            }
        });
    }

    static void notifyUpdated(WeatherInfo info) {
        // Iterates over a copy, so a listener that adds or removes itself during onUpdated cannot
        // break the loop.
        for (WeatherUpdateListener listener : new ArrayList<>(sListeners)) {
            listener.onUpdated(info);
        }
    }

    /**
     * Brings the stored weather up to date before the screen opens, when the last update is more
     * than four hours old.
     */
    public static void prepare(Context context) {
        long stamp = PreferenceManager.getDefaultSharedPreferences(context).getLong("time_stamp", 0L);
        String city = getWeatherData(context).getString("city", null);
        // A stamp of 0 means nothing has been stored successfully yet, so there is no refresh. A
        // stamp five hours old is 18,000,000 ms, more than 14,400,000, so it refreshes.
        if (city != null && stamp != 0L && System.currentTimeMillis() - stamp > UPDATE_INTERVAL) {
            refresh(context, city, null);
        }
    }

    public static void start(View host) {
        Context context = host.getContext();
        Intent intent = new Intent(context, WidgetWeatherActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_widget_weather);
        cityEdit = findViewById(R.id.weather_city_edit);
        unitButton = findViewById(R.id.weather_unit);
        findViewById(R.id.weather_city_set).setOnClickListener(v -> {
            // The button stays disabled until the refresh finishes, so repeated taps cannot start
            // overlapping requests. An empty city fails in fetch and shows the toast.
            v.setEnabled(false);
            refresh(this, cityEdit.getText().toString().trim(), info -> {
                v.setEnabled(true);
                if (info == null) {
                    Toast.makeText(this, R.string.weather_update_failed, Toast.LENGTH_SHORT).show();
                }
                bind();
            });
        });
        unitButton.setOnClickListener(v -> {
            SharedPreferences prefs = getWeatherData(this);
            // Toggles the unit; because the default is F, the first tap gives C.
            prefs.edit().putString("unit", "C".equals(prefs.getString("unit", "F")) ? "F" : "C").commit();
            try {
                showUnit(this);
                notifyUpdated(parseWeather(prefs, null));
            } catch (Exception e) {
                // nothing stored yet: the unit applies to the next update
            }
            bind();
        });
        bind();
    }

    private void bind() {
        SharedPreferences prefs = getWeatherData(this);
        WeatherInfo info = parseWeather(prefs, null);
        unitButton.setText("C".equals(prefs.getString("unit", "F")) ? "°C" : "°F");
        TextView city = findViewById(R.id.city_tv);
        ImageView icon = findViewById(R.id.weather_icon_iv);
        if (info == null) {
            city.setText(R.string.weather_unavailable);
            icon.setImageDrawable(null);
            return;
        }
        // The field is filled only when it is empty, so a rebind after a refresh keeps what the
        // user typed.
        if (TextUtils.isEmpty(cityEdit.getText())) {
            cityEdit.setText(info.city);
        }
        city.setText(info.city);
        icon.setImageResource(info.getIconRes());
        ((TextView) findViewById(R.id.temperature_tv)).setText(info.temperature);
        ((TextView) findViewById(R.id.temp_range_tv)).setText(info.highTemp + "/" + info.lowTemp);
        ((TextView) findViewById(R.id.condition_tv)).setText(info.condition);
    }
}
