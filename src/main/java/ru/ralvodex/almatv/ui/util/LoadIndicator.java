/*
 * Wraps an Rx observable so a progress view covers a chosen layout while the source runs and, on
 * error, a Snackbar may appear in the root view. The Builder fills a Config, requires a root view
 * and uses it as the layout view when none is given. call() shows progress at once, and error,
 * completion and unsubscription each call hideProgress(). Progress is added directly once the
 * layout view is measured, otherwise it is posted until after layout.
 */
package ru.ralvodex.almatv.ui.util;

import android.content.res.Resources;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import retrofit.RetrofitError;

import ru.ralvodex.almatv.R;

import rx.Observable;
import rx.functions.Action0;

public class LoadIndicator<T> implements Observable.Transformer<T, T> {

	/**
	 * Configuration for load indicator
	 */
	private static final class Config<T>{

		/**
		 * Config field: search root view for display progress and error
		 */
		private ViewGroup rootView;

		/**
		 * Config field: layout for show load indicator
		 */
		private View layoutView;

		/**
		 * Config field: extra top offset for progress view
		 */
		private int extraTopOffset;

		/**
		 * Config field: true - show error, false - not show
		 */
		private boolean showError;

		/**
		 * Config field: custom error message
		 * default: {@link android.view.View#NO_ID}
		 */
		private int customErrorMessage = View.NO_ID;

		/**
		 * Config field: on error shown listener
		 */
		private Action0 onErrorShownAction;

		/**
		 * Config field: on retry button clicked listener
		 */
		private View.OnClickListener onRetryButtonClicked;

    }

	/**
	 * Builder for load indicator
	 */
	public static class Builder<T> {

		/**
		 * Collects the settings until build(); each setter writes here and returns this for
		 * chaining.
		 */
		private Config config = new Config();

		private Builder() {
		}

		/**
		 * Set root view for load indicator
		 */
		public Builder<T> showIn(ViewGroup rootView) {
			config.rootView = rootView;
			return this;
		}

		public Builder<T> layoutBy(View layoutView) {
			this.config.layoutView = layoutView;
			return this;
		}

		public Builder<T> extraTopOffset(int extraTopOffset) {
			this.config.extraTopOffset = extraTopOffset;
			return this;
		}

		public Builder<T> showError(boolean showError) {
			this.config.showError = showError;
			return this;
		}

		public Builder<T> customErrorMessage(int customErrorMessage) {
			this.config.customErrorMessage = customErrorMessage;
			return this;
		}

		public Builder<T> onRetryButtonClicked(View.OnClickListener onRetryButtonClicked) {
			this.config.onRetryButtonClicked = onRetryButtonClicked;
			return this;
		}

		public Builder<T> doOnErrorShownAction(Action0 onErrorShownAction) {
			this.config.onErrorShownAction = onErrorShownAction;
			return this;
		}

		public LoadIndicator<T> build() {
			if (config.rootView == null) {
				throw new RuntimeException("Root view of load indicator is not selected");
			}
			if (config.layoutView == null) {
				config.layoutView = config.rootView;
			}

			return new LoadIndicator<T>(config);
		}
	}

	/**
	 * View with progress bar
	 */
	private View progressView;

	/**
	 * Config for load indicator
	 */
    private Config config;

	/**
	 * Show posted until after layout, taken back when the source ends first
	 */
	private final Runnable postedShow = () -> doShowProgress();

	/**
	 * Private constructor for load indicator factory
	 */
	private LoadIndicator(Config<T> config){
        this.config = config;
    }

    public static <T> Builder<T> builder() {
        return new Builder<T>();
    }

	@Override
	public Observable<T> call(Observable<T> tObservable) {
		// Progress appears when the transformer is applied, not when the result is subscribed to.
		showProgress();

		return tObservable
				.doOnError(error -> {
					hideProgress();

					if (config.showError) {
						showError(error);
					}
				})
				.doOnCompleted(() -> hideProgress())
				.doOnUnsubscribe(() -> hideProgress());
	}

	/**
	 * Show error in root view
	 * @param error - error
	 */
	public void showError(Throwable error) {
		// Runs before the message is chosen, so it fires even when no Snackbar ends up shown.
		if(config.onErrorShownAction != null){
			config.onErrorShownAction.call();
		}
		int errorMessage = View.NO_ID;

		Resources resources = config.rootView.getContext().getResources();
		boolean isNetworkError = (error instanceof RetrofitError)
				&& ((RetrofitError) error).getKind() == RetrofitError.Kind.NETWORK;

		if (isNetworkError) {
			errorMessage = R.string.error_no_internet;
		}

		// A custom message wins over the network one; a non-network error with no custom message
		// leaves NO_ID and nothing is shown.
		if (config.customErrorMessage != View.NO_ID) {
			errorMessage = config.customErrorMessage;
		}

		if (errorMessage != View.NO_ID) {
			Snackbar snackbar = Snackbar.make(config.rootView, errorMessage, Snackbar.LENGTH_LONG);
			snackbar.getView().setBackgroundColor(resources.getColor(R.color.red));
			if (config.onRetryButtonClicked != null) {
				snackbar.setActionTextColor(resources.getColor(R.color.dialog_negative_button_text));
				snackbar.setAction(resources.getString(R.string.snack_repeat), config.onRetryButtonClicked);
			}

			ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) snackbar.getView().getLayoutParams();
			layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
			snackbar.show();
		}
	}

	/**
	 * Show progress bar in root view
	 */
	public void showProgress() {
		// A zero measured size means the layout view has not been laid out yet, so its size and
		// position are unknown and the show is posted instead.
		if (config.layoutView.getMeasuredWidth() != 0 && config.layoutView.getMeasuredHeight() != 0) {
			doShowProgress();
		} else {
			config.layoutView.post(postedShow);
		}
	}

	private void doShowProgress() {
		// Sized like the layout view and placed at its offset from the content view, with
		// extraTopOffset added to the top margin.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(config.layoutView.getWidth(), config.layoutView.getHeight());
		params.leftMargin = getRelativeLeft(config.layoutView);
		params.topMargin = getRelativeTop(config.layoutView) + config.extraTopOffset;

		progressView = LayoutInflater.from(config.layoutView.getContext()).inflate(R.layout.progress, null);

		config.rootView.addView(progressView, params);
	}

	public void hideProgress() {
		// Cancels a show still queued, so a source that ends before layout never shows progress.
		config.layoutView.removeCallbacks(postedShow);
		if (progressView != null) {
			// Removal is posted and the field is checked again when it runs, since several queued
			// removals may run and only the first should remove the view.
			progressView.post(() -> {
				if (progressView != null) {
					config.rootView.removeView(progressView);
					progressView = null;
				}
			});
		}
	}

    /**
     * Sums getLeft() of the view and each parent up to the content view, which counts as 0; e.g.
     * left 20 inside a parent at left 30 under the content view gives 50.
     */
    private int getRelativeLeft(View view) {
        if (view.getId() == android.R.id.content) {
            return 0;
        } else {
            return view.getLeft() + getRelativeLeft((View) view.getParent());
        }
    }

    private int getRelativeTop(View view) {
        if (view.getId() == android.R.id.content) {
            return 0;
        } else {
            return view.getTop() + getRelativeTop((View) view.getParent());
        }
    }
}
