/*
 * Custom view drawn in onDraw: a full ring in secondColor, a gradient arc for progress out of max,
 * then text centred in the ring. Each setter stores its value and calls invalidate. One Paint and
 * one RectF are reused on every draw.
 */
package com.caltatro.abpassistant.common.widget.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A ring with a text in its middle: the track in the second colour, the progress as a sweep of
 * the colour array.
 */
public class CircleProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float circleWidth;
    private int progress;
    private int max = 100;
    private int secondColor = Color.LTGRAY;
    private int[] colorArray = {Color.RED, Color.RED};
    private String text = "";

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        circleWidth = dp(4);
    }

    public void setCircleWidth(int width) {
        circleWidth = dp(width);
        invalidate();
    }

    public void setProgress(int progress, int max) {
        this.progress = progress;
        this.max = max;
        invalidate();
    }

    public void setSecondColor(int color) {
        secondColor = color;
        invalidate();
    }

    public void setColorArray(int[] colors) {
        colorArray = colors;
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = circleWidth / 2;
        // The oval is inset by half the stroke so the ring's outer edge touches the view's bounds
        // instead of being clipped.
        oval.set(half, half, getWidth() - half, getHeight() - half);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(circleWidth);
        // Clears the previous draw's gradient so the track is painted in the plain colour.
        paint.setShader(null);
        paint.setColor(secondColor);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setShader(new SweepGradient(getWidth() / 2f, getHeight() / 2f, colorArray, null));
        // Starts at -90 degrees, the top, and runs clockwise; progress 25 of 100 sweeps 90
        // degrees. A max of zero or less draws no arc instead of dividing by zero.
        canvas.drawArc(oval, -90, max <= 0 ? 0 : 360f * progress / max, false, paint);
        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(colorArray[0]);
        paint.setTextSize(dp(12));
        paint.setTextAlign(Paint.Align.CENTER);
        // Ascent is negative, so subtracting half of ascent plus descent moves the baseline down
        // until the glyphs sit centred vertically.
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (paint.ascent() + paint.descent()) / 2, paint);
    }

    private float dp(int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
