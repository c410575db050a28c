/*
 * Shows an about screen inside the BaseActivity shell, with a version label and links that open
 * web pages or the store listing. onCreate binds the views, adds a styled TextView to the toolbar
 * as the visible heading, and fills in the version. It then defers a margin calculation until
 * layout has measured the views. Each click handler calls Utils.loadSite with its own address. The
 * rate handler tries the store app first and falls back to the browser store page.
 */
package ru.ralvodex.almatv.ui.launch;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ru.ralvodex.almatv.R;
import ru.ralvodex.almatv.ui.base.BaseActivity;
import ru.ralvodex.almatv.util.Utils;

/**
 * Activity that shows "about" information along with
 * buttons that open relevant webpages.
 */
public class AboutActivity extends BaseActivity {

	@Bind(R.id.about_version) TextView version;
	@Bind(R.id.about_textKode) View bottom;
	@Bind(R.id.about_card) CardView card;
	@Bind(R.id.top_content_frame) View frame;

	@Override
	protected ConfigSpec getConfigSpec() {
		// The network is off and the drawer is on. The layout is given as the shell layout rather
		// than the content layout, and the visible heading comes from the TextView added in
		// onCreate.
		return ConfigSpec.builder()
				.useBackNavigation(false)
				.useNavigationDrawer(true)
				.shellLayoutResId(R.layout.activity_about)
				.title(R.string.empty)
				.usesNetwork(false)
				.build();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Binding has to happen before version, bottom, card and frame are used below; until then
		// those fields are null.
		ButterKnife.bind(this);

		// The action bar can be null, so elevation is only cleared when it exists.
		if(getSupportActionBar() != null)
			getSupportActionBar().setElevation(0);

		//Setting of title to toolbar:
		TextView text = new TextView(this);
		text.setText(R.string.drawer_item_about);
		// The appearance style is applied first so that the color and pixel size set next override
		// its values; reversing the order would restore the style's defaults.
		text.setTextAppearance(this, android.R.style.TextAppearance_Material_Widget_ActionBar_Title);
		text.setTextColor(getResources().getColor(R.color.white));
		text.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getResources().getDimensionPixelSize(R.dimen.toolbar_title_text_size));

		Toolbar toolbar = ButterKnife.findById(this, R.id.toolbar);
		toolbar.addView(text);

		// The version string is passed as the format argument of the about_version resource.
		version.setText(getString(R.string.about_version, "1.0.6"));

		// post runs the block after the view is laid out; earlier, getHeight on frame and bottom
		// would return 0.
		bottom.post(() -> {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bottom.getLayoutParams();
			// For example, with frame 1000, header 200, overlay 50, padding 16, item 60, bottom 40
			// and card padding 8, the margin is 1000-200+50-32-120-40-8 = 650. The cast requires
			// bottom's parent to be a LinearLayout.
			params.topMargin = frame.getHeight() -
					getResources().getDimensionPixelSize(R.dimen.card_header_height)
					+ getResources().getDimensionPixelSize(R.dimen.card_overlay_top)
					- getResources().getDimensionPixelSize(R.dimen.activity_padding) * 2
					- getResources().getDimensionPixelSize(R.dimen.about_item_height) * 2
					- bottom.getHeight()
					- card.getContentPaddingTop();
			// Setting the params again makes the new margin take effect in the next layout pass.
			bottom.setLayoutParams(params);
		});
	}

	@OnClick(R.id.about_web)
	void webClicked() {
		Utils.loadSite(this, "www.tvprovider.example");
	}

	@OnClick({R.id.about_textRobot, R.id.about_imgRobot})
	void robotClicked() {
		Utils.loadSite(this, "www.studio-one.example");
	}

	@OnClick({R.id.about_textKode, R.id.about_imgKode})
	void kodeClicked() {
		Utils.loadSite(this, "studio-two.example/");
	}

	@OnClick(R.id.about_rate)
	void rateClicked() {
		// The market URI is built from this app's own package name, so it opens this app's
		// listing.
		final Uri uri = Uri.parse("market://details?id=" + getPackageName());
		final Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		// To count with Play market backstack, After pressing back button,
		// to taken back to our application, we need to add following flags to intent.
		goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
				Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
				Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

		// startActivity throws when nothing can handle the market scheme. The catch then opens the
		// web store page, and if that also fails the error is only printed.
		try {
			startActivity(goToMarket);
		} catch (Exception e) {
			try {
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
			} catch (Exception e1) {
				//Fallback did not work. No big deal.
				e1.printStackTrace();
			}
		}


	}
}
