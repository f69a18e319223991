/*
 * A widget view that draws the current month as a grid of day cells beside a list of today's
 * calendar events. Each time its window becomes visible it rebuilds dayCells (seven weekday
 * letters, blanks, then day numbers) and calls loadToday, which passes local midnight to
 * loadEvents. loadEvents checks the calendar permission and hands a CalendarEventLoader to
 * AsyncTaskRunner; the loader then fills the shared events list. onMeasure sizes the cells from
 * the container's size and the row count implied by dayCells, and notifies the adapters when those
 * sizes change. Clicking the permission button either asks for READ_CALENDAR or starts a calendar
 * intent.
 */
package app.calendar;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import task.AsyncTaskRunner;
import widget.WidgetBaseView;

import com.model.creative.launcher.R;
import com.model.creative.launcher.Utilities;
import com.model.creative.launcher.util.AppUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public final class CalendarWidgetView extends WidgetBaseView implements View.OnClickListener {
    public EventAdapter eventAdapter;
    public RecyclerView eventList;
    public DayGridAdapter dayGridAdapter;
    public TextView calendarButton;
    public TextView monthLabel;
    public TextView todayLabel;
    public RecyclerView weekdayGrid;
    public View header;
    /**
     * Height of the inflated layout measured unconstrained in setupViews; onMeasure forces the
     * view's height spec to this value.
     */
    public int rowHeight;
    public Typeface typeface;

    /**
     * Today's day of the month, 1 to 31 (not the day of the week).
     */
    public int dayOfMonth = 0;
    /**
     * Set to today's day of the month together with dayOfMonth each time the window becomes
     * visible.
     */
    public int selectedDay = 0;
    /**
     * Grid cell size in pixels, recomputed by onMeasure; after a measure pass cellHeight is never
     * below cellWidth.
     */
    public int cellWidth = 0;
    public int cellHeight = 0;
    /**
     * 88% of the final container height split into four rows, recomputed by onMeasure.
     */
    public int weekRowHeight = 0;

    /**
     * The first seven entries are weekday letters and the rest form the month grid, with empty
     * strings for cells outside the month; onMeasure treats more than 42 entries as seven rows,
     * otherwise six.
     */
    public final ArrayList<String> dayCells = new ArrayList();
    /**
     * Shared with CalendarEventLoader, which replaces its contents while synchronized on this
     * list; readers that lock it see only whole updates.
     */
    public final ArrayList events = new ArrayList();

    public CalendarWidgetView(Context context) {
        super(context);
    }

    @Override
    public final String getTitle() {
        return getResources().getString(R.string.app_name_calendar);
    }

    @Override
    public final void setupViews() {
        super.setupViews();
        container.fixedWidth = -1;
        container.fixedHeight = -1;
        LayoutInflater.from(activity).inflate(
                R.layout.widget_calendar_cell, container);
        // Measure specs of 0 are UNSPECIFIED, so this gives the layout's natural height, kept as
        // rowHeight.
        container.measure(0, 0);
        rowHeight = container.getMeasuredHeight();
        header = findViewById(R.id.calendar_date);
        monthLabel = (TextView) findViewById(R.id.month);
        todayLabel = (TextView) findViewById(R.id.day);
        calendarButton = (TextView) findViewById(R.id.calendar_allow);
        typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/Aileron-Bold.ttf");
        if (todayLabel != null) {
            todayLabel.setTypeface(typeface);
        }
        weekdayGrid = (RecyclerView) findViewById(R.id.calendar_day_grid);
        eventList = (RecyclerView) findViewById(R.id.calendar_card_grid);
        EventLayoutManager eventLayoutManager = new EventLayoutManager(getContext());
        eventAdapter = new EventAdapter(this);
        eventList.setLayoutManager(eventLayoutManager);
        eventList.setAdapter(eventAdapter);
        dayGridAdapter = new DayGridAdapter(this);
        WeekGridLayoutManager weekGridLayoutManager = new WeekGridLayoutManager(this, getContext());
        weekdayGrid.setLayoutManager(weekGridLayoutManager);
        weekdayGrid.setAdapter(dayGridAdapter);
        footer.setVisibility(GONE);
        // The button is the permission prompt; loadEvents shows it or removes it.
        calendarButton.setOnClickListener(this);
    }

    @Override
    public final void loadToday() {
        Date now = new Date(System.currentTimeMillis());
        // Midnight of the same day: hours, minutes and seconds are zeroed and the ms dropped.
        now.setHours(0);
        now.setMinutes(0);
        now.setSeconds(0);
        loadEvents(now.getTime() / 1000 * 1000);
    }

    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    /**
     * Converts a duration such as "P1DT2H30M" into seconds.
     */
    public static int parseDuration(String duration) {
        // Strings under three characters, such as "PT", give 0.
        if (duration.length() < 3) {
            return 0;
        }
        // Strips "PT" or "P", so "P1DT2H30M" becomes "1DT2H30M" and "PT1H" becomes "1H".
        if (duration.startsWith("P")) {
            duration = duration.substring(duration.startsWith("PT") ? 2 : 1);
        }
        int i = 0; // days
        int j = 0; // weeks
        int n = 0; // hours
        int m = 0; // minutes
        int s = 0; // seconds
        int k;
        try {
            // Days are read from before a T only when a D directly precedes it: in "1DT2H30M" the
            // T is at 2 and the D at 1, giving 1 day and leaving "2H30M".
            k = duration.indexOf("T");
            if (k > 0) {
                if (duration.charAt(k - 1) == 'D') {
                    i = Integer.parseInt(duration.substring(0, k - 1));
                }
                // Each unit returns early when it is the last character, using the same formula as
                // the end.
                if (k == duration.length() - 1) {
                    return ((((j * 7 + i) * 24) + n) * 60 + m) * 60 + s;
                }
                duration = duration.substring(k + 1);
            } else {
                // Without a T, a day count stands alone: "P1D" becomes "1D" and returns 86,400.
                k = duration.indexOf("D");
                if (k > 0) {
                    i = Integer.parseInt(duration.substring(0, k));
                    if (k == duration.length() - 1) {
                        return ((((j * 7 + i) * 24) + n) * 60 + m) * 60 + s;
                    }
                    duration = duration.substring(k + 1);
                }
            }
            // Weeks are read after days, so "P2W" gives 2 × 7 × 86,400 = 1,209,600.
            k = duration.indexOf("W");
            if (k > 0) {
                j = Integer.parseInt(duration.substring(0, k));
                if (k == duration.length() - 1) {
                    return ((((j * 7 + i) * 24) + n) * 60 + m) * 60 + s;
                }
                duration = duration.substring(k + 1);
            }

            // From "2H30M": 2 hours, then "30M" gives 30 minutes and returns ((1 × 24 + 2) × 60 +
            // 30) × 60 = 95,400 for "P1DT2H30M".
            k = duration.indexOf("H");
            if (k > 0) {
                n = Integer.parseInt(duration.substring(0, k));
                if (k == duration.length() - 1) {
                    return ((((j * 7 + i) * 24) + n) * 60 + m) * 60 + s;
                }
                duration = duration.substring(k + 1);
            }
            k = duration.indexOf("M");
            if (k > 0) {
                m = Integer.parseInt(duration.substring(0, k));
                if (k >= duration.length() - 1) {
                    return ((((j * 7 + i) * 24) + n) * 60 + m) * 60 + s;
                }
                duration = duration.substring(k + 1);
            }
            k = duration.indexOf("S");
            if (k > 0) {
                s = Integer.parseInt(duration.substring(0, k));
            }
        } catch (Exception e) {
            // A malformed number stops parsing, but units read before it still count, so the
            // result can be partial.
            e.printStackTrace();
        }
        // Total seconds as an int: weeks times seven plus days, then hours, minutes and seconds.
        return ((((j * 7 + i) * 24) + n) * 60 + m) * 60 + s;
    }

    /**
     * Load events which occur on day starting at dayStart
     *
     * @param dayStart Timestamp of the day
     */
    public final void loadEvents(long dayStart) {
        // On Marshmallow and up, a missing permission only reveals the button and loads nothing;
        // once granted, the button is removed from its parent and the field nulled, so later calls
        // skip both branches.
        if (Utilities.ATLEAST_MARSHMALLOW) {
            if (CalendarPermission.check(getContext()) != PackageManager.PERMISSION_GRANTED) {
                if (calendarButton != null) calendarButton.setVisibility(VISIBLE);
                return;
            } else if (calendarButton != null) {
                ViewGroup vg = (ViewGroup) calendarButton.getParent();
                if (vg != null) {
                    vg.removeView(calendarButton);
                    calendarButton = null;
                }
            }
        }
        // The loader is handed to AsyncTaskRunner together with CalendarRefresh(this, 1).
        AsyncTaskRunner.execute(new CalendarEventLoader(this, dayStart), new CalendarRefresh(this, 1));
    }

    @Override
    public final void onClick(View v) {
        // Without permission, requests READ_CALENDAR and records this view as the activity's
        // mPermissionReqBaseView; otherwise starts the intent from AppUtil.getCalenderIntent,
        // ignoring any exception.
        if (Utilities.ATLEAST_MARSHMALLOW && CalendarPermission.check(activity) != PackageManager.PERMISSION_GRANTED) {
            CalendarPermission.request(activity, new String[]{"android.permission.READ_CALENDAR"});
            activity.mPermissionReqBaseView = this;
        } else {
            try {
                activity.startActivity(AppUtil.getCalenderIntent(activity.getPackageManager()));
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is forced to rowHeight while the width spec passes through.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(rowHeight, MeasureSpec.EXACTLY));
        int measureHeight = getMeasuredHeight();
        int measureWidth = getMeasuredWidth();
        // lp and p below are the same LayoutParams object, so writing p.height also replaces
        // lp.height.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) container.getLayoutParams();
        lp.height = measureHeight;
        lp.width = measureWidth - getPaddingLeft() - getPaddingRight();
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        int newWidthSpec = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
        ViewGroup.LayoutParams p = container.getLayoutParams();
        int height = p.height;
        int width = p.width;
        int oldHeight = cellHeight;
        // width / 2 is integer division before scaling: a width of 1000 gives 500 × 0.88 / 7 = 62.
        cellWidth = (int) ((double) (width / 2) * 0.88 / 7.0);
        // Rows include the weekday header: more than 42 cells means the header plus six weeks, so
        // 7; otherwise 6. A height of 400 with a 40 px month label gives (352 − 40) / 6 = 52.
        cellHeight = (int) (((double) height * 0.88 - monthLabel.getMeasuredHeight()) / (dayCells.size() > 42 ? 7.0 : 6.0));
        int diffHeight = 0;
        // Cells are kept at least square, and the shortfall times the row count is added to the
        // height: (62 − 52) × 6 = 60, making the height 460.
        if (cellHeight < cellWidth) {
            diffHeight = (cellWidth - cellHeight) * (dayCells.size() > 42 ? 7 : 6);
            cellHeight = cellWidth;
        }
        int newHeightSpec = MeasureSpec.makeMeasureSpec(lp.height + diffHeight, MeasureSpec.EXACTLY);
        height += diffHeight;
        p.height = height;
        container.measure(newWidthSpec, newHeightSpec);
        header.measure(newWidthSpec, newHeightSpec);
        int oldRowHeight = weekRowHeight;
        // Computed from the enlarged height: 460 × 0.88 / 4 = 101.
        weekRowHeight = (int) ((double) height * 0.88 / 4.0);
        // Adapters are rebound only when their sizes changed, not on every measure pass.
        if (oldHeight != cellHeight) {
            if (eventAdapter != null) {
                eventAdapter.notifyDataSetChanged();
            }
        }
        if (weekRowHeight != oldRowHeight) {
            if (dayGridAdapter != null) {
                dayGridAdapter.notifyDataSetChanged();
            }
        }
        // The reported height includes the growth for square cells, so it can exceed rowHeight.
        setMeasuredDimension(measureWidth, height);
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        // Each time the window is shown, the grid is rebuilt for the current month and today's
        // events are reloaded.
        if (visibility == VISIBLE) {
            Calendar calendar = Calendar.getInstance();
            selectedDay = dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            int month = calendar.get(Calendar.MONTH);
            // Today's DAY_OF_WEEK (Sunday = 1), used below to find where day 1 falls.
            int firstWeekday = calendar.get(Calendar.DAY_OF_WEEK);
            if (todayLabel != null) {
                todayLabel.setText("" + dayOfMonth);
            }
            String names[] = {"JANUARY", "FEBRUARY", "MARCH", "APRIL", "MAY",
                    "JUNE", "JULY", "AUGUST", "SEPTEMBER", "OCTOBER", "NOVEMBER", "DECEMBER"};
            // Keeps the twelve-name array in range if the month index is 12 or more.
            if (month < 12) {
                monthLabel.setText(names[month]);
            }

            dayCells.clear();
            dayCells.add("S");
            dayCells.add("M");
            dayCells.add("T");
            dayCells.add("W");
            dayCells.add("T");
            dayCells.add("F");
            dayCells.add("S");

            int day = dayOfMonth;
            // For the 15th on a Wednesday (4): (4 − 1 + 7) % 7 = 3, so day 1 sits under the fourth
            // letter, "W"; the + 7 keeps the value positive.
            int wday = (int) (firstWeekday - day % 7 + 7) % 7;  // Offset of the month's first day within the week
            int last = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            int size = wday + last;
            // size counts leading blanks plus days; CellCount.of gets the full weeks, whether a
            // partial week remains and two 7s, and its result bounds the loop below.
            int cellCount = CellCount.of(size / 7, size % 7 > 0 ? 1 : 0, 7, 7);
            // Starts at 7 because the first seven entries are the weekday letters; with wday 3 and
            // a 30-day month, indices 7 to 9 stay blank, 10 is "1" and 39 is "30".
            int left = 7;
            int num = 1;
            while (left < cellCount) {
                if (left < wday + 7 || num > last) {
                    dayCells.add("");
                } else {
                    dayCells.add("" + num);
                    num++;
                }
                left++;
            }

            // Rebinds the event list before the new load starts.
            eventAdapter.notifyDataSetChanged();
            loadToday();
        }
        super.onWindowVisibilityChanged(visibility);
    }
}
