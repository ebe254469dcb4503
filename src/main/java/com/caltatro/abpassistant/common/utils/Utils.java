/*
 * Static helpers with no shared state; each method stands alone.
 */
package com.caltatro.abpassistant.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.TypedValue;

import com.caltatro.abpassistant.R;
import com.caltatro.abpassistant.common.app.App;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Version, dates, sizes, age, and the dialog that sends a user whose session ended back to login.
 */
public class Utils {

    public static String getVersion(Context context) {
        try {
            // Reads the versionName of the app's own package, or returns "" if the package manager
            // can't find it.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The account was logged in elsewhere: the session is dropped and OK leads back to login.
     */
    public static void RelistDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.relistTitle)
                .setMessage(R.string.relistMessage)
                .setCancelable(false)
                .setPositiveButton(R.string.relistOk, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The token is cleared both in memory and in the preferences before login
                        // starts, so later requests go out without it.
                        App.setAccessToken(null);
                        PreUtils.remove(activity, "accessToken");
                        Intent intent = new Intent();
                        // The login screen is named as a string, so no compile-time reference to
                        // it is needed. The flags empty the task, so Back can't return to the
                        // dropped session's screens.
                        intent.setClassName(activity, "com.caltatro.abpassistant.account.activity.LoginActivity");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.startActivity(intent);
                        App.getInstance().exitApp();
                    }
                })
                .show();
    }

    /** "yyyy-MM-dd HH:mm:ss" → "yyyy-MM-dd". */
    public static String exchangeStringDate(String date) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // Parsing reads only the leading date and ignores the rest; formatting with the same
        // pattern leaves out the time, so for a string ending in "14:07:30" only the date
        // survives.
        return format.format(format.parse(date));
    }

    /** "yyyy-MM-dd HH:mm:ss" → "HH:mm". */
    public static String exchangeStringTime(String date) throws ParseException {
        // The parse pattern stops at minutes, so the seconds are never read; a string ending in
        // "14:07:30" becomes "14:07".
        Date time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(date);
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(time);
    }

    public static float sp2px(int sp) {
        // Uses the system display metrics, so no context is needed; the result is a float in
        // pixels.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

    /** Whole years from the birthday to today. */
    public static int getAge(Date birthday) {
        Calendar now = Calendar.getInstance();
        Calendar born = Calendar.getInstance();
        born.setTime(birthday);
        if (born.after(now)) {
            throw new IllegalArgumentException("birthday is in the future");
        }
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        // Comparing month, then day, takes one year off when this year's birthday hasn't come yet.
        // Born on the 20th with today the 10th of the same month, the result is the year
        // difference minus one.
        if (now.get(Calendar.MONTH) < born.get(Calendar.MONTH) || (now.get(Calendar.MONTH) == born.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }
}
