/*
 * A toggle switch drawn from an on bar, an off bar and a knob whose x offset, mScrollX, runs from
 * 0 (off) to mMaxScrollX (on). A tap, or a fling in the direction that changes the state, starts
 * an AnimationThread that moves the knob over 250 ms. Touches are ignored until that animation
 * ends. The checked state changes only when the animation finishes, and the listener is then told
 * through post, so it runs on the UI thread. onLayout computes the knob range and reapplies the
 * current state, so setChecked called before layout takes visual effect once layout happens.
 */
package ru.ralvodex.almatv.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;

import ru.ralvodex.almatv.R;

public class AnimCheckbox extends ViewGroup implements GestureDetector.OnGestureListener {

    private static final int ANIM_DURATION = 250;

    public interface OnStateChangeListener {
        void onStateChanged(boolean value);
    }

    /**
     * Holds -1 until setScroll first runs, which onLayout triggers before any draw.
     */
    private float mScrollX = -1;
    private int mSliderSize;
    /**
     * The fixed size comes from intrinsic drawable sizes: the width from the on bar and the height
     * from the knob.
     */
    private int mReqWidth;
    private int mReqHeight;

    private boolean mIsChecked;

    private OnStateChangeListener mListener;

    /**
     * Reads mIsChecked when it runs, not when it is posted.
     */
    private Runnable mListenerRunnable = new Runnable(){
        @Override
        public void run() {
            mListener.onStateChanged(mIsChecked);
        }
    };

    /**
     * True from the start of a thread animation until onFinished; touch handling checks it.
     */
    private boolean mIsAnim;

    private float mMaxScrollX;

    private Drawable mCheckOnDrawable;
    private Drawable mCheckOffDrawable;
    private Drawable mSliderDrawable;

    private GestureDetector mGestureDetector;

    public AnimCheckbox(Context context, AttributeSet attrs) {
        super(context, attrs);

        setWillNotDraw(false);
        init();

        setFocusableInTouchMode(true);
        setFocusable(true);

        mGestureDetector = new GestureDetector(context, this);
    }

    private void init() {
        Resources res = getContext().getResources();

        mCheckOnDrawable = res.getDrawable(R.drawable.switch_on_bar);
        mCheckOffDrawable = res.getDrawable(R.drawable.switch_off_bar);
        mSliderDrawable = res.getDrawable(R.drawable.ico_knob);

        mReqWidth = mCheckOnDrawable.getIntrinsicWidth();
        mReqHeight = mSliderSize = mSliderDrawable.getIntrinsicHeight();
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Констаное требуемое значение размера
        setMeasuredDimension(mReqWidth, mReqHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l;
        int h = b - t;

        int barHeight = mCheckOnDrawable.getIntrinsicHeight();

        // The bars are centered vertically: h = 40 with barHeight 20 gives a top of 10 and a
        // bottom of 30.
        mCheckOnDrawable.setBounds(0, (h - barHeight)/2, w, (h - barHeight)/2 + barHeight);
        mCheckOffDrawable.setBounds(0, (h - barHeight)/2, w, (h - barHeight)/2 + barHeight);
        mSliderDrawable.setBounds(0, 0, mSliderSize, mSliderSize);

        // Example: w = 100 and a 40 px knob give a knob travel of 60.
        mMaxScrollX = w - mSliderSize;

        // Re-places the knob for the new width without notifying the listener.
        setChecked(mIsChecked);
    }

    private void setCheckedWithAnim(final boolean checked) {
        if (mIsChecked != checked) {
            // The animation runs from the current end of the track to the opposite end.
            final float from = mIsChecked ? mMaxScrollX : 0;
            final float to = mIsChecked ? 0 : mMaxScrollX;

            AnimationThread anim = new AnimationThread(ANIM_DURATION, from,to, new AnimationThread.AnimationListener() {

                @Override
                public void onProgress(float value) {
                    // Called on the animation thread, hence postInvalidate rather than invalidate.
                    setScroll(value);
                    postInvalidate();
                }

                @Override
                public void onFinished() {
                    mIsAnim = false;
                    // isChecked keeps reporting the old value until this point.
                    mIsChecked = checked;
                    setScroll(to);
                    postInvalidate();

                    if (mListener != null) {
                        post(mListenerRunnable);
                    }
                }
            });

            mIsAnim = true;
            anim.start();
        }
    }

    public boolean isChecked() {
        return mIsChecked;
    }

    public void setChecked(boolean value) {
        setChecked(value, false);
    }

    /**
     * Moves without animation. notifyListener only decides whether the listener is notified, so
     * setChecked(value) is silent.
     */
    public void setChecked(boolean value, boolean notifyListener) {
        float scroll = value ? mMaxScrollX : 0;

        mIsChecked = value;
        setScroll(scroll);
        invalidate();

        if (notifyListener && mListener != null) {
            post(mListenerRunnable);
        }
    }

    /**
     * Clamps to the track, so 75 with a maximum of 60 becomes 60; this keeps the exact endpoint
     * values that onDraw compares against.
     */
    private void setScroll(float scroll) {
        if (scroll > mMaxScrollX) {
            scroll = mMaxScrollX;
        }
        if (scroll < 0) {
            scroll = 0;
        }

        mScrollX = scroll;
        mSliderDrawable.setBounds((int)scroll, 0, (int)(mSliderSize + scroll), mSliderSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Exact float comparisons work because setScroll and the final animation frame store the
        // endpoint values themselves.
        if (mScrollX == 0) {
            mCheckOffDrawable.draw(canvas);
        } else if (mScrollX == mMaxScrollX){
            mCheckOnDrawable.draw(canvas);
        } else {
            canvas.save();
            // Mid-travel the bar is split at the knob's center, on bar to the left and off bar to
            // the right: mScrollX 30 with a 40 px knob splits at x = 50.
            canvas.clipRect(0, 0, mScrollX + mSliderSize / 2, canvas.getHeight());
            mCheckOnDrawable.draw(canvas);
            canvas.restore();

            canvas.save();
            canvas.clipRect(mScrollX + mSliderSize / 2, 0, canvas.getWidth(), canvas.getHeight());
            mCheckOffDrawable.draw(canvas);
            canvas.restore();
        }

        mSliderDrawable.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while animating drops the gesture, so taps and flings in that time are
        // lost.
        if (mIsAnim) {
            return false;
        }

        return mGestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true here is required for GestureDetector to deliver the later tap and fling
        // callbacks.
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (!mIsAnim) {
            setCheckedWithAnim(!mIsChecked);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Only a fling toward the opposite state acts: a leftward fling turns the switch off and a
        // rightward one turns it on; others are ignored.
        if (mIsChecked && velocityX < 0) {
            setCheckedWithAnim(false);
            return true;
        } else if (!mIsChecked && velocityX > 0) {
            setCheckedWithAnim(true);
            return true;
        }

        return false;
    }
}
