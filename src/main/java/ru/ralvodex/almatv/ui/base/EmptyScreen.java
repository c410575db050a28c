/*
 * An always-empty screen is put over the activity's content and taken away again later. The
 * constructor saves the toolbar's visibility and the content container's positive top margin
 * before hiding the toolbar and zeroing the margin. It then lets the indicator show its empty
 * state, and remove() puts back exactly the values it saved.
 */
package ru.ralvodex.almatv.ui.base;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import ru.ralvodex.almatv.R;
import ru.ralvodex.almatv.ui.util.ViewUtils;
import ru.ralvodex.loadindicator.LoadIndicator;

import rx.Observable;

/**
 * Covers the activity's content area with an always-empty load indicator and hides the toolbar.
 * remove() takes the indicator away, restores the toolbar and the top margin and shows the
 * container's children.
 */
public final class EmptyScreen {
    private final int originalToolbarVisibility;
    private final Toolbar toolbar;
    private final LoadIndicator<Object> indicator;
    private final ViewGroup container;
    /**
     * This stays 0 unless a positive margin was zeroed, which lets restore skip containers that
     * never had one.
     */
    private int originalMargin;

    public static EmptyScreen showIn(BaseFragment fragment, @StringRes int messageResId,
                                     @DrawableRes int drawableResId) {
        return new EmptyScreen(fragment.getBaseActivity(), messageResId, drawableResId);
    }

    public static EmptyScreen showIn(BaseActivity activity, @StringRes int messageResId,
                                     @DrawableRes int drawableResId) {
        return new EmptyScreen(activity, messageResId, drawableResId);
    }

    private EmptyScreen(BaseActivity activity, int messageResId, int drawableResId) {
        toolbar = activity.getToolbar();
        originalToolbarVisibility = toolbar.getVisibility();
        // INVISIBLE, unlike GONE, keeps the toolbar's space in the layout.
        toolbar.setVisibility(View.INVISIBLE);

        // The later margin code casts this container's layout params to MarginLayoutParams and
        // throws ClassCastException if they are another type.
        container = ButterKnife.findById(activity, R.id.content);
        removeContainerTopMarginIfNeeded(container);

        // The same message resource serves as both the error and the empty text.
        indicator = LoadIndicator.builder()
                .showIn(container)
                .withErrorMessage(messageResId)
                .withEmptyMessage(messageResId)
                .withEmptyDrawable(drawableResId)
                .withEmptinessTest(o -> true)
                .build();
        // One value is pushed through the indicator with no handlers, which puts it into its empty
        // state straight away.
        Observable.just(true).compose(indicator).subscribe();
    }

    private void removeContainerTopMarginIfNeeded(ViewGroup container) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
        if (lp.topMargin > 0) {
            originalMargin = lp.topMargin;
            lp.topMargin = 0;
        }
        // Example: a top margin of 56 is saved as 56 and set to 0, and
        // restoreContainerTopMarginIfNeeded later writes the 56 back.
        container.setLayoutParams(lp);
    }

    private void restoreContainerTopMarginIfNeeded(ViewGroup container) {
        if (originalMargin > 0) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
            lp.topMargin = originalMargin;
            container.setLayoutParams(lp);
        }
    }

    /**
     * The toolbar and margin are restored before the indicator is removed. All of the container's
     * children are then made visible, including any the caller had hidden itself.
     */
    public void remove() {
        toolbar.setVisibility(originalToolbarVisibility);
        restoreContainerTopMarginIfNeeded(container);
        indicator.remove();
        ViewUtils.setChildrenVisible(container, true);
    }
}
