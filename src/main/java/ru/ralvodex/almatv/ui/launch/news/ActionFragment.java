/*
 * A fragment that shows the news layout and declares network use; it adds nothing beyond this
 * config.
 */
package ru.ralvodex.almatv.ui.launch.news;

import ru.ralvodex.almatv.R;
import ru.ralvodex.almatv.ui.base.BaseFragment;

public class ActionFragment extends BaseFragment {

	@Override
	protected BaseFragment.ConfigSpec getConfigSpec() {
		return BaseFragment.ConfigSpec.builder()
				.layoutResId(R.layout.fragment_news)
				.usesNetwork(true)
				.build();
	}

	/**
	 * Overridden only to pass the call to BaseFragment.
	 */
	@Override
	public void onInternetIsAvailable(boolean isActivityStart) {
		super.onInternetIsAvailable(isActivityStart);
	}
}
