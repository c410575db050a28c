/*
 * Scrolls one child sideways, with the child's width set to the whole day timeline, and handles
 * dragging and flinging. From ACTION_DOWN onward, onInterceptTouchEvent watches the gesture. When
 * a move passes the touch slop and is more horizontal than vertical, startDragIfHorizontal takes
 * the gesture, and onTouchEvent scrolls by finger deltas. On lift, onTouchEvent starts a Scroller
 * fling, which computeScroll plays frame by frame. Every position goes through the clamping
 * scrollTo, and onScrollChanged passes each new x to the set listeners and the single change
 * listener. Both touch handlers share lastMotionX/Y, isBeingDragged and the velocity tracker.
 */
package ru.ralvodex.almatv.ui.launch.program;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * ScrollView по оси x: содержимое шириной во весь таймлайн дня
 */

public class ProgramHorizontalScrollView extends FrameLayout {

    /**
     * Pixel distance and pixel-per-second limits, scaled to the screen density. The units match
     * computeCurrentVelocity(1000, …) below.
     */
    private int touchSlop,
                minimumVelocity,
                maximumVelocity;

    /**
     * Set to true only by startDragIfHorizontal. Once it is true, interception returns true and
     * the rest of the gesture comes to onTouchEvent.
     */
    private boolean isBeingDragged;

    private Scroller scroller;

    /**
     * Holds the down position until a drag starts, so the slop is measured from the start of the
     * gesture. After that it holds the last x that was scrolled to.
     */
    private int lastMotionX;
    private int lastMotionY;
    /**
     * Created lazily and null again after each recycle. Every use goes through one of the init
     * methods first.
     */
    private VelocityTracker velocityTracker;

    private OnScrollChangedListener onScrollChangedListener;

    private final List<OnScrollSetListener> onScrollSetListeners = new ArrayList<>();

    public ProgramHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        ViewConfiguration configuration = ViewConfiguration.get(context);

        touchSlop = configuration.getScaledTouchSlop();
        minimumVelocity = configuration.getScaledMinimumFlingVelocity();
        maximumVelocity = configuration.getScaledMaximumFlingVelocity();

        scroller = new Scroller(getContext());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // ширина чайлда равна ширине всего таймлайна; FrameLayout measures a child with a fixed
        // width at exactly that width, even when it is wider than this view.
        View firstChild = getChildAt(0);
        // Needs at least one child from the layout, with FrameLayout parameters.
        LayoutParams layoutParams = (LayoutParams) firstChild.getLayoutParams();
        layoutParams.width = ProgramScrollHelper.getTimelineWidth(getContext());

        firstChild.setLayoutParams(layoutParams);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // Events can arrive here without interception having created a tracker, for example when
        // no child took the down.
        initVelocityTrackerIfNotExists();
        velocityTracker.addMovement(ev);

        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                resetScroller();

                lastMotionX = (int)ev.getX();
                lastMotionY = (int)ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isBeingDragged) {
                    // When no child took the down, later moves come straight here, so the drag
                    // start is checked here as well.
                    startDragIfHorizontal(ev);
                } else {
                    int newX = (int)ev.getX();
                    // dx is positive when the finger moves left; scrollTo clamps the result.
                    int dx = lastMotionX - newX;
                    lastMotionX = newX;
                    scrollTo(getScrollX() + dx, 0);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isBeingDragged) {
                    final VelocityTracker velocityTracker = this.velocityTracker;
                    // 1000 gives pixels per second, capped at maximumVelocity.
                    velocityTracker.computeCurrentVelocity(1000, maximumVelocity);

                    int initialVelocity = (int) velocityTracker.getXVelocity();
                    if (Math.abs(initialVelocity) >= minimumVelocity) {
                        // A finger moving left has negative velocity but must increase scrollX.
                        // For example, -2000 px/s becomes fling(2000).
                        fling(-initialVelocity);
                    }

                    // Runs after the fling, because endDrag recycles the tracker the velocity was
                    // read from.
                    endDrag();
                }

                break;
            case MotionEvent.ACTION_CANCEL:
                if (isBeingDragged) {
                    endDrag();
                }
                break;
        }

        // Always true, so this view keeps the gesture even when the down landed where no child
        // wanted it.
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // A touch stops a running fling. The down itself is left to the children, so a
                // tap on a program is still a click.
                resetScroller();

                lastMotionX = (int)ev.getX();
                lastMotionY = (int)ev.getY();

                // A fresh gesture starts with an empty tracker, so earlier samples can't skew the
                // fling velocity.
                initOrResetVelocityTracker();
                velocityTracker.addMovement(ev);

                isBeingDragged = false;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (!isBeingDragged) {
                    initVelocityTrackerIfNotExists();
                    velocityTracker.addMovement(ev);
                    startDragIfHorizontal(ev);
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // Reached while the children still own the gesture. Once interception returns
                // true, later events go to onTouchEvent instead.
                isBeingDragged = false;
                recycleVelocityTracker();
                break;
            }
        }

        // Returning true cancels the children's gesture and sends the following events to
        // onTouchEvent.
        return isBeingDragged;
    }

    /**
     * Vertical moves are left to the RecyclerView inside.
     */
    private void startDragIfHorizontal(MotionEvent ev) {
        int newX = (int)ev.getX();
        int dx = Math.abs(newX - lastMotionX);
        // Example with a touch slop of 16: from a down at (100,50), a move to (80,55) gives dx 20
        // against dy 5 and starts a drag. A move to (90,80) does not.
        if (dx > touchSlop && dx > Math.abs((int)ev.getY() - lastMotionY)) {
            isBeingDragged = true;
            // Restarts the reference point at the current x, so the first scroll step doesn't jump
            // by the slop distance.
            lastMotionX = newX;
            // Keeps ancestors from taking the rest of a horizontal drag.
            getParent().requestDisallowInterceptTouchEvent(true);
            if (onScrollChangedListener != null) {
                onScrollChangedListener.onSwipeStarted();
            }
        }
    }

    private void endDrag() {
        isBeingDragged = false;
        recycleVelocityTracker();
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onSwipeFinished();
        }
    }

    private void initOrResetVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        } else {
            velocityTracker.clear();
        }
    }

    private void initVelocityTrackerIfNotExists() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        if (disallowIntercept) {
            // A descendant taking the gesture drops this view's samples. The init methods create a
            // new tracker on the next event.
            recycleVelocityTracker();
        }
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    private void fling(int velocityX) {
        // The fling runs between 0 and the same maximum that scrollTo clamps to, with y fixed at
        // 0.
        scroller.fling(getScrollX(), 0, velocityX, 0, 0,
                ProgramScrollHelper.getScrollMax(getContext()), 0, 0);
        // Starts the computeScroll frame loop.
        ViewCompat.postInvalidateOnAnimation(this);
    }

    /**
     * Если анимация по скролу еще идет, то прервать её
     */
    public void resetScroller() {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
    }

    @Override
    public void computeScroll() {
        if (!scroller.isFinished()) {
            if (scroller.computeScrollOffset()) {
                int x = scroller.getCurrX();

                if (getScrollX() != x) {
                    scrollTo(x, 0);
                }

                // Asks for the next frame until the Scroller reports that it has finished.
                ViewCompat.postInvalidateOnAnimation(this);
            }
        }
    }

    /**
     * setScrollX also ends here. Late in the day auto-scroll asks for more than the maximum, which
     * keeps the end of the day at the right edge.
     */
    @Override
    public void scrollTo(int x, int y) {
        // With a maximum of 5000, x = 5300 becomes 5000 and x = -20 becomes 0. Drags, flings and
        // setScrollX all pass through this bound.
        super.scrollTo(clamp(x, 0, ProgramScrollHelper.getScrollMax(getContext())), y);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (l != oldl) {
            // The set listeners are called first, then the change listener.
            for (OnScrollSetListener listener : onScrollSetListeners) {
                listener.onScrollSet(l);
            }
            if (onScrollChangedListener != null) {
                onScrollChangedListener.onScrollChanged(l);
            }
        }
    }

    /**
     * If upperLimit is below lowerLim, the result is upperLimit, because that check runs last. For
     * example, with bounds 0 and -10, any x gives -10.
     */
    private int clamp(int origValue, int lowerLim, int upperLimit) {
        if (origValue < lowerLim) {
            origValue = lowerLim;
        }
        if (origValue > upperLimit) {
            origValue = upperLimit;
        }

        return origValue;
    }

    /**
     * Only changes are reported, and a start at position 0 changes nothing, so the position is
     * also reported once when the posted runnable runs, after the activity has been set up.
     */
    public void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
        this.onScrollChangedListener = onScrollChangedListener;
        // Reads the field again when the runnable runs, so whichever listener is set at that
        // moment gets the value, or none if it has been cleared.
        post(() -> {
            if (this.onScrollChangedListener != null) {
                this.onScrollChangedListener.onScrollChanged(getScrollX());
            }
        });
    }

    public void addOnScrollSetListener(OnScrollSetListener onScrollSetListener) {
        // Nothing is removed from the list, and a listener added twice is called twice.
        onScrollSetListeners.add(onScrollSetListener);
    }

    /**
     * onSwipeStarted and onSwipeFinished bracket a finger drag only. onSwipeFinished fires on
     * lift, after the fling has been started, so the fling's positions arrive after it.
     */
    public interface OnScrollChangedListener {
        void onScrollChanged(int scrollX);

        void onSwipeStarted();

        void onSwipeFinished();
    }

    /**
     * Called on every change of the position, so views pinned against the scroll never lag.
     */
    public interface OnScrollSetListener {
        void onScrollSet(int scrollX);
    }
}
