/*
 * Shows a weather card with the city, current icon, temperature, range and condition, plus a row
 * of six hourly slots. Data comes from WidgetWeatherActivity's stored weather preferences:
 * onUpdated parses them and either hands them to a background ActionTask or shows the failure
 * state. showWeather fills the hourly row from a forecast when one is given. Otherwise it
 * estimates each hour from the day's low and high, caching the estimates in hourTempCache. That
 * cache is cleared whenever the unit or the displayed city changes, and isCelsius tracks the unit
 * last used.
 */
package com.welrovan.toolboxlib.views

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.databinding.DataBindingUtil

import app.ui.ActionClickListener
import app.ui.ActionTask

import com.welrovan.toolboxlib.R

import com.weather.widget.WeatherInfo as WeatherData
import com.weather.widget.WeatherForecast
import com.weather.widget.WeatherUpdateListener
import com.weather.widget.WidgetWeatherActivity

import com.welrovan.toolboxlib.databinding.ViewToolboxWeatherBinding

import java.util.Calendar

import kotlin.jvm.internal.Ref
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

import wallpaper.TaskExecutor

@SuppressLint("UseCompatLoadingForDrawables", "SetTextI18n")
internal class ToolboxWeatherView : ToolboxWidgetView, WeatherUpdateListener {
    @JvmField
    val binding: ViewToolboxWeatherBinding

    @JvmField
    val hourlyViews: ArrayList<HourViewHolder>

    /**
     * Maps hour of day (0–23) to an estimated temperature. It is used only when no forecast is
     * passed to showWeather. It is filled lazily and is cleared on a unit or city change, so the
     * estimates always match the current low and high.
     */
    @JvmField
    val hourTempCache: HashMap<Int, Int>

    /**
     * Records the unit last shown. Flipping it clears hourTempCache. In the forecast path, it also
     * triggers conversion of each hourly temperature to Celsius.
     */
    @JvmField
    var isCelsius = false

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * Removes every letter C and F, not just a trailing unit. For example, "25°C" becomes
         * "25°", and "°F" becomes "°". Null-safe only for empty input; null is not accepted.
         */
        @JvmStatic
        fun stripUnit(temp: String): String {
            return if (!TextUtils.isEmpty(temp)) temp.replace("C", "").replace("F", "") else temp
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, DEFAULT_FLAG)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_toolbox_weather, this, true)
        this.hourlyViews = ArrayList<HourViewHolder>()
        this.hourTempCache = HashMap()
        measure(0, 0)
        measuredHeight
        setOnClickListener(ActionClickListener(this, 4))
        this.binding.weatherBg.setBackgroundColor(getResources().getColor(R.color.transparent))
        // List index i is the slot that shows the i-th hour after the starting hour. showWeather
        // fills slots in this order.
        this.hourlyViews.add(HourViewHolder(binding.dailyHour1Tv, binding.dailyHour1Iv, binding.dailyHour1Temp))
        this.hourlyViews.add(HourViewHolder(binding.dailyHour2Tv, binding.dailyHour2Iv, binding.dailyHour2Temp))
        this.hourlyViews.add(HourViewHolder(binding.dailyHour3Tv, binding.dailyHour3Iv, binding.dailyHour3Temp))
        this.hourlyViews.add(HourViewHolder(binding.dailyHour4Tv, binding.dailyHour4Iv, binding.dailyHour4Temp))
        this.hourlyViews.add(HourViewHolder(binding.dailyHour5Tv, binding.dailyHour5Iv, binding.dailyHour5Temp))
        this.hourlyViews.add(HourViewHolder(binding.dailyHour6Tv, binding.dailyHour6Iv, binding.dailyHour6Temp))
        // The null argument is not used: onUpdated always rereads the stored weather. So the card
        // shows saved data, or the failure state, as soon as it is built.
        onUpdated(null)
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * The parsed result is wrapped in a Ref.ObjectRef so it can be passed to the background task
     * as a mutable holder. If the stored data cannot be parsed, the failure state is shown
     * directly on the calling thread.
     */
    public override fun onUpdated(weather: WeatherData?) {
        val dynamicData = Ref.ObjectRef<Any?>()
        dynamicData.element = WidgetWeatherActivity.parseWeather(WidgetWeatherActivity.getWeatherData(getContext()), null)
        if (dynamicData.element != null) {
            TaskExecutor.execute(ActionTask(4, this, dynamicData))
        } else {
            showWeather(null, null)
        }
    }

    /**
     * A null current selects the failure state below. A non-null current with a null forecast
     * selects the estimated hourly temperatures. Hour labels always start at the device's current
     * hour of day.
     */
    fun showWeather(forecast: WeatherForecast?, current: WeatherData?) {
        var hour: Int
        val cal = Calendar.getInstance()
        hour = cal.get(Calendar.HOUR_OF_DAY)
        val hourViews = this.hourlyViews
        val binding = this.binding

        var uiUpdated: Unit? = null

        if (current != null) {
            uiUpdated = Unit

            binding.weatherBg.setBackgroundResource(R.drawable.ic_toolbox_weather_bk)
            binding.failedLayout.visibility = View.GONE
            binding.weatherContent.visibility = View.VISIBLE
            binding.weatherDetail.visibility = View.VISIBLE
            binding.weatherIconIv.visibility = View.VISIBLE

            // The unit is read from the "unit" preference, defaulting to "F". A change from the
            // previous call empties the temperature cache.
            val isC = WidgetWeatherActivity.getWeatherData(getContext())
                    .getString("unit", "F") == "C"
            val unitStr = if (isC) "°C" else "°F"
            if (isC) {
                if (!this.isCelsius) {
                    this.hourTempCache.clear()
                    this.isCelsius = true
                }
            } else {
                if (this.isCelsius) {
                    this.hourTempCache.clear()
                    this.isCelsius = false
                }
            }
            // After stripping, this is just the degree sign, which is appended to every hourly
            // temperature.
            val unitSt = stripUnit(unitStr)

            // Comparing against the city still on screen detects a location change, so estimates
            // for the old city are discarded before the text is overwritten.
            if (binding.cityTv.text != current.city) {
                this.hourTempCache.clear()
            }

            binding.cityTv.text = current.city
            // If setImageResource throws for a bad resource id, the unknown-weather icon is shown
            // instead.
            runCatching {
                binding.weatherIconIv.setImageResource(current.iconRes)
            }.onFailure {
                binding.weatherIconIv.setImageResource(R.drawable.weather_unknown_1)
            }


            binding.temperatureTv.text = stripUnit(current.temperature)
            binding.tempRangeTv.text = stripUnit(current.highTemp) + "/" + stripUnit(current.lowTemp)
            binding.conditionTv?.text = current.condition

            // The current time is in seconds, matching the scale of each hourly forecast entry's
            // time field.
            val now = System.currentTimeMillis() / 1000

            // Scans for the first forecast entry later than now, then fills up to six slots from
            // it. If the list runs out first, the remaining slots keep whatever they showed
            // before. If no entry is in the future, no slot is changed.
            if (forecast != null) {
                val hourlyForecasts = forecast.hourlyList
                val size = hourlyForecasts.size
                for (k in 0 until size) {
                    val hf = hourlyForecasts[k]
                    if (now < hf.time) {
                        //从这个时间点开始,遍历
                        for (i in hourViews.indices) {
                            if (k + i >= hourlyForecasts.size) break
                            val hfi = hourlyForecasts[k + i]
                            val hourView = hourViews[i]
                            var temp = hfi.temperature
                            if (isCelsius) {
                                temp = WidgetWeatherActivity.convertToCelsius(temp)
                            }
                            temp += unitSt
                            hourView.tempTv.text = temp
                            var res = hfi.iconRes
                            // A value of -1 means the entry has no icon of its own, so the current
                            // condition icon is used instead.
                            if (res == -1) {
                                res = current.iconRes
                            }
                            hourView.iconIv.setImageResource(res)
                            // The label counts from the current hour and wraps 23 to 0,
                            // independent of the entry's own time.
                            hourView.hourTv.text = "$hour:00"
                            hour++
                            if (hour == 24) {
                                hour = 0
                            }
                        }
                        break
                    }
                }

            } else {
                // If either parse throws, every value not yet parsed stays 0. For example, an
                // unparsable low leaves both the low and the high at 0.
                var minTemp = 0
                var maxTemp = 0
                try {
                    minTemp = current.lowTemp.replace("°C", "").replace("°F", "").trim { it <= ' ' }
                            .toInt()
                    maxTemp = current.highTemp.replace("°C", "").replace("°F", "").trim { it <= ' ' }
                            .toInt()
                } catch (e: Exception) {
                }
                // The hour is reduced modulo 24 before lookup. A cache miss rebuilds the estimates
                // around the daily low and high, which are placed at hours 0, 1 and 23 and at
                // hours 14 and 15 respectively. Those two groups are written only when the missing
                // hour is one of them.
                for (i in hourViews.indices) {
                    hour %= 24
                    var temp = this.hourTempCache[hour]
                    if (temp == null) {
                        val tempRange = maxTemp - minTemp
                        if (hour == 14 || hour == 15) {
                            this.hourTempCache.put(14, maxTemp)
                            this.hourTempCache.put(15, maxTemp)
                        }
                        if (hour == 0 || hour == 1 || hour == 23) {
                            this.hourTempCache.put(0, minTemp)
                            this.hourTempCache.put(1, minTemp)
                            this.hourTempCache.put(23, minTemp)
                        }
                        // The morning climbs by range/13 steps, and the evening falls by range/7
                        // steps. For a low of 10 and a high of 17, hour 2 is ceil(10.54)=11 and
                        // hour 12 is floor(16.46)=16. Hour 16 is floor(17−1)=16, hour 19 is
                        // ceil(13)=13, and hour 22 is max(10, 10)=10.
                        val stepA = tempRange.toFloat() / 13f
                        val stepB = tempRange.toFloat() / 7f
                        this.hourTempCache.put(2, ceil((minTemp.toFloat() + (stepA * 1) + 0f).toDouble()).toInt())
                        this.hourTempCache.put(3, ceil((minTemp.toFloat() + (stepA * 2) + 0f).toDouble()).toInt())
                        this.hourTempCache.put(4, ceil((minTemp.toFloat() + (stepA * 3) + 0f).toDouble()).toInt())
                        this.hourTempCache.put(5, ceil((minTemp.toFloat() + (stepA * 4) + 0f).toDouble()).toInt())
                        this.hourTempCache.put(6, ceil((minTemp.toFloat() + (stepA * 5) + 0f).toDouble()).toInt())
                        this.hourTempCache.put(7, ceil((minTemp.toFloat() + (stepA * 6) + 0f).toDouble()).toInt())
                        this.hourTempCache.put(8, ceil((minTemp.toFloat() + (stepA * 8) + 0f).toDouble()).toInt())
                        this.hourTempCache.put(9, ceil((minTemp.toFloat() + (stepA * 9) + 0f).toDouble()).toInt())
                        this.hourTempCache.put(10, floor((minTemp.toFloat() + (stepA * 10) + 0f).toDouble()).toInt())
                        this.hourTempCache.put(11, floor((minTemp.toFloat() + (stepA * 11) + 0f).toDouble()).toInt())
                        this.hourTempCache.put(12, floor((minTemp.toFloat() + (stepA * 12) + 0f).toDouble()).toInt())
                        this.hourTempCache.put(13, min(maxTemp.toDouble(), floor((minTemp.toFloat() + (stepA * 13) + 0f).toDouble())).toInt())
                        this.hourTempCache.put(16, floor((maxTemp.toFloat() - (stepB * 1)).toDouble()).toInt())
                        this.hourTempCache.put(17, floor((maxTemp.toFloat() - (stepB * 2)).toDouble()).toInt())
                        this.hourTempCache.put(18, floor((maxTemp.toFloat() - (stepB * 3)).toDouble()).toInt())
                        this.hourTempCache.put(19, ceil((maxTemp.toFloat() - (stepB * 4)).toDouble()).toInt())
                        this.hourTempCache.put(20, ceil((maxTemp.toFloat() - (stepB * 5)).toDouble()).toInt())
                        this.hourTempCache.put(21, ceil((maxTemp.toFloat() - (stepB * 6)).toDouble()).toInt())
                        this.hourTempCache.put(22, max(minTemp.toDouble(), ceil((maxTemp.toFloat() - (stepB * 7)).toDouble())).toInt())
                        temp = this.hourTempCache[hour]
                    }
                    val hourView = hourViews[i]
                    // Every hour is covered by the rebuild above: 2–13 and 16–22 are always
                    // written, and the other five are written when they are the missing hour. So
                    // this lookup is never null.
                    temp = temp!!
                    hourView.tempTv.text = "" + temp + unitSt
                    hourView.iconIv.setImageResource(current.iconRes)
                    hourView.hourTv.text = "$hour:00"
                    hour++
                    if (hour == 24) {
                        hour = 0
                    }
                }
            }
        }

        // Reached only when current was null. This clears every text and icon and shows the failed
        // layout in place of the main icon.
        uiUpdated ?: run {
            binding.cityTv.text = resources.getString(R.string.weather_loc_failed)
            binding.temperatureTv.text = ""
            binding.tempRangeTv.text = ""
            binding.conditionTv?.text = ""
            for (hourView in hourViews) {
                hourView.hourTv.text = ""
                hourView.iconIv.setImageDrawable(null)
                hourView.tempTv.text = ""
            }
            binding.failedLayout.visibility = View.VISIBLE
            binding.weatherIconIv.visibility = View.GONE
        }


    }
}
