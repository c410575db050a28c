/*
 * A FrameLayout whose child holds a collapsible header above a RecyclerView, scrolled vertically
 * between 0 (header shown) and the header height (header hidden). onInterceptTouchEvent claims a
 * vertical drag in only two cases: upward from fully shown, or downward from fully hidden while
 * the list's first item is fully visible. onTouchEvent then follows the finger and, on release,
 * settles to shown or hidden by velocity or by the halfway point. The settle is animated with a
 * Scroller that computeScroll advances each frame. Touches are ignored until enableScroll;
 * disableScroll goes back to shown.
 */
package ru.ralvodex.almatv.ui.launch.program;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

import butterknife.ButterKnife;

import ru.ralvodex.almatv.R;

/**
 * ScrollView, которая содержит в себе заголовок, который можно сокрыть
 */

public class ProgramVerticalScrollView extends FrameLayout {

    private int touchSlop,
                minimumVelocity,
                maximumVelocity;

    /**
     * Set once onInterceptTouchEvent claims a vertical drag; cleared on up or cancel.
     */
    private boolean isBeingDragged;

    private Scroller scroller;

    private View headerView;

    private RecyclerView recyclerView;

    /**
     * lastMotionX is read only to detect horizontal movement before a drag is claimed.
     */
    private int lastMotionX;
    private int lastMotionY;
    private VelocityTracker velocityTracker;
    /**
     * False by default, so the view takes no touches until enableScroll is called.
     */
    private boolean scrollAllowed;

    /**
     * Продолжительность анимации
     */
    private static final int ANIMATION_DURATION = 250;

    public ProgramVerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        ViewConfiguration configuration = ViewConfiguration.get(context);

        touchSlop = configuration.getScaledTouchSlop();
        minimumVelocity = configuration.getScaledMinimumFlingVelocity();
        maximumVelocity = configuration.getScaledMaximumFlingVelocity();

        // A linear interpolator keeps speed constant, which matches the distance-proportional
        // duration in animateHeader.
        scroller = new Scroller(getContext(), new LinearInterpolator());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // в дочерней вьюхе может быть еще один LinearLayout
        ViewGroup vertical = (ViewGroup)getChildAt(0);

        // The first child must be a ViewGroup whose own first child is the header.
        headerView = vertical.getChildAt(0);
        // Posted so both heights are measured. The child is made taller by the header height, so
        // that when it is scrolled by that amount the content below still fills the view.
        headerView.post(() -> {
            // высота чайлда равна высоте вью плюс высота заголовка
            View firstChild = getChildAt(0);
            LayoutParams layoutParams = (LayoutParams) firstChild.getLayoutParams();
            layoutParams.height = getHeight() + headerView.getHeight();

            firstChild.setLayoutParams(layoutParams);
        });

        // The recycler's layout manager must be a LinearLayoutManager, because
        // onInterceptTouchEvent casts it for the top-of-list check.
        recyclerView = ButterKnife.findById(this, R.id.recycler);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        if (!scrollAllowed) return false;

        initVelocityTrackerIfNotExists();
        velocityTracker.addMovement(ev);

        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any running settle animation, so the finger takes over at
                // once.
                resetScroller();

                lastMotionX = (int)ev.getX();
                lastMotionY = (int)ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (isBeingDragged) {
                    int newY = (int)ev.getY();
                    int dy = lastMotionY - newY;
                    lastMotionY = newY;
                    // Example: with header height 200, scrollY 190 and dy 30, the sum 220 is
                    // clamped to 200.
                    scrollTo(0, clamp(getScrollY() + dy, 0, headerView.getHeight()));
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isBeingDragged) {
                    final VelocityTracker velocityTracker = this.velocityTracker;
                    // Velocity is in pixels per second, capped at the system maximum.
                    velocityTracker.computeCurrentVelocity(1000, maximumVelocity);

                    int initialVelocity = (int) velocityTracker.getYVelocity();
                    if (Math.abs(initialVelocity) < minimumVelocity) {
                        // вью отпустили медлинно
                        // значит надо его отскроллить к "ближайшему" состоянию
                        if (getScrollY() < headerView.getHeight() / 2) {
                            showHeaderWithAnim();
                        } else {
                            hideHeaderWithAnim();
                        }
                    } else {
                        // энимировать в том же напправлении, что и скорость
                        if (initialVelocity < 0) {
                            hideHeaderWithAnim();
                        } else {
                            showHeaderWithAnim();
                        }
                    }

                    isBeingDragged = false;
                    recycleVelocityTracker();
                }

                break;
            case MotionEvent.ACTION_CANCEL:
                if (isBeingDragged) {
                    isBeingDragged = false;
                    recycleVelocityTracker();
                }
                break;
        }

        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!scrollAllowed) return false;

        int action = ev.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                lastMotionX = (int)ev.getX();
                lastMotionY = (int)ev.getY();

                initOrResetVelocityTracker();
                velocityTracker.addMovement(ev);

                isBeingDragged = false;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (!isBeingDragged) {

                    // проверить, горизонтальный скролл или вертикальный
                    if (Math.abs(ev.getX() - lastMotionX) > touchSlop) {
                        return false;
                    }

                    int newY = (int)ev.getY();
                    int dy = lastMotionY - newY;
                    if (Math.abs(dy) > touchSlop) {
                        // вью позволяет скроллить, только если
                        // мы в верхнем положении headerView и скролим вверх
                        // или в нижнем (полность скрыта) и скролим вниз
                        if ((getScrollY() == 0 && dy > 0) ||
                            (getScrollY() == headerView.getHeight() && dy < 0
                                    && ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0)) {
                            // lastMotionY is moved to the current point, so the first drag step in
                            // onTouchEvent does not jump by the slop distance. Ancestors are then
                            // told not to take the gesture.
                            isBeingDragged = true;
                            lastMotionY = newY;
                            initVelocityTrackerIfNotExists();
                            velocityTracker.addMovement(ev);
                            getParent().requestDisallowInterceptTouchEvent(true);
                        } else {
                            return false;
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                isBeingDragged = false;
                break;
            }
        }

        // Returning true redirects the remaining events of the gesture to onTouchEvent.
        return isBeingDragged;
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
        // A child that blocks interception keeps the gesture, so the tracker is released here
        // instead of waiting for an up event.
        if (disallowIntercept) {
            recycleVelocityTracker();
        }
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    /**
     * Сделать заголовок видимым анимацией
     */
    private void showHeaderWithAnim() {
        // Scroller takes a delta, so moving back to 0 means minus the current offset.
        int finalY = -getScrollY();
        animateHeader(finalY);
    }

    /**
     * Сделать заголовок не видимым анимацией
     */
    private void hideHeaderWithAnim() {
        int finalY = headerView.getHeight() - getScrollY();
        animateHeader(finalY);

    }

    /**
     * Выполнить анимацию скролинга заголовка
     * @param finalY смещение скролла по вертикали
     */
    private void animateHeader(int finalY) {
        int headerViewHeight = headerView.getHeight();
        int currentY = getScrollY();
        // если вью заскроллится от 0 до высоты header view
        // то анимация должна длиться ANIMATION_DURATION мс
        int animDurationWithOffset = Math.abs(finalY) * ANIMATION_DURATION / headerViewHeight;

        scroller.startScroll(0, currentY, 0, finalY, animDurationWithOffset);
        // The invalidation makes the view call computeScroll, which drives the animation.
        ViewCompat.postInvalidateOnAnimation(this);
    }

    /**
     * Если анимация по скролу еще идет, то прервать её
     */
    private void resetScroller() {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
    }

    @Override
    public void computeScroll() {
        // Called on every draw; it keeps posting frames until the Scroller finishes.
        if (!scroller.isFinished()) {
            if (scroller.computeScrollOffset()) {
                int oldX = getScrollX();
                int oldY = getScrollY();

                int x = scroller.getCurrX();
                int y = scroller.getCurrY();

                if (oldX != x || oldY != y) {
                    scrollTo(x, y);
                }

                ViewCompat.postInvalidateOnAnimation(this);
            }
        }
    }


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
     * Stops any settle, shows the header fully and ignores touches from then on.
     */
    public void disableScroll() {
        resetScroller();
        setScrollY(0);
        scrollAllowed = false;
    }

    public void enableScroll() {
        scrollAllowed = true;
    }
}
