/*
 * Static helpers for working with Android views. They shift padding, toggle visibility and alpha
 * on groups of views, insert or remove children by position or id, and show or hide the soft
 * keyboard. They also fade a background as a view scrolls, read the theme's action bar height, and
 * apply z-order and elevation by platform version. No state is kept between calls. Hiding the
 * keyboard clears the view's focus later, through a result receiver that holds the view only
 * weakly.
 */
package ru.ralvodex.almatv.ui.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import java.lang.ref.WeakReference;
import java.util.List;

import ru.ralvodex.almatv.R;

public final class ViewUtils {

    /**
     * Adds each diff to the current padding instead of replacing it, so negative diffs shrink it:
     * a left padding of 16 with diffLeft -4 becomes 12.
     */
    public static void adjustPadding(View view,
                                     int diffLeft, int diffTop, int diffRight, int diffBottom) {
        view.setPadding(
                view.getPaddingLeft() + diffLeft,
                view.getPaddingTop() + diffTop,
                view.getPaddingRight() + diffRight,
                view.getPaddingBottom() + diffBottom
        );
    }

    /**
     * Alpha is set on every view along with visibility, so one call can both show a faded view and
     * reset it to full opacity.
     */
    public static void setViewsVisibility(int visibility, float alpha, View... views) {
        for (int i = 0; i < views.length; i++) {
            views[i].setVisibility(visibility);
            views[i].setAlpha(alpha);
        }
    }

    public static void setViewsVisibility(int visibility, View... views) {
        for (int i = 0; i < views.length; i++) {
            views[i].setVisibility(visibility);
        }
    }

    /**
     * false maps to GONE rather than INVISIBLE, so hidden views take no layout space.
     */
    public static void setViewsVisible(boolean visible, View... views) {
        for (int i = 0; i < views.length; i++) {
            views[i].setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public static void setViewsVisible(boolean visible, List<View> views) {
        for (int i = 0, count = views.size(); i < count; i++) {
            views.get(i).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Searches only direct children and removes just the first one whose id matches.
     */
    public static void removeViewById(ViewGroup parentView, @IdRes int resId) {
        for (int i = 0, childCount = parentView.getChildCount(); i < childCount; i++) {
            View childAt = parentView.getChildAt(i);
            if (childAt.getId() == resId) {
                parentView.removeView(childAt);
                break;
            }
        }
    }

    /**
     * With 5 children and fromIndex 2, indices 4, 3 and 2 are removed; a fromIndex at or beyond
     * the child count removes nothing.
     */
    public static void removeAll(ViewGroup parentView, int fromIndex) {
        // Remove from the end so the remaining indices stay valid
        for (int i = parentView.getChildCount() - 1; i >= fromIndex; i--) {
            parentView.removeViewAt(i);
        }
    }

    /**
     * Focus is cleared only after the input method reports back. The weak reference lets the view
     * be collected if it goes away first.
     */
    public static void hideSoftInputKeyboard(View fromView) {
        InputMethodManager imManager
            = (InputMethodManager) fromView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imManager.hideSoftInputFromWindow(
            fromView.getWindowToken(), 0, createKeyboardHideReceiver(new WeakReference<>(fromView)));
    }

    @SuppressLint("ParcelCreator")
    private static ResultReceiver createKeyboardHideReceiver(final WeakReference<View> viewRef) {
        // new Handler() binds to the calling thread's looper, so this must run on a looper thread
        // such as the UI thread, where the result is then delivered.
        return new ResultReceiver(new Handler()) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                // The result code is ignored, so focus is cleared whatever the input method
                // reports.
                if (viewRef.get() != null) {
                    viewRef.get().clearFocus();
                }
            }
        };
    }

    public static void showSoftInputKeyboard(View toView) {
        // requestFocus is tried only when the view lacks focus; if the view refuses focus, the
        // keyboard is not requested.
        if (toView.hasFocus() || toView.requestFocus()) {
            InputMethodManager imManager
                = (InputMethodManager) toView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imManager.showSoftInput(toView, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void bindTransparencyToScroll(final View scrollView, final View targetView) {
        // Target background becomes fully opaque once half of the scroll view height is scrolled
        scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            // Example: height 800 gives 400; scrollY 100 yields alpha 100*255/400 = 63, and
            // scrollY 600 is capped at 400, giving 255.
            int opaqueScrollY = scrollView.getHeight() / 2;
            int scrollMin = Math.min(scrollView.getScrollY(), opaqueScrollY);
            // Negative overscroll values are clamped to 0 so the alpha never goes below zero.
            int clampedScroll = scrollMin < 0 ? 0 : scrollMin;
            // A view 0 or 1 px high (gone, or not laid out yet) leaves the background transparent.
            int alpha = opaqueScrollY > 0 ? (clampedScroll * 255) / opaqueScrollY : 0;
            // targetView must have a background drawable here; the alpha is applied to that
            // drawable, not to the view.
            targetView.getBackground().setAlpha(alpha);
        });
    }

    /**
     * Matches by identity and returns -1 when child is not a direct child, including when it is
     * null.
     */
    private static int getViewIndex(ViewGroup viewGroup, View child) {
        int childCount = viewGroup.getChildCount();
        int index = -1;
        for (int i = 0; i < childCount; i++) {
            if (viewGroup.getChildAt(i) == child) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Views go right after precedingView, or at the end when it is null or not a child.
     */
    public static void addViews(ViewGroup viewGroup, List<? extends View> viewList, View precedingView) {
        if (viewList == null || viewList.isEmpty()) {
            return;
        }
        int precedingIndex = getViewIndex(viewGroup, precedingView);
        if (precedingIndex == -1) {
            precedingIndex = viewGroup.getChildCount();
        } else {
            precedingIndex++;
        }
        // Inserting in reverse at one fixed index keeps list order: with P at index 0 and list [A,
        // B], B goes to 1, then A goes to 1, giving P, A, B.
        for (int i = viewList.size() - 1; i >= 0; i--) {
            viewGroup.addView(viewList.get(i), precedingIndex);
        }
    }

    public static void addView(ViewGroup viewGroup, View newView, @Nullable View precedingView) {
        // A non-null precedingView that is not a child yields -1 + 1 = 0, so newView goes first;
        // only a null precedingView appends at the end.
        int precedingIndex = precedingView != null
            ? getViewIndex(viewGroup, precedingView) + 1 : -1;
        if (precedingIndex == -1) {
            viewGroup.addView(newView);
        } else {
            viewGroup.addView(newView, precedingIndex);
        }
    }

    /**
     * Null when no view with the id exists under view.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findById(View view, @IdRes int id) {
        // The cast is unchecked, so a wrong T shows up as a ClassCastException where the caller
        // assigns the result.
        return (T) view.findViewById(id);
    }

    public static void setVisible(@Nullable View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
         }
     }

    public static void setChildrenVisible(@NonNull ViewGroup viewGroup, boolean visible) {
        int childrenCount = viewGroup.getChildCount();
        int childrenVisibility = visible ? View.VISIBLE : View.GONE;
        for (int i = 0; i < childrenCount; i++)
            viewGroup.getChildAt(i).setVisibility(childrenVisibility);
    }

    public static int getActionBarHeight(Context context) {
        TypedValue tv = new TypedValue();
        // Resolves the theme's actionBarSize attribute, then converts that dimension to pixels for
        // the current display.
        context.getTheme().resolveAttribute(R.attr.actionBarSize, tv, true);
        return TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
    }

    public static void bringToFront(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            view.bringToFront();
        } else {
            // Below KitKat the parent is also asked to lay out and redraw after the reordering;
            // the parent must be a View for the cast to succeed.
            view.bringToFront();
            View parentView = (View) view.getParent();
            parentView.requestLayout();
            parentView.invalidate();
        }
    }

    public static void setElevation(View view, float elevation) {
        // Below Lollipop this does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setElevation(elevation);
        }
    }
}
