package com.calbevik.common.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public static String getCurrentDate(String pattern) {
        // A new formatter per call, because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /**
     * Day of the week like Calendar.DAY_OF_WEEK (1 = Sunday); month is zero-based.
     */
    public static int getDayOfWeek(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // Drops the current time of day, so only the given date counts.
        calendar.clear();
        // Calendar is lenient, so out-of-range values roll over, e.g. month 12 becomes January of
        // the next year.
        calendar.set(year, month, day);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Number of days of the month; month is zero-based.
     */
    public static int getDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        // February gives 28 or 29, depending on the year.
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
