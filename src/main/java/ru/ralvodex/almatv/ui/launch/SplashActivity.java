/*
 * Shows a splash screen and then opens MainActivity. The logo's top margin is computed from the
 * screen height, and the background depends on the saved section. The screen waits for the
 * application's init event, which reports how long initialisation took, and pads the remaining
 * time. It then starts MainActivity and finishes itself.
 */
package ru.ralvodex.almatv.ui.launch;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;

import java.util.concurrent.TimeUnit;

import ru.ralvodex.almatv.R;
import ru.ralvodex.almatv.preference.Preferences;
import ru.ralvodex.almatv.ui.base.BaseActivity;
import ru.ralvodex.almatv.ui.launch.program.SectionPictureMappingHelper;
import ru.ralvodex.almatv.ui.util.UiUtils;

import rx.Observable;

public final class SplashActivity extends BaseActivity {

    private static final int SPLASH_MIN_TIME = 1500;

    @Bind(R.id.splash_logo)
    ImageView logo;

    @Override
    protected ConfigSpec getConfigSpec() {
        return ConfigSpec.builder()
                .contentLayoutResId(R.layout.activity_splash)
                .useBackNavigation(false)
                .useNavigationDrawer(false)
                .usesNetwork(false)
                .useCustomToolbarColor(R.color.transparent)
                .build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();

        // The cast requires the logo's parent in activity_splash to be a FrameLayout, otherwise it
        // throws ClassCastException.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) logo.getLayoutParams();
        params.setMargins(0, getLogoMarginTop(), 0, 0);
        logo.setLayoutParams(params);

        int sectionId = Preferences.getSectionId(this);
        // A section id of -1 gets the primary colour; any other id gets that section's background
        // picture.
        if (sectionId == -1) {
            logo.setImageResource(R.drawable.logo_alma_splash);
            getRootView().setBackgroundColor(getResources().getColor(R.color.primary));
        } else {
            logo.setImageResource(R.drawable.logo_alma_splash);
            getRootView().setBackgroundResource(SectionPictureMappingHelper.getSectionBgResId(sectionId));
        }

        // keep the splash visible for at least SPLASH_MIN_TIME ms
        final Observable<?> observable = getApplicationComponent().application()
                .appInitEvent()
                .flatMap(elapsedMillis -> {
                    // elapsedMillis is the init time already spent, in ms. 400 waits 1100 more, and
                    // 2000 or more waits 0.
                    long waitMS = elapsedMillis >= SPLASH_MIN_TIME ? 0 : SPLASH_MIN_TIME - elapsedMillis;
                    return Observable.just(true).delay(waitMS, TimeUnit.MILLISECONDS);
                });
        bind(observable).subscribe(aBoolean -> {
            // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity in the task and removes
            // activities above it, and finish() drops the splash so Back does not return to it.
            final int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
            final Intent mainIntent = new Intent(SplashActivity.this, MainActivity.class);
            mainIntent.setFlags(flags);
            startActivity(mainIntent);
            finish();
        });
    }

    /**
     * Takes the screen height minus the status and action bars, divides it by 2.9, and subtracts
     * the action bar height again. For example, a screen of 1920 with a status bar of 24 and an
     * action bar of 56 gives 1840, then (int)(1840 / 2.9) = 634, minus 56 = 578.
     */
    private int getLogoMarginTop() {
        int toolBarHeight = UiUtils.getStatusBarHeight(this) + UiUtils.getActionBarHeight(this);
        int heightScreen = UiUtils.getScreenHeight(this) - toolBarHeight;
        return (int) (heightScreen / 2.9) - UiUtils.getActionBarHeight(this);
    }
}
