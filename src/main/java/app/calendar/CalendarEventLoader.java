/*
 * Loads up to five of one day's calendar events off the UI thread and hands them to a
 * CalendarWidgetView. run queries the system calendar provider, and on some devices a second
 * provider. It turns each titled row into a CalendarEvent with an optional "HH:mm - HH:mm" label,
 * moving recurring rows to their occurrence on that day. It then sorts the list and swaps it into
 * the widget's shared events list under that list's lock. It also posts one of two callbacks to
 * the activity's UI thread, depending on whether anything was found.
 */
package app.calendar;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.TextUtils;

import com.model.creative.launcher.R;
import com.model.creative.launcher.Utilities;

import callback.LoadCallback;
import recurrence.RecurrenceException;
import recurrence.RecurrenceIterator;
import recurrence.RecurrenceParser;
import time.EpochTime;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

public final class CalendarEventLoader implements Runnable {
    /**
     * Start of the day to load, in epoch milliseconds; loadToday passes local midnight.
     */
    public final long dayStart;
    public final CalendarWidgetView widget;

    public CalendarEventLoader(CalendarWidgetView widget, long dayStart) {
        this.widget = widget;
        this.dayStart = dayStart;
    }

    @Override
    public final void run() {
        Cursor cursor;
        CalendarWidgetView calendarWidgetView = this.widget;
        long j = this.dayStart;
        // Throws NullPointerException here, before the try, when no widget was given, so that case
        // is not swallowed by the catch below.
        calendarWidgetView.getClass();
        // Any exception inside is dropped; if it happens before the swap at the end, the widget
        // keeps its previous events.
        try {
            ArrayList arrayList = new ArrayList();
            // Selection arguments: "0" for the rrule test, then the day window from dayStart to
            // dayStart + 86,400,000 ms; with dayStart 1,000,000 the upper bound is 87,400,000.
            String[] strArr = {"0", "" + j, "" + (j + 86400000)};
            // Column order matters: both loops below read title, color, start, end, rrule and
            // duration by indices 0 to 5.
            String[] projection = {"title", "calendar_color", "dtstart", "dtend", "rrule", "duration"};
            Cursor cursor2 = null;
            // On Android R and up the selection, its arguments and the title sort order travel in
            // a Bundle; older versions pass the same selection to the classic query method.
            if (Utilities.ATLEAST_R) {
                ContentResolver contentResolver = calendarWidgetView.getContext().getContentResolver();
                Bundle bundle = new Bundle();
                // A row passes when its rrule differs from "0", or when it starts and ends inside
                // the day window; in SQL a null rrule makes the first test not true, so one-off
                // events come in only through the window.
                bundle.putString("android:query-arg-sql-selection", "rrule != ? or (dtstart >= ? and dtend <= ? )");
                bundle.putStringArray("android:query-arg-sql-selection-args", strArr);
                bundle.putString("android:query-arg-sql-sort-order", "title");
                cursor = com.model.creative.launcher.SystemCalls.query(contentResolver, CalendarContract.Events.CONTENT_URI.buildUpon().build(), projection, bundle);
                // Realme devices also query the ColorOS calendar provider
                if ("realme".equalsIgnoreCase(Build.BRAND)) {
                    cursor2 = com.model.creative.launcher.SystemCalls.query(contentResolver, Uri.parse("content://com.coloros.calendar/events").buildUpon().build(), projection, bundle);
                }
            } else {
                cursor = calendarWidgetView.getContext().getContentResolver().query(CalendarContract.Events.CONTENT_URI, projection, "rrule != ? or (dtstart >= ? and dtend <= ? )", strArr, "title");
            }
            if (cursor != null) {
                // Times are formatted in the device's default time zone.
                SimpleDateFormat localDateFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
                while (cursor.moveToNext()) {
                    String name = cursor.getString(0);
                    String color = cursor.getString(1);
                    long start = cursor.getLong(2);
                    long end = cursor.getLong(3);
                    String rrule = cursor.getString(4);
                    String duration = cursor.getString(5);
                    // Rows without a title are skipped and do not count toward the cap of five.
                    if (!TextUtils.isEmpty(name)) {
                        if (TextUtils.isEmpty(rrule)) {
                            // Non-recurring rows get no time label when they start at or before
                            // dayStart, have zero length or last exactly 24 hours; otherwise a
                            // start of 09:00 and end of 10:30 gives "09:00 - 10:30".
                            if (start <= j || start == end || end - start == 86400000) {
                                duration = null;
                            } else {
                                duration = localDateFormat.format(new Date(start)) + " - " + localDateFormat.format(new Date(end));
                            }
                        } else {
                            try {
                                // Expands the rule from the row's first start and moves to
                                // dayStart; a nextMillis of Long.MIN_VALUE afterwards skips the
                                // event, as does a rule that fails to parse.
                                RecurrenceIterator ri = new RecurrenceParser(rrule).iterator(new EpochTime(start));
                                ri.advanceTo(j);
                                if (ri.nextMillis == Long.MIN_VALUE) {
                                    continue;
                                }
                                // The event's start becomes this occurrence, so the label and sort
                                // use the day's time rather than the series' first date.
                                start = ri.next().toMillis();
                                Date date = new Date(j);
                                // setHours(0) clears only the hour field; with the midnight
                                // dayStart from loadToday, nextDay is dayStart + 86,400,000, and
                                // the occurrence is kept only between dayStart and nextDay, both
                                // inclusive.
                                date.setHours(0);
                                long nextDay = date.getTime() + 86400000;
                                if (start < j || start > nextDay) {
                                    continue;
                                }
                                if (!TextUtils.isEmpty(duration)) {
                                    // parseDuration returns seconds, so multiplying by 1000 gives
                                    // milliseconds: "PT1H" starting 09:00 gives 3,600,000 ms and
                                    // "09:00 - 10:00"; a recurring row without duration gets no
                                    // label.
                                    long e = CalendarWidgetView.parseDuration(duration) * 1000L + start;
                                    duration = localDateFormat.format(new Date(start)) + " - " + localDateFormat.format(new Date(e));
                                } else {
                                    duration = null;
                                }
                            } catch (RecurrenceException e2) {
                                continue;
                            }
                        }
                        arrayList.add(new CalendarEvent(name, duration, color, start));
                        // Stops at five events; the second cursor's loop checks the same cap, so
                        // it only fills what room is left.
                        if (arrayList.size() >= 5) {
                            break;
                        }
                    }
                }
                cursor.close();
            }
            // Rows from the second provider follow the same rules as the first and are added after
            // them.
            if (cursor2 != null) {
                SimpleDateFormat localDateFormat2 = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
                while (arrayList.size() < 5 && cursor2.moveToNext()) {
                    String name2 = cursor2.getString(0);
                    String color2 = cursor2.getString(1);
                    long start2 = cursor2.getLong(2);
                    long end2 = cursor2.getLong(3);
                    String rrule2 = cursor2.getString(4);
                    String duration2 = cursor2.getString(5);
                    if (!TextUtils.isEmpty(name2)) {
                        if (TextUtils.isEmpty(rrule2)) {
                            if (start2 <= j || start2 == end2 || end2 - start2 == 86400000) {
                                duration2 = null;
                            } else {
                                duration2 = localDateFormat2.format(new Date(start2)) + " - " + localDateFormat2.format(new Date(end2));
                            }
                        } else {
                            try {
                                RecurrenceIterator ri2 = new RecurrenceParser(rrule2).iterator(new EpochTime(start2));
                                ri2.advanceTo(j);
                                if (ri2.nextMillis == Long.MIN_VALUE) {
                                    continue;
                                }
                                start2 = ri2.next().toMillis();
                                Date date2 = new Date(j);
                                date2.setHours(0);
                                long nextDay2 = date2.getTime() + 86400000;
                                if (start2 < j || start2 > nextDay2) {
                                    continue;
                                }
                                if (!TextUtils.isEmpty(duration2)) {
                                    duration2 = localDateFormat2.format(new Date(start2)) + " - " + localDateFormat2.format(new Date(CalendarWidgetView.parseDuration(duration2) * 1000L + start2));
                                } else {
                                    duration2 = null;
                                }
                            } catch (RecurrenceException e3) {
                                continue;
                            }
                        }
                        arrayList.add(new CalendarEvent(name2, duration2, color2, start2));
                        if (arrayList.size() >= 5) {
                            break;
                        }
                    }
                }
                cursor2.close();
            }
            // An empty result still shows one row, a placeholder event with the no-events text,
            // and posts a different UI callback than the found case.
            if (arrayList.size() == 0) {
                arrayList.add(new CalendarEvent(calendarWidgetView.getResources().getString(R.string.no_events)));
                calendarWidgetView.activity.runOnUiThread(new LoadCallback(calendarWidgetView, 4));
            } else {
                calendarWidgetView.activity.runOnUiThread(new CalendarRefresh(calendarWidgetView, 4));
            }
            // Sorting happens after the cap, so the kept events are the first five accepted in
            // cursor order, which is by title for the first query, then reordered by
            // EventComparator(1).
            Collections.sort(arrayList, new EventComparator(1));
            // The whole list is replaced under the events lock, so readers that also lock it never
            // see a half-filled list.
            synchronized (calendarWidgetView.events) {
                calendarWidgetView.events.clear();
                calendarWidgetView.events.addAll(arrayList);
            }
        } catch (Exception e4) {
        }
    }
}
