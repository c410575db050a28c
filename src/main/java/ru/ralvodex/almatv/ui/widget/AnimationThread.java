/*
 * A worker thread that moves a value from mFrom to mTo over mDuration milliseconds with a
 * decelerating curve. It reports to the listener about every 33 ms and then calls onFinished. All
 * callbacks run on this thread, not the UI thread, so listeners must hand view work over, as with
 * postInvalidate or post.
 */
package ru.ralvodex.almatv.ui.widget;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

public class AnimationThread extends Thread {

    private int mDuration;

    /**
     * A factor of 2 gives 1 - (1 - t)^4, so most of the motion happens early.
     */
    private Interpolator mInterpolator = new DecelerateInterpolator(2);

    private AnimationListener mListener;

    private float mFrom;
    private float mTo;

    public interface AnimationListener {
        void onProgress(float value);
        void onFinished();
    }

    public AnimationThread(int duration, float from, float to, AnimationListener listener) {
        super();

        mDuration = duration;
        mListener = listener;
        mFrom = from;
        mTo = to;
    }

    @Override
    public void run() {
        final long start = System.currentTimeMillis();
        final long finish = start + mDuration;

        if (mListener != null) {
            // The start value is reported at once, before the first sleep.
            mListener.onProgress(mFrom);
        }

        while (true) {

            try {
                Thread.sleep(33);
            } catch (InterruptedException exc) {
                // An interrupt doesn't stop the loop; it just sleeps again.
                continue;
            }

            long current = System.currentTimeMillis();

            // Capping at finish makes the last ratio exactly 1 and ends the loop.
            if (current > finish) {
                current = finish;
            }

            // Example: 250 ms with 100 ms elapsed gives a ratio of 0.4, interpolated to 1 - 0.6^4
            // = 0.8704; from 0 to 60 that is about 52.2.
            float ratio = (float)(current - start) / (finish - start);
            float value = mInterpolator.getInterpolation(ratio);
            value = mFrom + (mTo - mFrom) * value;

            if (mListener != null) {
                mListener.onProgress(value);
            }

            if (current == finish) {
                if (mListener != null) {
                    mListener.onFinished();
                }

                return;
            }
        }
    }
}
