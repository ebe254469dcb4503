package com.caltatro.abpassistant.utlis;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The download's progress as a horizontal bar from 0 to 100.
 */
public class HorizontalProgressBar extends ProgressBar {

    public HorizontalProgressBar(Context context, AttributeSet attrs) {
        // The horizontal style attribute gives the bar look without setting a style in XML.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        // Progress values are percentages.
        setMax(100);
    }
}
