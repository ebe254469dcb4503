/*
 * Intercepts a touch stream only while the drag leans vertical, comparing each move with the point
 * saved on the down event.
 */
package com.caltatro.abpassistant.monitoring.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A scroll view that takes only vertical drags, leaving sideways drags to the chart inside it.
 */
public class VerticalScrollView extends ScrollView {

    private float downX;
    private float downY;

    public VerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(event.getX() - downX) > Math.abs(event.getY() - downY)) {
            // Example: a move 30 px sideways and 10 px down returns false, so the child keeps the
            // gesture. A tie goes to the scroll view's normal handling.
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }
}
