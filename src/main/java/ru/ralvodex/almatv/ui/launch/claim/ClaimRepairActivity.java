/*
 * Shows the repair-works screen, whose one action button opens ClaimFormActivity with type
 * "repair", the current title and a problem description. When the form comes back successfully,
 * the screen confirms it with a green full-width snackbar. The shared request code ties the launch
 * in onActionButtonClicked to the check in onActivityResult.
 */
package ru.ralvodex.almatv.ui.launch.claim;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import ru.ralvodex.almatv.Constants;
import ru.ralvodex.almatv.R;
import ru.ralvodex.almatv.ui.base.BaseActivity;

/**
 * Экран ремонтных работ
 */
public class ClaimRepairActivity extends BaseActivity {

	/**
	 * Keeps the navigation drawer, shows no back arrow and declares no network use.
	 */
	protected BaseActivity.ConfigSpec getConfigSpec() {
		return BaseActivity.ConfigSpec.builder()
				.useBackNavigation(false)
				.useNavigationDrawer(true)
				.contentLayoutResId(R.layout.activity_content_claim_repair)
				.title(R.string.drawer_item_repair)
				.usesNetwork(false)
				.build();
	}

	@Bind(R.id.claim_repair_action) TextView actionButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// actionButton is read right after super.onCreate, so it must already be bound by then.
		// Whatever text the layout gave the button is shown upper-cased.
		actionButton.setText(actionButton.getText().toString().toUpperCase());
	}

	@OnClick(R.id.claim_repair_action)
	void onActionButtonClicked() {
		Intent intent = new Intent(this, ClaimFormActivity.class);
		intent.putExtra(ClaimFormActivity.EXTRA_TYPE, "repair");
		// The form reuses this screen's action bar title, read at click time.
		intent.putExtra(ClaimFormActivity.EXTRA_TITLE, getSupportActionBar().getTitle());
		intent.putExtra(ClaimFormActivity.EXTRA_DESCRIPTION, getString(R.string.claim_form_problem));
		// The request code has to match the check in onActivityResult.
		startActivityForResult(intent, Constants.REQUEST_CODE_CLAIM);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result from the form started with REQUEST_CODE_CLAIM shows the snackbar. A
		// cancelled form shows nothing.
		if (requestCode == Constants.REQUEST_CODE_CLAIM && resultCode == ClaimFormActivity.RESULT_OK) {
			Snackbar snackbar = Snackbar.make(getRootView(), getString(R.string.claim_success), Snackbar.LENGTH_LONG);
			snackbar.getView().setBackgroundColor(getResources().getColor(R.color.green));
			// Widening the snackbar's existing layout params in place stretches it across the
			// screen.
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) snackbar.getView().getLayoutParams();
			params.width = ViewGroup.LayoutParams.MATCH_PARENT;
			snackbar.show();
		}
	}
}
