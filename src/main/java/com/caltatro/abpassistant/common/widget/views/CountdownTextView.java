package com.caltatro.abpassistant.common.widget.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.caltatro.abpassistant.R;

/**
 * The send-code button: once a code is sent it counts 60 seconds down and can't be pressed again
 * until the count ends or is stopped.
 */
public class CountdownTextView extends TextView {

    private static final int SECONDS = 60;

    private int left;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (left <= 0) {
                stopRefreshTime();
                return;
            }
            // Shows the current value, then decrements it: 60 down to 1 one second apart, with the
            // button restored on the tick after 1.
            setText(getResources().getString(R.string.countdown, left--));
            postDelayed(this, 1000);
        }
    };

    public CountdownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // Drops any pending tick so a restart doesn't run two countdowns at once.
        removeCallbacks(tick);
        setEnabled(false);
        left = SECONDS;
        // Run directly so the first number shows immediately rather than a second later.
        tick.run();
    }

    public void stopRefreshTime() {
        removeCallbacks(tick);
        setEnabled(true);
        setText(R.string.sendCode);
    }
}
