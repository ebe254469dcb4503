/*
 * Draws a horizontally scrollable chart of systolic, diastolic and heart-rate curves from
 * BpmDataList records over an hourly grid with a fixed 0 to 200 value scale. refresh stores the
 * records and the end time, and initData turns them into the hour span, the first hour column, the
 * start timestamp and the scroll limit offset_x_max, which both drawing and touch handling read.
 * onLayout and the global layout listener cache the view size that spaceY and the scroll limit
 * depend on. onDraw paints the grid, then the curves, then the y-axis labels. Drags past the touch
 * slop are taken from children and scroll within 0 to -offset_x_max, and fast releases fling
 * through a Scroller that computeScroll advances.
 */
package com.caltatro.abpassistant.monitoring.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.support.v4.view.ViewConfigurationCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Scroller;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.caltatro.abpassistant.common.core.module.BpmData;
import com.caltatro.abpassistant.common.utils.Utils;
import com.caltatro.abpassistant.monitoring.utils.DateUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class BpView extends ViewGroup {
    private float leftPadding;      //左侧间距
    private float topPadding;          //顶部间距
    private float bottomPadding;          //底部间距
    private Paint mPaint, paint;
    private Paint mPaintText;
    private int height;
    private int width;
    protected int mGridColor = Color.parseColor("#cac8cb");
    /**
     * Curve colours by pass index: 0 systolic, 1 diastolic, 2 heart rate, matching the switch in
     * drawWave.
     */
    private int[] waveColors = {0xFFFF5D64, 0xFF895BD3, 0xFF23B9C2};
    private VelocityTracker velocityTracker = null;

    //y轴等分
    private int lineNumber = 4;
    /**
     * Pixel height of one of the lineNumber horizontal bands, set in onLayout.
     */
    private float spaceY;
    /**
     * Pixels per hour on the x axis, shared by the grid columns and the data points.
     */
    private float spaceX = DensityUtil.dp2px(15);
    /**
     * Y-axis labels from top to bottom; drawWave also derives its value scale from the first two
     * entries, so editing them moves the curves.
     */
    private String[] currentNumber = {"200", "150", "100", "50", ""};
    private float rightPadding;

    /**
     * initData and drawWave both take the first entry's date as the chart's start time.
     */
    private List<BpmData.BpmDataList> list = new ArrayList<>();

    public BpView(Context context) {
        super(context);
        initView();
    }

    /**
     * endTime has to be assigned before initData runs, because initData reads it to work out the
     * hour span.
     */
    public void refresh(List<BpmData.BpmDataList> list, String endTime) {
        this.list.clear();
        this.list.addAll(list);
        this.endTime = endTime;
        initData();
        invalidate();
    }


    public BpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#ffffff"));
        initView();

    }

    private void initView() {
        topPadding = DensityUtil.dp2px(16);
        leftPadding = DensityUtil.dp2px(0);      //左侧间距
        rightPadding = DensityUtil.dp2px(0);          //右侧间距
        bottomPadding = DensityUtil.dp2px(24);
        mScroller = new Scroller(getContext());
        setFocusable(true);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        setWillNotDraw(false);
        final ViewConfiguration configuration = ViewConfiguration.get(getContext());
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        // The distance that onInterceptTouchEvent compares a horizontal drag against.
        mTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(configuration);
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#e9ebf7"));
        mPaint = new Paint();
        mPaint.setColor(mGridColor);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(1f);    //设置线的宽度
        //纵坐标刻度值画笔
        mPaintText = new Paint();
        mPaintText.setTextSize(25f);
        mPaintText.setColor(Color.parseColor("#000000"));


        //获取ViewTree观察者
        ViewTreeObserver vto = getViewTreeObserver();
        // Cached size used for clipping, scroll limits and the scale; it is updated after layout,
        // and the scroll limit is worked out again from it.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            //视图树改变的时候，就会回调这个方法
            @Override
            public void onGlobalLayout() {
                mWidth = getWidth();
                mHeight = getHeight();
                initData();
            }
        });
    }

    private int mWidth;
    private int mHeight;

    private float mXDown;
    private int mTouchSlop;
    private float mXMove;
    /**
     * Its negation is the largest scrollX that dragging and flinging allow.
     */
    private float offset_x_max;

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Lays out no children and only caches the size and the band height. For example, a height
        // of 300px with top and bottom padding of 20px and 40px gives spaceY = 240 / 4 = 60px.
        if (changed) {
            width = getWidth();
            height = getHeight();
            spaceY = (height - topPadding - bottomPadding) / lineNumber;
            Log.e("onLayout", "onLayout");
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //网格
        drawGrid(canvas);
        //曲线
        drawWave(canvas);
        //纵坐标
        drawXY(canvas);
    }

    private boolean interrupted = false;
    private float lastX, x;

    /**
     * 绘制曲线
     */
    private void drawWave(Canvas canvas) {
        // With no records there is nothing to draw, and the clip below is never pushed.
        if (list.size() == 0) {
            return;
        }
        // offset_x_max is zero or negative, so the clip's right edge is mWidth plus the scrollable
        // distance, which is the full chart width. The clip gets its own save.
        canvas.save();
        canvas.clipRect(0, topPadding, mWidth + -offset_x_max, mHeight - bottomPadding);
        try {
            // Value covered by one grid band: 200 - 150 = 50 with the current labels.
            float minValue = Float.valueOf(currentNumber[0]) - Float.valueOf(currentNumber[1]);
            for (int i = 0; i < 3; i++) {
                Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                wavePaint.setStrokeWidth(DensityUtil.dp2px(1));
                wavePaint.setStyle(Paint.Style.STROKE);
                wavePaint.setColor(waveColors[i]);
                Path path = new Path();
                // Each of the three passes draws one curve, starting from the first record's value
                // in the field that curve uses.
                double old_y = list.get(0).systolicPressure;
                if (i == 1) {
                    old_y = list.get(0).diastolicPressure;
                } else if (i == 2) {
                    old_y = list.get(0).hr;
                }

                int listSize = list.size();
                // Baseline for value 0: topPadding + 200 * spaceY / 50 = topPadding + 4 * spaceY,
                // which is the bottom of the plot area. So 200 maps to topPadding and 100 to the
                // middle line.
                float zeroY = topPadding + Float.valueOf(currentNumber[0]) * (spaceY / minValue);
                // The first record's date equals startTimeLong, so this comes out as leftPadding.
                float old_x = leftPadding + (DateUtil.dateString2Long(list.get(0).date, "yyyy-MM-dd HH:mm:ss") - startTimeLong) * spaceX;
                float new_x = 0;
                float new_y = 0f;
                float xPixel;
                float yPixel;
                long pointTime;
                old_y = zeroY - spaceY / minValue * old_y;
                xPixel = old_x;
                yPixel = (float) (old_y);
                path.moveTo(xPixel, yPixel);
                for (int j = 0; j < listSize; j++) {
                    double cur_y = 0;
                    switch (i) {
                        case 0:
                            cur_y = list.get(j).systolicPressure;
                            break;
                        case 1:
                            cur_y = list.get(j).diastolicPressure;
                            break;
                        case 2:
                            cur_y = list.get(j).hr;
                            break;
                        default:
                            break;
                    }
                    // 间距
                    pointTime = DateUtil.dateString2Long(list.get(j).date, "yyyy-MM-dd HH:mm:ss");
                    // spaceX per hour is divided down to pixels per millisecond, so a point 90
                    // minutes after the start lands at leftPadding + 1.5 * spaceX.
                    new_x = leftPadding + spaceX / 1000 / 60 / 60 * (pointTime - startTimeLong);
                    new_y = (float) (zeroY - spaceY / minValue * cur_y);
                    // Only values above zero are joined. The first value at or below zero draws
                    // and clears the path built so far. While interrupted, further such points
                    // only move the pen, and the next positive value moves to its point to start a
                    // new segment.
                    if (new_y < zeroY) {
                        if (interrupted) {
                            interrupted = false;
                            xPixel = new_x;
                            yPixel = new_y;
                            path.moveTo(xPixel, yPixel);
                        } else {
                            xPixel = new_x;
                            yPixel = new_y;
                            path.lineTo(xPixel, yPixel);
                        }
                    } else {
                        if (interrupted) {
                            xPixel = new_x;
                            yPixel = new_y;
                            path.moveTo(xPixel, yPixel);
                        } else {
                            interrupted = true;
                            xPixel = new_x;
                            yPixel = new_y;
                            // The piece before the break is drawn in this curve's colour.
                            canvas.drawPath(path, wavePaint);
                            path.reset();
                        }

                    }
                }
                canvas.drawPath(path, wavePaint);
                path.reset();
            }
            // Pairs with the save above, undoing this clip before the axes are drawn.
            canvas.restore();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    private int firstHourTime = 0;
    private String endTime;
    private int totalHours = 24;
    private long startTimeLong = 0;

    /**
     * Worked example: records from 08:15 with an end twelve hours later give h = 12, which is
     * rounded up to 24 and then raised to 48. With firstHourTime 8, the chart spans 48 - 8 = 40
     * columns.
     */
    private void initData() {
        int dataCount;
        // With an empty list, totalHours falls back to 24, while firstHourTime, startTimeLong and
        // offset_x_max keep their earlier values.
        totalHours = 24;
        if (list.size() != 0) {

            dataCount = list.size();

            String startTime = list.get(0).date;

            //确定时间跨度
            long start_second = 0;
            long end_second = 0;
            try {

                startTimeLong = DateUtil.dateString2Long(startTime, "yyyy-MM-dd HH:mm:ss");
                start_second = startTimeLong / 1000;
                end_second = DateUtil.dateString2Long(endTime, "yyyy-MM-dd HH:mm:ss") / 1000;
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Whole hours from the first record to endTime, rounded up, so 12h30m becomes 13.
            int h = (int) Math.ceil((end_second - start_second) / 60f / 60);
            //计算在图中共v占多少个小时
            if ((h % 24) != 0) {
                // Rounds up to whole days: 30 becomes 48, while 24 stays 24 and 0 stays 0 before
                // the extra day is added.
                totalHours = h / 24 * 24 + 24;
            } else {
                totalHours = h;
            }
            totalHours += 24;//多加24小时
            // drawGrid counts columns from this value, so position 0 is this hour.
            firstHourTime = Integer.parseInt(DateUtil.getHHFormateTimeString(startTimeLong));
            //最大值偏移
            offset_x_max = mWidth - spaceX * (totalHours - firstHourTime);
            Log.e("bpview", "totalHours:" + totalHours + " ===== firstHourTime:" + firstHourTime);

        }

    }

    /**
     * 纵坐标
     *
     * @param canvas
     */
    private void drawXY(Canvas canvas) {
        // Balances the canvas.save() made at the start of drawGrid before the labels are drawn on
        // a new layer.
        canvas.restore();
        final int saveCount = canvas.saveLayer(0, 0, mWidth, mHeight, null, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //设置字体大小
        paint.setTextSize(Utils.sp2px(12));
        for (int i = 0; i < lineNumber + 1; i++) {
            // Each label sits half a column in from the left and spaceX below its grid line; the
            // last label is empty.
            canvas.drawText(currentNumber[i], leftPadding + spaceX / 2, topPadding + spaceY * (i) + spaceX, paint);
        }
        // Left and right border lines of the plot area, drawn with the solid grid paint.
        canvas.drawLine(leftPadding, topPadding, leftPadding, mHeight - bottomPadding, mPaint);
        canvas.drawLine(mWidth - rightPadding, topPadding, mWidth - rightPadding, mHeight - bottomPadding, mPaint);
        canvas.restoreToCount(saveCount);
    }

    /**
     * 网格
     *
     * @param canvas
     */
    private void drawGrid(Canvas canvas) {
        // This save stays on the stack until drawXY restores it.
        canvas.save();
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //设置字体大小
        paint.setTextSize(Utils.sp2px(12));
        int near = (int) ((-offset_x_max + mWidth) / spaceX);
        // This local mPaint shadows the field: it draws the dashed lines, while this.mPaint draws
        // the solid ones.
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        setLayerType(LAYER_TYPE_SOFTWARE, mPaint);
        //设置画笔的样式为虚线
        PathEffect pe = new DashPathEffect(new float[]{5, 5}, 0);
        mPaint.setPathEffect(pe);
        mPaint.setColor(mGridColor);
        mPaint.setStrokeWidth(1f);

        int i = 0;
        // One vertical line per hour from firstHourTime through totalHours inclusive, placed
        // position columns from the left; hours wrap with i % 24, so hour 26 reads as 02.
        for (i = firstHourTime; i < totalHours + 1; i++) {
            int position = i - firstHourTime;
            String time = null;
            if ((i % 24) < 10) {
                time = "0" + (i % 24);
            } else {
                time = i % 24 + "";
            }
            // Each 22:00 column starts an eight-column shaded band that reaches 06:00 of the next
            // day.
            if ((i % 24) == 22) {
                //22画背景
                Path path = new Path();
                path.moveTo(leftPadding + position * spaceX, topPadding);
                path.lineTo(leftPadding + (position + 8) * spaceX, topPadding);
                path.lineTo(leftPadding + (position + 8) * spaceX, mHeight - bottomPadding);
                path.lineTo(leftPadding + position * spaceX, mHeight - bottomPadding);
                path.close();
                canvas.drawPath(path, this.paint);
            }
            // Hours divisible by four get a solid line and an HH:00 label centred on the bottom
            // edge; every other hour gets a dashed line.
            if (i % 4 == 0) {
                //每4的倍数画实线
                canvas.drawLine(leftPadding + position * spaceX, topPadding, leftPadding + position * spaceX, mHeight - bottomPadding, this.mPaint);

                float x = paint.measureText(time + ":00");
                canvas.drawText(time + ":00", leftPadding + position * spaceX - x / 2, mHeight, paint);
            } else {
//                每隔4 画虚线
                canvas.drawLine(leftPadding + position * spaceX, topPadding, leftPadding + position * spaceX, mHeight - bottomPadding, mPaint);
            }
        }
        // lineNumber + 1 dashed horizontal lines, one per band boundary, spanning the full chart
        // width.
        for (i = 0; i < lineNumber + 1; i++) {

            //画横向的刻度线
            canvas.drawLine(leftPadding, topPadding + i * spaceY, (totalHours - firstHourTime) * spaceX, topPadding + i * spaceY, mPaint);
        }

    }

    private Scroller mScroller;
    private int mMinimumVelocity;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any running fling, so the finger takes over from the current
                // position.
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                //将偏移量重置
                lastX = x = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                x = event.getX();
                // Positive when the finger moves left, which scrolls toward later hours.
                int detalX = (int) (lastX - x);
                // A clamped move pins scrollX to an end and returns before lastX is updated.
                // Example: scrollX 280 with a limit of 300 and a delta of 40 gives 320, so the
                // view jumps to 300.
                if (getScrollX() + detalX < 0) {
                    scrollTo(0, 0);
                    return true;
                } else if ((getScrollX() + detalX) > (int) -offset_x_max) {
                    scrollTo((int) -offset_x_max, 0);
                    return true;
                }
                scrollBy(detalX, 0);
                lastX = x;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                x = event.getX();
                // Velocity is in pixels per second. It is negated for the fling because the
                // content moves opposite to the finger, and the fling keeps to the same 0 to
                // -offset_x_max range.
                velocityTracker.computeCurrentVelocity(1000);
                int xVelocity = (int) velocityTracker.getXVelocity();
                if (Math.abs(xVelocity) > mMinimumVelocity) {
                    mScroller.fling(getScrollX(), 0, -xVelocity, 0, 0, (int) -offset_x_max, 0, 0);
                    invalidate();
                }
                break;
            // A cancelled gesture releases the tracker; a new one is obtained on the next event.
            case MotionEvent.ACTION_CANCEL:
                if (velocityTracker != null) {
                    velocityTracker.clear();
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
        }

        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mXDown = ev.getRawX();
                break;

            case MotionEvent.ACTION_MOVE:
                mXMove = ev.getRawX();
                float diff = Math.abs(mXMove - mXDown);
                // 当手指拖动值大于mTouchSlop值时，认为应该进行滚动，拦截子控件的事件
                if (diff > mTouchSlop) {
                    // Once the drag passes the slop, the gesture is taken from children and later
                    // events go to onTouchEvent.
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // While a fling runs, each frame moves to the scroller's position and invalidates to
        // request the next frame.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            invalidate();
        }
    }

}
