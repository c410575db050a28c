package ru.ralvodex.almatv.ui.launch.program;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import java.util.Calendar;

import ru.ralvodex.almatv.R;
import ru.ralvodex.almatv.util.Utils;

/**
 * Draws a day timeline whose bar and 15-minute circles are blue up to the shown time and white
 * after it. Each circle has a time label above it.
 */
public class TimelineView extends View {

	private static final int TIME_PERIOD = 15;

	private final Paint paint;

	private final int blueColor = getContext().getResources().getColor(R.color.blue);
	private final int primaryColor = getContext().getResources().getColor(R.color.primary);
	private final int whiteColor = getContext().getResources().getColor(R.color.white);

	private final int lineHeight;
	private final int lineBottomOffset;
	private final int textBottomOffset;
	private final int bigCircleRadius;
	private final int smallCircleRadius;
	private final int bigCircleTextSize;
	private final int smallCircleTextSize;

	private int width;
	private int height;

	private int dayOffset;

	public TimelineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// dimens
		lineHeight = context.getResources().getDimensionPixelSize(R.dimen.timeline_line_height);
		lineBottomOffset = context.getResources().getDimensionPixelSize(R.dimen.timeline_line_bottom_offset);
		textBottomOffset = context.getResources().getDimensionPixelSize(R.dimen.timeline_text_offset);

		bigCircleRadius = context.getResources().getDimensionPixelSize(R.dimen.timeline_circle_big_size) / 2;
		smallCircleRadius = context.getResources().getDimensionPixelSize(R.dimen.timeline_circle_small_size) / 2;

		bigCircleTextSize = context.getResources().getDimensionPixelSize(R.dimen.timeline_big_text_size);
		smallCircleTextSize = context.getResources().getDimensionPixelSize(R.dimen.timeline_small_text_size);


		// paint
		paint = new Paint();
		paint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf"));
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);

		// Clears the will-not-draw flag so that onDraw is called for this view.
		setWillNotDraw(false);
	}

	public void setDayOffset(int dayOffset) {
		this.dayOffset = dayOffset;
		invalidate();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The size is cached here because onDraw and drawCircleText place things from the bottom
		// edge and the right edge.
		width = right - left;
		height = bottom - top;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// A past day counts as fully elapsed (1440 minutes) and a future day as not started (0).
		// This makes every circle active or every circle inactive.
		final int currentMinutesInDay; // minutes in day
		if (dayOffset == 0) { // current day
			Calendar calendar = Calendar.getInstance();
			currentMinutesInDay = Utils.getMinutesInDay(calendar);
		} else if (dayOffset < 0) { // past days
			currentMinutesInDay = 24 * 60; // all day minutes
		} else { // future days
			currentMinutesInDay = 0;
		}

		final int offsetWidth = ProgramScrollHelper.getOffsetWidth(getContext());

		final int bottomLineOffset = height - this.lineBottomOffset;
		final int currentMinutesInDayWidth = ProgramScrollHelper.getMinutesWidth(getContext(), currentMinutesInDay, true);

		// draw line, color varies from current time
		paint.setStyle(Paint.Style.FILL);

		paint.setStrokeWidth(lineHeight);
		// draw active line
		paint.setColor(blueColor);
		canvas.drawLine(offsetWidth, bottomLineOffset, currentMinutesInDayWidth, bottomLineOffset, paint);

		// draw inactive line
		paint.setColor(whiteColor);
		canvas.drawLine(currentMinutesInDayWidth, bottomLineOffset, width - offsetWidth, bottomLineOffset, paint);

		// draw circles
		// current time line is between, max
		int currentActivePos = currentMinutesInDay - currentMinutesInDay % TIME_PERIOD;

		if (currentMinutesInDay == 0) {
			// -TIME_PERIOD makes the active loop draw nothing and makes the inactive loop start at 0:00.
			// This also happens at exactly midnight on the current day.
			currentActivePos = -TIME_PERIOD; // all circles will be inactive
		}

		// draw active circles
		for (int i = 0; i <= currentActivePos; i += TIME_PERIOD) {
			final int hour = i / ProgramScrollHelper.MINUTES_IN_HOUR;
			final int minute = i % ProgramScrollHelper.MINUTES_IN_HOUR;
			drawCircleText(canvas, hour, minute, blueColor);
		}

		// draw inactive circles
		for (int i = currentActivePos + TIME_PERIOD; i <= 24 * 60; i += TIME_PERIOD) {
			final int hour = i / ProgramScrollHelper.MINUTES_IN_HOUR;
			final int minute = i % ProgramScrollHelper.MINUTES_IN_HOUR;
			drawCircleText(canvas, hour, minute, whiteColor);
		}
	}

	private void drawCircleText(Canvas canvas, int hour, int minute, int color) {
		// Full hours get a big filled circle. Quarter marks get a small ring.
		final boolean big = minute == 0;
		final int radius = big ? bigCircleRadius : smallCircleRadius;
		final int centerLeft = ProgramScrollHelper.getHourAndMinutesWidth(getContext(), hour, minute, true);
		final int bottomCircle = height - lineBottomOffset;

		if (big) { // draw big circle
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(color);
			canvas.drawCircle(centerLeft, bottomCircle, radius, paint);
		} else { // draw small circle
			// first part of small circle - background
			paint.setStyle(Paint.Style.FILL);
			// The primary fill must come before the stroke so the coloured border is drawn on top of
			// it.
			paint.setColor(primaryColor);
			canvas.drawCircle(centerLeft, bottomCircle, radius, paint);

			// second part of small circle - border
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(color);
			canvas.drawCircle(centerLeft, bottomCircle, radius, paint);
		}

		// draw time under circle
		final int textBaselineY = bottomCircle - radius - textBottomOffset;

		final int textSize = big ? bigCircleTextSize : smallCircleTextSize;
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(whiteColor);
		paint.setTextSize(textSize);

		final String circleText = Utils.getTimeText(hour, minute);
		final float textWidth = paint.measureText(circleText);

		// The label is centred on the circle, and its baseline sits textBottomOffset above the top
		// of the circle.
		canvas.drawText(circleText, centerLeft - textWidth / 2f, textBaselineY, paint);
	}
}
