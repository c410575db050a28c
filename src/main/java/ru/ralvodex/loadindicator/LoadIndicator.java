/*
 * Rx transformer that overlays a progress, error or empty indicator on a container ViewGroup while
 * the upstream Observable runs. On subscribe it hides the container's children, inflates a shell
 * holding a progress view and the client's content layout, and shows progress. Each item is tested
 * by an optional emptiness predicate, and completion or unsubscribe removes the overlay unless a
 * message is showing. An error shows a message with a retry view, and retryWhen turns that error
 * into a wait for one retry click, which resubscribes and restarts the progress state. Builder
 * fills defaults and validates the Config the instance reads.
 */
package ru.ralvodex.loadindicator;

import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.squareup.picasso.Picasso;

import ru.ralvodex.almatv.ui.util.ViewUtils;
import ru.ralvodex.almatv.util.Actions;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Func1;

public class LoadIndicator<T> implements Observable.Transformer<T, T> {
    /**
     * Built by Builder. build() sets removeFromContainerOnFinish to true before this instance sees
     * it.
     */
    private final Config<T> config;

    /**
     * These four actions are created once in the constructor, so each subscription and each retry
     * reuses the same instances.
     */
    private final Action0 showProgressBar;
    private final Action1<T> showEmptyMessageIfNeeded;
    private final Action0 hideProgressBar;
    private final Action1<Throwable> showErrorMessage;

    /**
     * The client's content layout, held so its text, icon and retry views can be filled. It is
     * reassigned each time the shell is freshly inflated.
     */
    private ViewGroup indicatorContentView;
    /**
     * Null until the first show, and set back to null when removed from the container, which
     * forces a fresh inflation on the next show.
     */
    @Nullable private ViewGroup indicatorTopLayoutView;

    /**
     * Ids the content layout must contain; assertRequiredContentViewsPresent throws at first
     * inflation if any is missing.
     */
    public static final int TEXT_VIEW_RES_ID = android.R.id.text1;
    public static final int IMAGE_VIEW_RES_ID = android.R.id.icon1;
    public static final int RETRY_VIEW_RES_ID = android.R.id.button1;

    /**
     * True while an error or empty message is displayed. hideProgressBar checks it so completion
     * or unsubscribe leaves the message visible; showing progress and hiding the overlay clear it.
     */
    private boolean showingMessage;

    public static <T> Builder<T> builder() {
        return new Builder<>();
    }

    private LoadIndicator(Config<T> config) {
        this.config = config;

        // Each action is wrapped by Actions.postToUiThread bound to the container view. The error
        // action is built with the retry view shown and the error flag true.
        showProgressBar = Actions.postToUiThread(config.containerView, showProgressBar());
        showEmptyMessageIfNeeded = Actions
                .postToUiThread(config.containerView, showEmptyMessageIfNeeded());
        hideProgressBar = Actions.postToUiThread(config.containerView, hideProgressBar());
        showErrorMessage = Actions
                .postToUiThread(config.containerView, showMessage(config.errorMessageResId,
                                                                  config.errorMessageDrawableId,
                                                                  true,
                                                                  true));
    }

    @SuppressWarnings("unchecked")
    @Override public Observable<T> call(Observable<T> observable) {
        // The doOn hooks sit above retryWhen, so they fire again on every resubscription: a retry
        // click triggers doOnSubscribe and the progress view returns.
        return observable
                .doOnSubscribe(showProgressBar)
                .doOnNext(showEmptyMessageIfNeeded)
                .doOnCompleted(hideProgressBar)
                .doOnUnsubscribe(hideProgressBar)
                .doOnError(showErrorMessage)
                .retryWhen(new Func1<Observable<? extends Throwable>, Observable<Object>>() {
                    @Override public Observable<Object> call(Observable<? extends Throwable> errors) {
                        // Both schedulers are main so the RxView.clicks subscription, which
                        // installs a click listener on a view, happens on the UI thread.
                        return errors
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(AndroidSchedulers.mainThread())
                                // Pipe all error objects into a clicks observable.
                                // All events of the Error type are replaced with click events
                                // obtained from the retry button
                                .flatMap(new Func1<Throwable, Observable<Object>>() {
                                    @Override
                                    public Observable<Object> call(Throwable throwable) {
                                        // clicks yields Observable<Void>, which cannot be cast
                                        // straight to Observable<Object>, hence the pass through
                                        // the raw type. take(1) makes one click cause one
                                        // resubscription and completes the inner stream; without
                                        // it later clicks on an old retry view would keep
                                        // triggering retries.
                                        return (Observable<Object>) (Observable) RxView
                                                .clicks(indicatorContentView
                                                                .findViewById(RETRY_VIEW_RES_ID))
                                                .take(1);
                                    }
                                });
                    }
                });
    }

    /**
     * Takes the overlay off and restores the container's children, the same path a finished load
     * uses.
     */
    public void remove() {
        hideIndicatorViewsFromContainer();
    }

    /**
     * Static, so it clears overlays regardless of which instance added them. The lookup returns
     * one view at a time, so it repeats until no view with load_indicator_layout id is found.
     */
    public static void removeAllFrom(ViewGroup container) {
        View indicatorTopLayoutView = ViewUtils
                .findById(container, R.id.load_indicator_layout);
        while (indicatorTopLayoutView != null) {
            container.removeView(indicatorTopLayoutView);
            indicatorTopLayoutView = ViewUtils
                    .findById(container, R.id.load_indicator_layout);
        }
    }

    //region Private methods

    private void hideIndicatorViewsFromContainer() {
        // Removing the shell and clearing the reference means the next
        // showIndicatorViewsInContainer inflates a new one.
        if (indicatorTopLayoutView != null) {
            if (config.removeFromContainerOnFinish) {
                config.containerView.removeView(indicatorTopLayoutView);
                indicatorTopLayoutView = null;
            }
            else {
                indicatorTopLayoutView.setVisibility(View.GONE);
            }
        }
        // Resets the message flag and makes visible again the children that showProgressBar hid.
        showingMessage = false;
        ViewUtils.setChildrenVisible(config.containerView, true);
    }

    private void showIndicatorViewsInContainer() {
        // Inflates only when no shell is held; otherwise the existing one is just made visible
        // again.
        if (indicatorTopLayoutView == null) {
            LayoutInflater inflater = LayoutInflater.from(config.containerView.getContext());

            // Inflated with the container as parent but not attached, so it gets layout params for
            // that container type without being added yet.
            ViewGroup topLayoutView = (ViewGroup) inflater
                    .inflate(R.layout.load_indicator_shell, config.containerView, false);
            ViewGroup contentView = (ViewGroup) inflater
                    .inflate(config.contentLayoutResId, topLayoutView, false);

            // Validation runs before anything is added, so a bad content layout throws without
            // leaving a partial shell in the container.
            assertRequiredContentViewsPresent(contentView);

            topLayoutView.addView(contentView);

            // Added last, after the existing children, which showProgressBar has hidden.
            config.containerView.addView(topLayoutView);

            // This view handles layout updates depending on the client's content view logic
            indicatorTopLayoutView = topLayoutView;
            // This is referenced to quickly populate the view with the "progress"|"error"|"empty"
            // data
            indicatorContentView = contentView;
        }
        else {
            indicatorTopLayoutView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs at first show, not at build, because the content layout is only inflated then.
     */
    private static void assertRequiredContentViewsPresent(ViewGroup contentView) {
        if (contentView.findViewById(android.R.id.text1) == null) {
            throw new RuntimeException("A view passed to withContentLayout() must contain a " +
                                               "TextView with android.R.text1 id");
        }
        if (contentView.findViewById(android.R.id.icon1) == null) {
            throw new RuntimeException("A view passed to withContentLayout() must contain a " +
                                               "ImageView with android.R.icon1 id");
        }
        if (contentView.findViewById(android.R.id.button1) == null) {
            throw new RuntimeException("A view passed to withContentLayout() must contain a " +
                                               "View with android.R.button1 id");
        }
    }

    //endregion

    //region Rx actions and functions

    private Action1<T> showEmptyMessageIfNeeded() {
        // Runs per item. With no predicate, or when it returns false, nothing changes. A matching
        // item shows the empty message with no retry view and with the error flag false. The inner
        // action is called directly, so it runs wherever the wrapped outer action runs.
        return new Action1<T>() {
            @Override public void call(T t) {
                if (config.emptyPredicate != null && config.emptyPredicate.call(t)) {
                    showMessage(config.emptyMessageResId,
                                config.emptyMessageDrawableId,
                                false,
                                false).call(t);
                }
            }
        };
    }

    /**
     * Shared by completion and unsubscribe. For example, after an empty list is shown by doOnNext
     * the stream completes; showingMessage is true, so the empty message stays instead of the
     * overlay being removed. An error message likewise survives the unsubscribe that follows the
     * error.
     */
    private Action0 hideProgressBar() {
        return new Action0() {
            @Override public void call() {
                if (!showingMessage) {
                    hideIndicatorViewsFromContainer();
                }
            }
        };
    }

    /**
     * Order matters: hide the container's children first, clear the flag, make sure the overlay
     * exists, then hide the content view and show only the progress view.
     */
    private Action0 showProgressBar() {
        return new Action0() {
            @Override public void call() {
                ViewUtils.setChildrenVisible(config.containerView, false);
                showingMessage = false;

                showIndicatorViewsInContainer();

                if (indicatorTopLayoutView != null) {
                    ViewUtils.setVisible(indicatorContentView, false);
                    indicatorTopLayoutView
                            .findViewById(android.R.id.progress).setVisibility(View.VISIBLE);
                }
            }
        };
    }

    /**
     * Generic in E so the same factory serves the Throwable error action and the item-typed empty
     * action. It does nothing until a shell exists.
     */
    private <E> Action1<E> showMessage(@StringRes final int messageResId,
                                       @DrawableRes final int drawableResId,
                                       final boolean retryActionAvailable,
                                       final boolean isErrorMessage) {
        return new Action1<E>() {
            @Override public void call(E t) {
                if (indicatorTopLayoutView != null) {
                    ViewUtils.setVisible(indicatorContentView, true);

                    ProgressBar progressBar = ViewUtils.findById(indicatorTopLayoutView,
                                                                 android.R.id.progress);
                    TextView textView = ViewUtils
                            .findById(indicatorTopLayoutView, android.R.id.text1);
                    ImageView imageView = ViewUtils
                            .findById(indicatorTopLayoutView, android.R.id.icon1);
                    View retryView = ViewUtils.findById(indicatorTopLayoutView, android.R.id.button1);

                    // An image is loaded only for a nonzero drawable id with a loader present;
                    // otherwise the icon is hidden. build installs a Picasso loader when none is
                    // given.
                    if ((drawableResId != 0) && (config.imageLoadAction != null)) {
                        config.imageLoadAction.call(imageView, drawableResId);
                        imageView.setVisibility(View.VISIBLE);
                    }
                    else {
                        imageView.setVisibility(View.GONE);
                    }

                    progressBar.setVisibility(View.GONE);
                    // The retry view shows only for errors, since the error action alone passes
                    // true here.
                    ViewUtils.setVisible(retryView, retryActionAvailable);

                    textView.setText(messageResId);

                    // Set before the callback so hideProgressBar, triggered by a later completion
                    // or unsubscribe, keeps this message on screen.
                    showingMessage = true;

                    // The callback gets true for an error message and false for an empty message.
                    if (config.postMessageShowAction != null) {
                        config.postMessageShowAction.call(isErrorMessage);
                    }
                }
            }
        };
    }

    //endregion

    public static class Builder<T> {
        /**
         * Each Builder owns one Config, and build() passes that same object to the new
         * LoadIndicator, so calling build twice yields instances sharing one Config.
         */
        private final Config<T> config = new Config<>();

        private Builder() {
        }

        public Builder<T> withErrorMessage(@StringRes int messageResId) {
            config.errorMessageResId = messageResId;
            return this;
        }

        public Builder<T> withErrorDrawable(@DrawableRes int drawableResId) {
            config.errorMessageDrawableId = drawableResId;
            return this;
        }

        public Builder<T> withEmptyMessage(@StringRes int messageResId) {
            config.emptyMessageResId = messageResId;
            return this;
        }

        public Builder<T> withEmptyDrawable(@DrawableRes int drawableResId) {
            config.emptyMessageDrawableId = drawableResId;
            return this;
        }

        public Builder<T> withEmptinessTest(Func1<T, Boolean> func) {
            config.emptyPredicate = func;
            return this;
        }

        public Builder<T> withImageLoader(Action2<ImageView, Integer> imageLoadAction) {
            config.imageLoadAction = imageLoadAction;
            return this;
        }

        /**
         * Will be executed after error/empty message is shown.
         * Might be useful if you want to hide some views after the message is shown.
         */
        public Builder<T> doOnMessageShown(@Nullable Action1<Boolean> action) {
            config.postMessageShowAction = action;
            return this;
        }

        public Builder<T> showIn(ViewGroup containerView) {
            config.containerView = containerView;
            return this;
        }

        public Builder<T> withContentLayout(@LayoutRes int contentLayoutResId) {
            config.contentLayoutResId = contentLayoutResId;
            return this;
        }

        /**
         * Fills defaults before checkConfig: the overlay is always removed on finish, a zero
         * content layout becomes the default layout, and a missing image loader becomes a Picasso
         * loader.
         */
        public LoadIndicator<T> build() {
            config.removeFromContainerOnFinish = true;

            if (config.contentLayoutResId == 0) {
                config.contentLayoutResId = R.layout.load_indicator_default_content;
            }
            if (config.imageLoadAction == null) {
                config.imageLoadAction = createDefaultImageLoadAction();
            }

            checkConfig(config);

            return new LoadIndicator<>(config);
        }

        private Action2<ImageView, Integer> createDefaultImageLoadAction() {
            return new Action2<ImageView, Integer>() {
                @Override public void call(ImageView imageView, Integer drawableResId) {
                    // centerCrop with fit scales the drawable to the ImageView's measured size,
                    // cropping overflow.
                    Picasso.with(imageView.getContext())
                            .load(drawableResId).centerCrop().fit().into(imageView);
                }
            };
        }

        /**
         * Zero counts as unset for resource ids. An error message and a container are required,
         * and the empty message and emptiness predicate must be given together.
         */
        private static void checkConfig(Config config) {
            if (config.errorMessageResId == 0) {
                throw new IllegalArgumentException("LoadingIndicator configuration: " +
                                                           "errorMessageResId is not set");
            }
            if (config.containerView == null) {
                throw new IllegalArgumentException("LoadingIndicator configuration: " +
                                                           "containerView is not set");
            }
            if ((config.emptyMessageResId != 0) && (config.emptyPredicate == null)) {
                throw new IllegalArgumentException("LoadingIndicator configuration: " +
                                                           "empty message is set, but " +
                                                           "emptyPredicate is missing");
            }
            // Likewise a predicate with no empty message would have no text to show.
            if ((config.emptyPredicate != null) && (config.emptyMessageResId == 0)) {
                throw new IllegalArgumentException("LoadingIndicator configuration: " +
                                                           "emptyPredicate is set, but " +
                                                           "empty message is missing");
            }
        }
    }

    /**
     * Mutable holder filled by Builder and read by LoadIndicator; zero resource ids mean unset,
     * and nullable fields are optional.
     */
    private static final class Config<T> {
        @StringRes private int errorMessageResId;
        @StringRes private int emptyMessageResId;

        @DrawableRes public int errorMessageDrawableId;
        @DrawableRes public int emptyMessageDrawableId;

        @LayoutRes private int contentLayoutResId;

        @Nullable public Action1<Boolean> postMessageShowAction;

        private ViewGroup containerView;

        public boolean removeFromContainerOnFinish;

        @Nullable public Func1<T, Boolean> emptyPredicate;

        @Nullable public Action2<ImageView, Integer> imageLoadAction;

    }
}
