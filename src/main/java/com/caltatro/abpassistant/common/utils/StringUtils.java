package com.caltatro.abpassistant.common.utils;

import com.caltatro.abpassistant.common.core.module.WearMachineInfo;
import com.caltatro.abpassistant.common.utils.json.JsonHelper;

import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * Display text for the server's strings and dates ("yyyy-MM-dd HH:mm:ss").
 */
public class StringUtils {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /** The text, or "" for none. */
    public static String isEmpty(String text) {
        return text == null ? "" : text;
    }

    /** The text, or "无" for none or empty. */
    public static String orNone(String text) {
        return text == null || text.isEmpty() ? "无" : text;
    }

    /** The time as epoch milliseconds, 0 when it is not a date. */
    public static long getStringToDate(String date) {
        try {
            // A new format on each call, as SimpleDateFormat isn't thread-safe. A null date lands
            // in the catch below.
            return new SimpleDateFormat(PATTERN, Locale.CHINA).parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /** How long from start to end, as "X小时Y分钟"; "" when either is not a date. */
    public static String getDuration(String start, String end) {
        long from = getStringToDate(start);
        long to = getStringToDate(end);
        if (from == 0 || to == 0) {
            return "";
        }
        // Example: 08:00:00 to 09:35:30 is 5730000 ms, which makes 95 whole minutes, giving
        // "1小时35分钟". An end before the start gives "0小时0分钟".
        long minutes = Math.max(0, to - from) / 60000;
        return minutes / 60 + "小时" + minutes % 60 + "分钟";
    }

    /** The minutes of an "HH:mm" time. */
    public static int getMinutes(String time) {
        // Takes the two characters after the first ':', so "08:05" gives 5, and a full "yyyy-MM-dd
        // HH:mm:ss" also yields its minutes. Fewer than two characters after the colon throws.
        return Integer.parseInt(time.substring(time.indexOf(':') + 1, time.indexOf(':') + 3));
    }

    /** The wearer's fields by name, those with a value only. */
    public static Map<String, Object> setConditionMap(WearMachineInfo info) {
        // Keys follow JsonHelper's naming. Fields that are null are absent from the map.
        JSONObject json = JsonHelper.toJSONObject(info);
        Map<String, Object> map = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, json.opt(key));
        }
        return map;
    }
}
