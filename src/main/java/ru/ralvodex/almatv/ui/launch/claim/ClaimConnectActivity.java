/*
 * Screen with a single action that opens ClaimFormActivity for a "request" claim, passing the
 * current toolbar title and a comment hint, and waits for the result. When the form returns
 * RESULT_OK under the claim request code, a long green full-width snackbar reports success. Any
 * other result shows nothing.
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

public class ClaimConnectActivity extends BaseActivity {

    @Bind(R.id.claim_connect_action)
    TextView actionButton;

    @Override
    protected ConfigSpec getConfigSpec() {
        return ConfigSpec.builder()
                .useBackNavigation(false)
                .useNavigationDrawer(true)
                .contentLayoutResId(R.layout.activity_content_claim_connect)
                .title(R.string.drawer_item_connect)
                .usesNetwork(false).build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Shows the label set in the layout in upper case.
        actionButton.setText(actionButton.getText().toString().toUpperCase());
    }

    @OnClick(R.id.claim_connect_action)
    void onActionButtonClicked() {
        Intent intent = new Intent(this, ClaimFormActivity.class);
        intent.putExtra(ClaimFormActivity.EXTRA_TYPE, "request");
        // The form reuses this screen's current toolbar title as its own title.
        intent.putExtra(ClaimFormActivity.EXTRA_TITLE, getSupportActionBar().getTitle());
        intent.putExtra(ClaimFormActivity.EXTRA_DESCRIPTION, getString(R.string.claim_form_comment));
        startActivityForResult(intent, Constants.REQUEST_CODE_CLAIM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for the claim request code are handled here; anything else is left to the
        // superclass call above.
        if (requestCode == Constants.REQUEST_CODE_CLAIM) {
            if (resultCode == RESULT_OK) {
                Snackbar snackbar = Snackbar.make(getRootView(), getString(R.string.claim_success), Snackbar.LENGTH_LONG);
                snackbar.getView().setBackgroundColor(getResources().getColor(R.color.green));
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) snackbar.getView().getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                snackbar.show();
            }
        }
    }

}
