package ru.ralvodex.almatv.ui.launch.news;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import ru.ralvodex.almatv.R;
import ru.ralvodex.almatv.preference.Preferences;
import ru.ralvodex.almatv.ui.base.BaseActivity;

/**
 * One tab per news type. The fragments load nothing by themselves; this screen asks each of them
 * for the current city once the connection is there.
 */
public class NewsActivity extends BaseActivity {

    /**
     * Sent as the type of the news request, in the order of the news_tabs titles.
     */
    private static final String[] TYPES = {"news", "action", "info"};

    @Bind(R.id.news_tabs) TabLayout tabLayout;
    @Bind(R.id.news_pager) ViewPager viewPager;

    @Override
    protected ConfigSpec getConfigSpec() {
        return ConfigSpec.builder()
                .useBackNavigation(false)
                .useNavigationDrawer(true)
                .contentLayoutResId(R.layout.activity_content_news)
                .title(R.string.drawer_item_news)
                .usesNetwork(true)
                .build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final String[] titles = getResources().getStringArray(R.array.news_tabs);
        // Every page keeps its view, so all of them exist when the connection is reported.
        viewPager.setOffscreenPageLimit(TYPES.length - 1);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return NewsFragment.create(TYPES[position]);
            }

            @Override
            public int getCount() {
                return TYPES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onInternetIsAvailable(boolean isActivityStart) {
        super.onInternetIsAvailable(isActivityStart);
        int cityId = Preferences.getCurrentCityId(this);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NewsFragment) {
                ((NewsFragment) fragment).update(cityId);
            }
        }
    }
}
