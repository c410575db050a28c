/*
 * Builds and at once shows a full-width Snackbar for an error in a given root view. The Builder
 * fills a Config and requires only the root view; build() calls the private constructor, which
 * calls showSnack(), so building is enough to display it. The message, colour and retry action are
 * chosen from the Config, with defaults for each.
 */
package ru.ralvodex.almatv.ui.util;

import android.content.Context;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.ViewGroup;

import retrofit.RetrofitError;

import ru.ralvodex.almatv.R;

public class SnackCustom {

	public static Builder builder() {
		return new Builder();
	}

	private static final int DURATION_SNACK = 10000;

	private static final class Config {
		private ViewGroup rootView;

		private String textError;
		private int idError;
		private int idColor;

		private Throwable throwable;

		private View.OnClickListener onRetryButtonClicked;
	}

	public static class Builder {

		private Config config = new Config();

		private Builder() {
		}

		public SnackCustom build() {
			if (config.rootView == null) {
				throw new RuntimeException("not rootView in SnackCustom");
			}
			return new SnackCustom(config);
		}

		public Builder rootView(ViewGroup rootView) {
			config.rootView = rootView;
			return this;
		}

		public Builder idError(@StringRes int resError) {
			config.idError = resError;
			return this;
		}

		public Builder textError(String textError) {
			config.textError = textError;
			return this;
		}

		public Builder idColor(@StringRes int resColor) {
			config.idColor = resColor;
			return this;
		}

		public Builder onRetryButtonClicked(View.OnClickListener onRetryButtonClicked) {
			config.onRetryButtonClicked = onRetryButtonClicked;
			return this;
		}

		public Builder throwable(Throwable throwable) {
			config.throwable = throwable;
			return this;
		}
	}

	private Config config;

	private SnackCustom(Config config) {
		this.config = config;

		showSnack();
	}

	public void showSnack() {

		final Context context = config.rootView.getContext();
		// A colour id of 0 means none was set, so red is used.
		final int idColor = config.idColor != 0 ? config.idColor : R.color.red;

		final boolean network = (config.throwable instanceof RetrofitError) && ((RetrofitError) config.throwable).getKind() == RetrofitError.Kind.NETWORK;

		// Text order: a non-empty textError, else the no-internet string for a network
		// RetrofitError, else idError if nonzero, else the server-error string; e.g. a network
		// error with idError set still shows no-internet.
		final int idError = network ? R.string.error_no_internet : config.idError != 0 ? config.idError : R.string.error_server;

		final String textError = config.textError != null && !config.textError.isEmpty() ? config.textError : context.getResources().getString(idError);

		Snackbar mSnack = Snackbar.make(config.rootView, textError, Snackbar.LENGTH_LONG);

		// The fixed 10000 ms duration replaces the LENGTH_LONG passed to make().
		mSnack.setDuration(DURATION_SNACK);
		mSnack.getView().setBackgroundColor(context.getResources().getColor(idColor));

		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mSnack.getView().getLayoutParams();
		layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

		// The repeat action appears only when a retry listener was given.
		if (config.onRetryButtonClicked != null) {
			mSnack.setAction(R.string.snack_repeat, config.onRetryButtonClicked);
		}

		mSnack.show();
	}
}
