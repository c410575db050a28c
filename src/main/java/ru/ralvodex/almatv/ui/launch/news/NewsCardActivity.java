/*
 * Shows one news item in full, read from the NewsInfo parcelable passed under EXTRA_INFO. onCreate
 * binds the views and fills in the title, date and text. It offers a link when the item has a
 * detail path, then loads a header image whose colours tint the collapsing toolbar once the image
 * arrives.
 */
package ru.ralvodex.almatv.ui.launch.news;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.graphics.Palette;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;

import ru.ralvodex.almatv.R;
import ru.ralvodex.almatv.network.entities.NewsInfo;
import ru.ralvodex.almatv.ui.base.BaseActivity;
import ru.ralvodex.almatv.ui.util.PaletteUtils;
import ru.ralvodex.almatv.util.Utils;

public class NewsCardActivity extends BaseActivity {

	public static String EXTRA_INFO = "info";
	private static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd MMMM yyyy");

	@Bind(R.id.app_bar_layout) View appBarLayout;
	@Bind(R.id.card_news_title) TextView titleView;
	@Bind(R.id.card_news_date) TextView dateView;
	@Bind(R.id.card_news_text) TextView textView;
	@Bind(R.id.card_news_url) TextView urlView;
	@Bind(R.id.card_news_icon) ImageView iconView;
	@Bind(R.id.collapsing_layout) CollapsingToolbarLayout collapsingToolbarLayout;

	/**
	 * Back navigation without the drawer, a transparent toolbar with a white up arrow, and an
	 * empty title.
	 */
	@Override
	protected ConfigSpec getConfigSpec() {
		return ConfigSpec.builder()
				.useBackNavigation(true)
				.useNavigationDrawer(false)
				.shellLayoutResId(R.layout.activity_card_news)
				.useCustomToolbarColor(R.color.transparent)
				.useCustomUpIndicatorDrawable(R.drawable.ico_back_white)
				.title(R.string.empty)
				.usesNetwork(false)
				.build();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// On KitKat and newer, lets the layout draw under the status bar.
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		// Binding must come before any of the view fields below is touched.
		ButterKnife.bind(this);
		final NewsInfo newsInfo = getIntent().getParcelableExtra(EXTRA_INFO);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setTitle(Utils.checkName(newsInfo.name()));
		}
		titleView.setText(Utils.checkName(newsInfo.name()));
		textView.setText(Utils.checkName(newsInfo.text()));
		// actionFrom is in seconds and Date needs milliseconds, so 1,500,000,000 becomes
		// 1,500,000,000,000 ms. The long literal keeps the product in long arithmetic.
		dateView.setText(DATE_FORMAT.format(new Date(newsInfo.actionFrom() * 1000L)));
		// urlView becomes visible only when a detail path exists; otherwise it keeps the
		// visibility set in the layout.
		if (!TextUtils.isEmpty(newsInfo.detailPath())) {
			urlView.setVisibility(View.VISIBLE);
			urlView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Utils.loadSite(NewsCardActivity.this, newsInfo.detailPath());
				}
			});
		}
		// Prefers the detail picture and falls back to the preview; when both are empty, no image
		// is requested.
		String iconPath = newsInfo.detailPicture();
		if (TextUtils.isEmpty(iconPath)) {
			iconPath = newsInfo.previewPicture();
		}
		if (!TextUtils.isEmpty(iconPath)) {
			Picasso.with(this).load("https://" + iconPath).into(iconView, new Callback() {
				@Override
				public void onSuccess() {
					Bitmap bitmap = ((BitmapDrawable) iconView.getDrawable()).getBitmap();
					// Colour extraction runs off the main thread. The scrim gets a palette colour,
					// or the primary colour when no palette is produced.
					Palette.generateAsync(bitmap, palette -> collapsingToolbarLayout.setContentScrimColor(
							palette != null ? PaletteUtils.getPaletteColor(palette) : getResources().getColor(R.color.primary)));
				}
				// On a failed load, the scrim is left unchanged.
				@Override public void onError() { }
			});
		}
	}
}
