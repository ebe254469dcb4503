package com.bigkoo.pickerview;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for Android-PickerView 2.x's time picker (not on Maven Central): a date dialog whose
 * chosen day reaches the select listener as a Date.
 */
public class TimePickerView {

    public enum Type {
        YEAR_MONTH_DAY
    }

    private final Context context;
    private String title;
    private OnTimeSelectListener listener;

    /**
     * The type is ignored, so the dialog always picks a year, month and day; Android-PickerView
     * uses it to choose which wheels to show.
     */
    public TimePickerView(Context context, Type type) {
        this.context = context;
    }

    /**
     * Ignored here, unlike Android-PickerView, where the wheels wrap around.
     */
    public void setCyclic(boolean cyclic) {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        Calendar now = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                picked.clear();
                picked.set(year, month, dayOfMonth);
                if (listener != null) {
                    listener.onTimeSelect(picked.getTime());
                }
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        dialog.setTitle(title);
        dialog.show();
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }
}
