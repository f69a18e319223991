/*
 * Tests the weather views with a MockWebServer. reply() builds the JSON body that the code stores
 * or fetches, and serve() queues a response and saves the mock's URL as the weather server. The
 * tests cover the workspace widget, the galaxy widget's text colour, the toolbox card, the weather
 * screen's city and unit controls and listeners, and the weather clock's refresh when the user is
 * present. Stored weather and listeners live in WidgetWeatherActivity's static state, so most
 * tests remove the view or listener they added.
 */
package com.weather.widget;

import static org.junit.Assert.*;
import static testing.Jobs.*;

import android.app.*;
import android.content.*;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.*;
import android.widget.TextView;
import app.weather.*;
import com.model.creative.launcher.*;
import com.welrovan.toolboxlib.ToolboxActivity;
import com.welrovan.toolboxlib.views.ToolboxWeatherView;
import java.util.*;
import okhttp3.mockwebserver.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WeatherTest {
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final MockWebServer server = new MockWebServer();

    /** 77/80/60 °F now; hourly 70 °F half an hour ago and 71 °F in half an hour. */
    private static String reply(String city) {
        // Times are Unix seconds, so the two hourly entries lie 1800 s before and 1800 s after
        // now.
        long now = System.currentTimeMillis() / 1000;
        return "{\"city\":\"" + city + "\",\"temperature\":\"77\",\"high\":\"80\",\"low\":\"60\",\"condition\":\"Sunny\",\"hourly\":[{\"time\":"
                + (now - 1800) + ",\"temperature\":\"70\"},{\"time\":" + (now + 1800) + ",\"temperature\":\"71\"}]}";
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private void serve(MockResponse response) {
        server.enqueue(response);
        // commit writes synchronously, so the server URL can be read before the next request.
        WidgetWeatherActivity.getWeatherData(app).edit().putString(WidgetWeatherActivity.KEY_SERVER, server.url("/").toString()).commit();
    }

    @Test
    public void workspaceWidgetShowsTheStoredWeatherFromTheNextHourAndOpensTheScreen() throws Exception {
        // With unit C the widget converts: 77 °F gives 25 °C, and 71 °F gives 21.7 °C, which is
        // shown as 22.
        WidgetWeatherActivity.getWeatherData(app).edit().putString("unit", "C").commit();
        WidgetWeatherActivity.store(app, reply("Paris"));
        WeatherWidgetView widget = (WeatherWidgetView) widget(launcher(), "Weather");
        // The first hourly row should show the entry after now (71 °F), not the one half an hour
        // ago.
        HourlyRow first = (HourlyRow) widget.hourlyRows.get(0);
        idleUntil(() -> first.tempText.length() > 0);
        assertEquals("25°C", text(widget.temperatureText));
        assertEquals("22°C", text(first.tempText));
        widget.container.performClick();
        started(WidgetWeatherActivity.class);
        ((ViewGroup) widget.getParent()).removeView(widget);
    }

    @Test
    public void galaxyWidgetTurnsBlackOnALightWallpaperAndFollowsAWallpaperChange() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("weather_icon_color", true).commit();
        // A white wallpaper with the dark-text hint, while icon colouring is on, should make the
        // city text black.
        WallpaperColorHolder.getInstance().colors = new WallpaperColors(Color.valueOf(Color.WHITE), null, null, WallpaperColors.HINT_SUPPORTS_DARK_TEXT);
        WeatherHostView host = (WeatherHostView) widget(launcher(), "Galaxy weather");
        assertEquals(Color.BLACK, host.weatherWidget.cityText.getCurrentTextColor());
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        idle();
        // After the wallpaper-changed broadcast the widget is expected to be out of dark mode.
        assertFalse(host.weatherWidget.darkMode);
        ((ViewGroup) host.getParent()).removeView(host);
    }

    @Test
    public void toolboxCardShowsTheFailedStateThenTheStoredWeatherAndOpensTheScreen() throws Exception {
        launcher().findViewById(R.id.toolbox_button).performClick();
        ToolboxWeatherView card = started(ToolboxActivity.class).findViewById(R.id.toolbox_weather);
        // No weather is stored yet, so the card first shows the failed layout with the unavailable
        // text.
        assertEquals(View.VISIBLE, card.binding.failedLayout.getVisibility());
        assertEquals(app.getString(R.string.weather_unavailable), text(card.binding.failedLayout));
        WidgetWeatherActivity.store(app, reply("Paris"));
        // notifyUpdated makes the card read the stored weather; the temperature appears
        // unconverted as 77°.
        WidgetWeatherActivity.notifyUpdated(null);
        idleUntil(() -> card.binding.dailyHour1Temp.length() > 0);
        assertEquals("77°", text(card.binding.temperatureTv));
        card.performClick();
        started(WidgetWeatherActivity.class);
        ((ViewGroup) card.getParent()).removeView(card);
    }

    @Test
    public void weatherScreenSetsTheCityAndTheUnitAndNotifiesTheListeners() throws Exception {
        // The first fetch gets HTTP 500 and the second gets the Oslo reply.
        serve(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setBody(reply("Oslo")));
        WidgetWeatherActivity.store(app, reply("Paris"));
        ArrayList<String> heard = new ArrayList<>();
        WeatherUpdateListener listener = info -> heard.add(info.temperature);
        WidgetWeatherActivity.addListener(listener);
        WidgetWeatherActivity screen = Robolectric.buildActivity(WidgetWeatherActivity.class).setup().get();
        ((TextView) screen.findViewById(R.id.weather_city_edit)).setText("Oslo");
        View set = screen.findViewById(R.id.weather_city_set);
        // The first set hits the 500: a failure toast appears and the city stays Paris.
        set.performClick();
        idleUntil(() -> app.getString(R.string.weather_update_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Paris", text(screen.findViewById(R.id.city_tv)));
        set.performClick();
        idleUntil(() -> text(screen.findViewById(R.id.city_tv)).equals("Oslo"));
        screen.findViewById(R.id.weather_unit).performClick();
        // The listener heard 77°F from the Oslo update, then 25°C after the unit button switched
        // the unit.
        assertEquals("[77°F, 25°C]", heard.toString());
        WidgetWeatherActivity.removeListener(listener);
    }

    @Test
    public void clockRefreshesWeatherOlderThanFourHoursWhenTheUserIsPresent() throws Exception {
        serve(new MockResponse().setBody(reply("Oslo")));
        WidgetWeatherActivity.getWeatherData(app).edit().putString("city", "Rome").commit();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Stores a string where a timestamp is expected; the user-present handler is expected to
        // remove it.
        prefs.edit().putString("time_stamp", "soon").commit();
        widget(launcher(), "Weather clock");
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        idle();
        assertFalse(prefs.contains("time_stamp"));
        // Five hours is older than four, so the next user-present fetches again using the stored
        // city Rome, and the reply then replaces the city with Oslo.
        prefs.edit().putLong("time_stamp", System.currentTimeMillis() - 5 * 3600000L).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        idleUntil(() -> "Oslo".equals(WidgetWeatherActivity.getWeatherData(app).getString("city", null)));
        assertEquals("/weather?city=Rome", server.takeRequest().getPath());
    }
}
