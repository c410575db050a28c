/*
 * Draws a programme's progress as a horizontal line. A thin grey track spans the full width, a
 * thicker blue segment covers the elapsed fraction set through setPassed, and a small blue dot
 * marks the segment's end while progress is strictly between 0 and 1. Colours and sizes are read
 * once in the constructor, the size is taken in onLayout, and each setPassed call requests a
 * redraw.
 */
package ru.ralvodex.almatv.ui.launch.card;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import ru.ralvodex.almatv.R;

public class ProgramTimelineView extends View {

    private final int blueColor;
    private final int greyColor;
    private final int blueLineHeight;
    private final int greyLineHeight;
    private final int circleRadius;

    private int width;
    private int height;
    /**
     * Elapsed fraction; onDraw multiplies it by the width, so 0 gives no blue segment and 1 a full
     * one.
     */
    private float passed;

    private final Paint paint;

    public ProgramTimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);

        blueColor = getContext().getResources().getColor(R.color.blue);
        greyColor = getContext().getResources().getColor(R.color.light_grey);
        blueLineHeight = context.getResources().getDimensionPixelSize(R.dimen.timeline_line_height);
        greyLineHeight = context.getResources().getDimensionPixelSize(R.dimen.divider_size);
        circleRadius = context.getResources().getDimensionPixelSize(R.dimen.timeline_circle_small_size) / 2;

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        setWillNotDraw(false);
    }

    public void setPassed(float passed) {
        this.passed = passed;
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = right - left;
        height = bottom - top;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: passed 0.25 on a 400 px wide view gives a 100 px blue segment; the int cast
        // truncates any fractional pixel.
        int passedWidth = (int) (passed * width);
        paint.setColor(greyColor);
        paint.setStrokeWidth(greyLineHeight);
        canvas.drawLine(0, height / 2, width, height / 2, paint);

        paint.setColor(blueColor);
        paint.setStrokeWidth(blueLineHeight);
        canvas.drawLine(0, height / 2, passedWidth, height / 2, paint);

        if (passed > 0 && passed < 1) {
            paint.setColor(blueColor);
            // The dot's centre sits one radius left of the segment end, so its right edge meets
            // the end of the blue line.
            canvas.drawCircle(passedWidth - circleRadius, height / 2, circleRadius, paint);
        }
    }
}
