/*
 * Writes events through the CalendarContract provider and looks them up by exact title. An
 * instance is filled through chained setters, each returning this, and then show() is called.
 * Fields left unset keep their defaults: a null title, zero start and end times, and not all-day.
 * findEvent backs both lookups and answers -1 both for no match and for a failed query, so callers
 * cannot tell those two cases apart.
 */
package com.melritec.common.utils;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import androidx.fragment.app.FragmentActivity;

import java.util.TimeZone;

/**
 * Puts events into the phone's calendar (first calendar on the device), finds and deletes them by
 * title. show() checks the calendar permissions, writes the event and reports (granted, written).
 */
public class CalendarEventUtils {
    public interface ResultListener {
        /**
         * granted is true only when both calendar permissions are held; allow is the result of the
         * write, and it is always false when granted is false.
         */
        void onResult(boolean granted, boolean allow);
    }

    private final FragmentActivity activity;
    /**
     * Fixed at construction: whether the event is flagged HAS_ALARM and gets a reminder row.
     */
    private final boolean remind;
    private String title;
    private long start;
    private long end;
    private boolean allDay;
    private ResultListener resultListener;

    public CalendarEventUtils(FragmentActivity activity, boolean remind) {
        this.activity = activity;
        this.remind = remind;
    }

    public CalendarEventUtils setTitle(String title) {
        this.title = title;
        return this;
    }

    public CalendarEventUtils setTimeRange(long startMillis, long endMillis) {
        this.start = startMillis;
        this.end = endMillis;
        return this;
    }

    public CalendarEventUtils setAllDay(boolean allDay) {
        this.allDay = allDay;
        return this;
    }

    public CalendarEventUtils setResultListener(ResultListener listener) {
        this.resultListener = listener;
        return this;
    }

    public void show() {
        // The write is tried only when this check reports both permissions; otherwise the calendar
        // is untouched and the listener gets (false, false).
        boolean granted = PermissionUtils.INSTANCE.hasPermissions(activity,
                Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // && short-circuits, so insert never runs without both permissions.
        boolean written = granted && insert(activity, title, start, end, allDay, remind);
        // With no listener set, the outcome is dropped.
        if (resultListener != null) {
            resultListener.onResult(granted, written);
        }
    }

    /** Whether an event with this title is in the calendar. */
    public static boolean addCalendarEvent(Context context, String title) {
        // True for any event whose title equals title exactly, including events not written by
        // this class; a failed query reads as false.
        return findEvent(context, title) >= 0;
    }

    /** Deletes the events with this title; true when one was deleted. */
    public boolean deleteEvent(Context context, String title) {
        // The id only serves as an existence check, because the delete matches on title. Every
        // event with that title is removed: two matching events give a count of 2 and true.
        long id = findEvent(context, title);
        if (id < 0) {
            return false;
        }
        return context.getContentResolver().delete(CalendarContract.Events.CONTENT_URI,
                CalendarContract.Events.TITLE + "=?", new String[]{title}) > 0;
    }

    private static long findEvent(Context context, String title) {
        // Only the first matching row's _ID is read. Query failures such as a SecurityException
        // are RuntimeExceptions, so they fall through to -1.
        try (Cursor cursor = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[]{CalendarContract.Events._ID}, CalendarContract.Events.TITLE + "=?", new String[]{title}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        } catch (RuntimeException ignored) {
        }
        return -1;
    }

    private static boolean insert(Context context, String title, long start, long end, boolean allDay, boolean remind) {
        ContentResolver resolver = context.getContentResolver();
        // Kept when the Calendars query returns no row or throws, so the insert is still tried
        // with this id.
        long calendarId = 1;
        // No selection or sort order is given, so the first row is whichever one the provider
        // returns first.
        try (Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI, new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                calendarId = cursor.getLong(0);
            }
        } catch (RuntimeException ignored) {
        }
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        values.put(CalendarContract.Events.TITLE, title);
        values.put(CalendarContract.Events.DTSTART, start);
        values.put(CalendarContract.Events.DTEND, end);
        // The provider stores these flags as 0/1 integers.
        values.put(CalendarContract.Events.ALL_DAY, allDay ? 1 : 0);
        values.put(CalendarContract.Events.HAS_ALARM, remind ? 1 : 0);
        // The provider requires EVENT_TIMEZONE on insert; the device's default zone is used.
        values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        try {
            Uri eventUri = resolver.insert(CalendarContract.Events.CONTENT_URI, values);
            if (eventUri == null) {
                return false;
            }
            // The reminder is a separate row keyed by the new event's id, which is parsed from the
            // returned URI. If this second insert returns null, the result is false even though
            // the event stays in the calendar.
            if (remind) {
                ContentValues reminder = new ContentValues();
                reminder.put(CalendarContract.Reminders.EVENT_ID, android.content.ContentUris.parseId(eventUri));
                // MINUTES_DEFAULT leaves the lead time to the calendar's own default.
                reminder.put(CalendarContract.Reminders.MINUTES, CalendarContract.Reminders.MINUTES_DEFAULT);
                reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
                return resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder) != null;
            }
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
