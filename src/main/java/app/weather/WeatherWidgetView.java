/*
 * Shows current weather plus six hourly rows in a launcher widget, reading stored weather data and
 * either binding it directly or handing it to a background forecast task. setupViews must run
 * first: it inflates the layout and fills the view fields and the hourly row list that bindWeather
 * and onMeasure use. bindWeather fills rows from a forecast when one is given, or else estimates
 * hourly temperatures from the daily low and high and caches them per hour. onMeasure shrinks each
 * text to a fixed share of the widget height and squeezes padding when the content still does not
 * fit.
 */
package app.weather;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.model.creative.launcher.CellLayout;
import com.model.creative.widget.OSWidgetContainer;
import com.weather.widget.HourlyWeather;
import com.weather.widget.WeatherClickListener;
import com.weather.widget.WeatherForecast;
import com.weather.widget.WeatherInfo;
import com.weather.widget.WeatherUpdateListener;
import com.weather.widget.WidgetWeatherActivity;

import tasks.AsyncTaskRunner;
import widget.WidgetBaseView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class WeatherWidgetView extends WidgetBaseView implements WeatherUpdateListener {
    public TextView cityText;
    public TextView temperatureText;
    public TextView rangeText;
    /**
     * Records the unit the cached estimates were computed in; a change of the unit preference
     * clears temperatureCache.
     */
    public boolean useCelsius;
    public ImageView iconView;
    public TextView conditionText;
    /**
     * Layout resource inflated by initViews.
     */
    public int layoutId;
    /**
     * Holds the HourlyRow entries in display order; row i shows the i-th hour counted from the
     * next whole hour.
     */
    public ArrayList hourlyRows;
    /**
     * Maps an hour of day (0 to 23) to an estimated temperature, used only when no forecast is
     * given; it is cleared on a unit or city change.
     */
    public HashMap temperatureCache;
    public ViewGroup contentContainer;
    public ImageView cityIcon;

    public WeatherWidgetView(Context context) {
        super(context);
        this.layoutId = 2131559124;
    }

    @Override
    public String getTitle() {
        return this.getResources().getString(2131953720);
    }

    @Override
    public final void setupViews() {
        super.setupViews();
        // The layout id is reset before initViews inflates it, and onUpdated runs last because
        // binding needs the views found there.
        this.resetLayoutId();
        this.initViews();
        this.onUpdated(null);
    }

    public void initViews() {
        // Fresh lists on each call, so running initViews again drops rows and estimates built for
        // an earlier layout.
        this.hourlyRows = new ArrayList();
        this.temperatureCache = new HashMap();
        // Inflates into container with attachToRoot true, so the views below are found through
        // this view's findViewById.
        LayoutInflater.from(this.activity).inflate(this.layoutId, this.container, true);
        OSWidgetContainer container = this.container;
        container.startColor = -13727553;
        container.endColor = -10245942;
        this.cityText = (TextView) this.findViewById(2131364229);
        this.temperatureText = (TextView) this.findViewById(2131363919);
        this.rangeText = (TextView) this.findViewById(2131363920);
        this.conditionText = (TextView) this.findViewById(2131364235);
        this.iconView = (ImageView) this.findViewById(2131364225);
        this.contentContainer = (ViewGroup) this.findViewById(2131364222);
        this.cityIcon = (ImageView) this.findViewById(2131364231);
        this.container.setOnClickListener(new WeatherClickListener(this, 14));

        // Each row groups a time, icon and temperature view; the order of the add calls fixes the
        // order in which bindWeather fills the rows.
        TextView timeText = (TextView) this.findViewById(2131362291);
        TextView tempText = (TextView) this.findViewById(2131362290);
        ImageView icon = (ImageView) this.findViewById(2131362289);
        this.hourlyRows.add(new HourlyRow(timeText, icon, tempText));
        timeText = (TextView) this.findViewById(2131362295);
        tempText = (TextView) this.findViewById(2131362294);
        icon = (ImageView) this.findViewById(2131362293);
        this.hourlyRows.add(new HourlyRow(timeText, icon, tempText));
        timeText = (TextView) this.findViewById(2131362299);
        tempText = (TextView) this.findViewById(2131362298);
        icon = (ImageView) this.findViewById(2131362297);
        this.hourlyRows.add(new HourlyRow(timeText, icon, tempText));
        timeText = (TextView) this.findViewById(2131362303);
        tempText = (TextView) this.findViewById(2131362302);
        icon = (ImageView) this.findViewById(2131362301);
        this.hourlyRows.add(new HourlyRow(timeText, icon, tempText));
        timeText = (TextView) this.findViewById(2131362307);
        tempText = (TextView) this.findViewById(2131362306);
        icon = (ImageView) this.findViewById(2131362305);
        this.hourlyRows.add(new HourlyRow(timeText, icon, tempText));
        timeText = (TextView) this.findViewById(2131362311);
        tempText = (TextView) this.findViewById(2131362310);
        icon = (ImageView) this.findViewById(2131362309);
        this.hourlyRows.add(new HourlyRow(timeText, icon, tempText));
    }

    /**
     * Restores the same layout id the constructor sets; setupViews calls it just before initViews
     * inflates layoutId.
     */
    public void resetLayoutId() {
        this.layoutId = 2131559124;
    }

    public void bindWeather(WeatherForecast forecast, WeatherInfo info) {
        // Labels start at the next whole hour: at 14:40 hour is 15, and at 23:10 it wraps to 0.
        int hour = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1) % 24;
        if (info != null) {
            this.iconView.setVisibility(VISIBLE);
            this.findViewById(2131364226).setVisibility(VISIBLE);
            View divider = this.findViewById(2131364224);
            if (divider != null) {
                divider.setVisibility(VISIBLE);
            }

            String unit;
            // The unit preference defaults to Fahrenheit. Switching either way clears the cache,
            // so estimates computed in the old unit are not shown with the new suffix.
            if (this.getContext().getSharedPreferences("widget_weather_preference", 0).getString("unit", "F").equals("C")) {
                if (!this.useCelsius) {
                    this.temperatureCache.clear();
                    this.useCelsius = true;
                }

                unit = "°C";
            } else {
                if (this.useCelsius) {
                    this.temperatureCache.clear();
                    this.useCelsius = false;
                }

                unit = "°F";
            }

            String city = info.city;
            // A different city means cached estimates belong to another place.
            if (!TextUtils.equals(city, this.cityText.getText())) {
                this.temperatureCache.clear();
            }

            this.cityText.setText(city);
            // If looking up the icon throws, a fixed fallback image is shown so binding carries
            // on.
            try {
                this.iconView.setImageResource(info.getIconRes());
            } catch (Exception e) {
                this.iconView.setImageResource(2131233525);
            }

            this.temperatureText.setText(info.temperature);
            this.rangeText.setText(info.highTemp + "/" + info.lowTemp);
            TextView extra = this.conditionText;
            if (extra != null) {
                extra.setText(info.condition);
            }

            // Unit suffixes are stripped before parsing. If the low value fails to parse both stay
            // 0; if only the high fails, low keeps its parsed value and high becomes 0.
            int low = 0;
            int high;
            try {
                low = Integer.parseInt(info.lowTemp.replace("°C", "").replace("°F", "").trim());
                high = Integer.parseInt(info.highTemp.replace("°C", "").replace("°F", "").trim());
            } catch (Exception e) {
                high = 0;
            }

            // Seconds since the epoch, the same scale as the time field of each hourly entry it is
            // compared with.
            long now = System.currentTimeMillis() / 1000L;
            if (forecast != null) {
                ArrayList hourlyList = forecast.hourlyList;

                // Start from the first forecast entry that is still in the future
                for (int start = 0; start < hourlyList.size(); ++start) {
                    if (now < ((HourlyWeather) hourlyList.get(start)).time) {
                        // Rows take consecutive entries from start, and their labels come from the
                        // hour counter, not from the entry times. If the list runs out, the
                        // remaining rows keep what they showed before.
                        for (int row = 0; row < this.hourlyRows.size(); ++row) {
                            int index = start + row;
                            if (index >= hourlyList.size()) {
                                return;
                            }

                            HourlyWeather hourly = (HourlyWeather) hourlyList.get(index);
                            HourlyRow hourlyRow = (HourlyRow) this.hourlyRows.get(row);
                            String temperature = hourly.temperature;
                            // Forecast values are converted only in Celsius mode; the unit suffix
                            // is appended either way.
                            if (this.useCelsius) {
                                temperature = WidgetWeatherActivity.convertToCelsius(temperature);
                            }

                            hourlyRow.tempText.setText(temperature + unit);
                            int iconRes = hourly.getIconRes();
                            // An hourly icon of -1 falls back to the day's icon.
                            if (iconRes == -1) {
                                iconRes = info.getIconRes();
                            }

                            hourlyRow.iconView.setImageResource(iconRes);
                            String time = hour + ":00";
                            hourlyRow.timeText.setText(time);
                            if (++hour == 24) {
                                hour = 0;
                            }
                        }
                        return;
                    }
                }
                // With a forecast the estimate path below is never reached; if no entry lies in
                // the future, the rows are left unchanged.
                return;
            }

            for (HourlyRow hourlyRow : (ArrayList<HourlyRow>) this.hourlyRows) {
                int key = hour % 24;
                // A cache hit reuses the earlier estimate; on a miss the whole curve is rebuilt
                // and the key is read again.
                Integer cached = (Integer) this.temperatureCache.get(key);
                if (cached == null) {
                    // No forecast: estimate hourly temperatures between the daily low and high
                    int difference = high - low;
                    // Hours 14 and 15 take the high and hours 23, 0 and 1 the low, but these are
                    // written only when one of those hours is the key being looked up.
                    if (key == 14 || key == 15) {
                        Integer highValue = high;
                        this.temperatureCache.put(14, highValue);
                        this.temperatureCache.put(15, highValue);
                    }

                    if (key == 0 || key == 1 || key == 23) {
                        Integer lowValue = low;
                        this.temperatureCache.put(0, lowValue);
                        this.temperatureCache.put(1, lowValue);
                        this.temperatureCache.put(23, lowValue);
                    }

                    // Temperatures rise over 13 steps from the low toward 13:00 and fall over 7
                    // steps from the high toward 22:00. With low 10 and high 23, riseStep is 1.0
                    // and fallStep about 1.857: hour 2 gets ceil(11) = 11, hour 13 gets min(23,
                    // 23) = 23, hour 16 gets floor(21.14) = 21, and hour 21 gets ceil(11.86) = 12.
                    float range = difference;
                    float riseStep = range / 13.0F;
                    float fallStep = range / 7.0F;
                    float lowFloat = low;
                    this.temperatureCache.put(2, (int) Math.ceil(riseStep * 1.0F + lowFloat));
                    this.temperatureCache.put(3, (int) Math.ceil(riseStep * 2.0F + lowFloat));
                    this.temperatureCache.put(4, (int) Math.ceil(riseStep * 3.0F + lowFloat));
                    this.temperatureCache.put(5, (int) Math.ceil(riseStep * 4.0F + lowFloat));
                    this.temperatureCache.put(6, (int) Math.ceil(riseStep * 5.0F + lowFloat));
                    this.temperatureCache.put(7, (int) Math.ceil(riseStep * 6.0F + lowFloat));
                    this.temperatureCache.put(8, (int) Math.ceil(8.0F * riseStep + lowFloat));
                    this.temperatureCache.put(9, (int) Math.ceil(9.0F * riseStep + lowFloat));
                    this.temperatureCache.put(10, (int) Math.floor(10.0F * riseStep + lowFloat));
                    this.temperatureCache.put(11, (int) Math.floor(11.0F * riseStep + lowFloat));
                    this.temperatureCache.put(12, (int) Math.floor(12.0F * riseStep + lowFloat));
                    // The min clamp keeps the last rising hour from passing the high, and the max
                    // clamp on hour 22 keeps the last falling hour from dropping under the low.
                    this.temperatureCache.put(13, (int) Math.min(high, Math.floor(riseStep * 13.0F + lowFloat)));
                    float highFloat = high;
                    this.temperatureCache.put(16, (int) Math.floor(highFloat - 1.0F * fallStep));
                    this.temperatureCache.put(17, (int) Math.floor(highFloat - 2.0F * fallStep));
                    this.temperatureCache.put(18, (int) Math.floor(highFloat - 3.0F * fallStep));
                    this.temperatureCache.put(19, (int) Math.ceil(highFloat - 4.0F * fallStep));
                    this.temperatureCache.put(20, (int) Math.ceil(highFloat - 5.0F * fallStep));
                    this.temperatureCache.put(21, (int) Math.ceil(highFloat - 6.0F * fallStep));
                    this.temperatureCache.put(22, (int) Math.max(low, Math.ceil(highFloat - fallStep * 7.0F)));
                    cached = (Integer) this.temperatureCache.get(key);
                }

                int temperature = cached;
                hourlyRow.tempText.setText(temperature + unit);
                // Estimated rows all show the day's icon, since no per-hour icon exists on this
                // path.
                hourlyRow.iconView.setImageResource(info.getIconRes());
                String time = hour + ":00";
                hourlyRow.timeText.setText(time);
                hour++;
                if (hour == 24) {
                    hour = 0;
                }
            }
        } else {
            // Without weather info, the city line shows a placeholder string, every text is
            // blanked, row images are cleared and the main icon is hidden until a later bind with
            // info makes it visible again.
            this.cityText.setText(this.getResources().getString(2131951873));
            this.temperatureText.setText("");
            this.rangeText.setText("");
            TextView extra = this.conditionText;
            if (extra != null) {
                extra.setText("");
            }

            for (HourlyRow hourlyRow : (ArrayList<HourlyRow>) this.hourlyRows) {
                hourlyRow.tempText.setText("");
                hourlyRow.iconView.setImageDrawable(null);
                hourlyRow.timeText.setText("");
            }

            this.iconView.setVisibility(GONE);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default measurement runs first so that iconView has a measured height to read below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ViewGroup.LayoutParams containerParams = this.container.getLayoutParams();
        // height starts as the container's layout height and is replaced below when a row span is
        // known.
        int height = containerParams.height;
        ViewGroup.LayoutParams cellParams = this.getLayoutParams();
        View view = this;

        // Walk up a few parents looking for the cell layout params
        for (int depth = 0; depth < 6 && !(cellParams instanceof CellLayout.LayoutParams); cellParams = view.getLayoutParams(), depth++) {
            // At most six ancestors are checked, stopping early at a null parent; cellParams ends
            // up as the last layout params read.
            view = (ViewGroup) view.getParent();
            if (view == null) {
                break;
            }
        }

        // Spans set on this view take priority over the cell layout's vertical span. The container
        // height is divided per row and doubled, for example 600 over a span of 4 gives 600 / 4 *
        // 2 = 300, with the integer division done first.
        if (this.spanX > 0 && this.spanY > 0) {
            height = containerParams.height / this.spanY * 2;
        } else if (cellParams instanceof CellLayout.LayoutParams) {
            CellLayout.LayoutParams params = (CellLayout.LayoutParams) cellParams;
            height = containerParams.height / params.cellVSpan * 2;
        }

        double widgetHeight = height;

        // Shrink each text until it fits its share of the widget height
        this.cityText.setTextSize(14.0F);
        int cityHeight;
        while (true) {
            // measure(0, 0) passes unspecified specs, so the text reports its natural height. The
            // size starts in sp, and each shrink step sets pixels (unit 0), lowering it by 2 px
            // until the height is at most 12% of widgetHeight; with widgetHeight 300 the limit is
            // 36 px.
            this.cityText.measure(0, 0);
            cityHeight = this.cityText.getMeasuredHeight();
            if (!(0.12 * widgetHeight < cityHeight)) {
                break;
            }
            TextView text = this.cityText;
            text.setTextSize(0, (int) (text.getTextSize() - 2.0F));
        }

        ((View) this.cityIcon.getParent()).measure(0, View.MeasureSpec.makeMeasureSpec(cityHeight, View.MeasureSpec.EXACTLY));
        // The city icon and its parent are measured to exactly the city text height, so the icon
        // is square and matches the text line.
        this.cityIcon.measure(View.MeasureSpec.makeMeasureSpec(cityHeight, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(cityHeight, View.MeasureSpec.EXACTLY));
        // Same shrinking as the city text, with the limit at 28.8% of widgetHeight.
        this.temperatureText.setTextSize(43.0F);
        int temperatureHeight;
        while (true) {
            this.temperatureText.measure(0, 0);
            temperatureHeight = this.temperatureText.getMeasuredHeight();
            if (!(0.288 * widgetHeight < temperatureHeight)) {
                break;
            }
            TextView text = this.temperatureText;
            text.setTextSize(0, (int) (text.getTextSize() - 2.0F));
        }

        // The main icon is not resized; its height from super.onMeasure only counts toward the
        // padding check below.
        int iconHeight = this.iconView.getMeasuredHeight();
        // Same shrinking again, with the limit at 11.5% of widgetHeight.
        this.rangeText.setTextSize(13.0F);
        int rangeHeight;
        while (true) {
            this.rangeText.measure(0, 0);
            rangeHeight = this.rangeText.getMeasuredHeight();
            if (!(0.115 * widgetHeight < rangeHeight)) {
                break;
            }
            TextView text = this.rangeText;
            text.setTextSize(0, (int) (text.getTextSize() - 2.0F));
        }

        // The condition text copies the range text size and has no height limit of its own.
        this.conditionText.setTextSize(0, this.rangeText.getTextSize());
        this.conditionText.measure(0, 0);
        int conditionHeight = this.conditionText.getMeasuredHeight();
        // Only the first row's time text is tested against 11% of widgetHeight; the size found is
        // then copied to the time and temperature text of every row.
        if (this.hourlyRows.size() > 0) {
            HourlyRow firstRow = (HourlyRow) this.hourlyRows.get(0);
            firstRow.timeText.setTextSize(12.0F);
            TextView timeText = firstRow.timeText;
            timeText.measure(0, 0);
            int rowHeight = timeText.getMeasuredHeight();
            // textSize stays -1 when the starting size already fits, and in that case every row
            // keeps its current text sizes.
            float textSize = -1.0F;

            while (0.11 * widgetHeight < rowHeight) {
                timeText.setTextSize(0, (int) (timeText.getTextSize() - 2.0F));
                timeText.measure(0, 0);
                rowHeight = timeText.getMeasuredHeight();
                textSize = timeText.getTextSize();
            }

            if (textSize > 0.0F) {
                for (HourlyRow hourlyRow : (ArrayList<HourlyRow>) this.hourlyRows) {
                    hourlyRow.timeText.setTextSize(0, textSize);
                    TextView tempText = hourlyRow.tempText;
                    tempText.setTextSize(0, textSize);
                    // Both texts are measured at exactly the first row's height before their
                    // parent is remeasured.
                    int heightSpec = View.MeasureSpec.makeMeasureSpec(rowHeight, View.MeasureSpec.EXACTLY);
                    View rowTime = hourlyRow.timeText;
                    rowTime.measure(0, heightSpec);
                    tempText.measure(0, View.MeasureSpec.makeMeasureSpec(rowHeight, View.MeasureSpec.EXACTLY));
                    ((ViewGroup) rowTime.getParent()).measure(0, 0);
                }
            }
        }

        View container = this.contentContainer;
        if (container != null) {
            int paddingTop = container.getPaddingTop();
            int paddingBottom = this.contentContainer.getPaddingBottom();
            // When the measured parts leave less room than the container's vertical padding, the
            // leftover is split evenly into top and bottom padding: height 300 with parts
            // totalling 280 leaves 20, so each side gets 10.
            int remaining = height - cityHeight - temperatureHeight - iconHeight - rangeHeight - conditionHeight;
            if (remaining < paddingBottom + paddingTop) {
                ViewGroup content = this.contentContainer;
                int paddingLeft = content.getPaddingLeft();
                int halfPadding = remaining / 2;
                content.setPadding(paddingLeft, halfPadding, this.contentContainer.getPaddingRight(), halfPadding);
            }
        }
    }

    @Override
    public final void onUpdated(WeatherInfo info) {
        // The argument is ignored and the stored weather data is reread and parsed. Parsed data
        // goes to a ForecastTask on the background runner, while missing data binds the empty
        // state at once.
        WeatherInfo weather = WidgetWeatherActivity.parseWeather(WidgetWeatherActivity.getWeatherData(this.getContext()), null);
        if (weather != null) {
            AsyncTaskRunner.execute(new ForecastTask(6, this, weather), null);
        } else {
            this.bindWeather(null, null);
        }
    }
}
