/*
 * Formats and parses times with SimpleDateFormat in the China locale, building a new formatter on
 * every call.
 */
package com.caltatro.abpassistant.monitoring.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates for the BP chart.
 */
public class DateUtil {

    public static String getNow(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    public static long dateString2Long(String date, String pattern) throws ParseException {
        // Throws ParseException when the text does not fit the pattern; the result is epoch
        // milliseconds read in the device's default time zone.
        return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
    }

    /** The hour of the day, "00" to "23". */
    public static String getHHFormateTimeString(long millis) {
        return new SimpleDateFormat("HH", Locale.CHINA).format(new Date(millis));
    }
}
