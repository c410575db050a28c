/*
 * Shows a city in a text field and resolves it from three sources: a city id looked up in the
 * stored city list, the location service's last known or freshly detected city, or the result of
 * CitySelectActivity. A touch on the field opens CitySelectActivity for a result, so the hosting
 * activity has to pass its onActivityResult on to this view. The chosen city lives in cityInfo,
 * and updateCityField shows it, adding a location icon when it equals the location service's last
 * known city. The context must be a BaseActivity, since subscriptions go through its bind methods.
 */
package ru.ralvodex.almatv.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;

import ru.ralvodex.almatv.AlmaApplication;
import ru.ralvodex.almatv.Constants;
import ru.ralvodex.almatv.R;
import ru.ralvodex.almatv.db.DbQueries;
import ru.ralvodex.almatv.location.LocationHelper;
import ru.ralvodex.almatv.network.entities.CityInfo;
import ru.ralvodex.almatv.ui.base.BaseActivity;
import ru.ralvodex.almatv.ui.launch.CitySelectActivity;

import rx.Observable;

public class CityField extends LinearLayout {

    @Bind(R.id.city_field) EditText field;
    @Bind(R.id.city_loading) AlmaProgressView loading;
    @Nullable
    private CityInfo cityInfo;
    /**
     * Set once the geolocation alert has been shown, so showGeoAlert shows it at most once per
     * instance.
     */
    boolean wasGeoAlert;

    public CityField(final Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.form_city_field, this, true);
        ButterKnife.bind(this);

        // Only ACTION_DOWN passes the filter, so one tap starts one activity rather than one per
        // move or up event.
        RxView.touches(field).filter(event -> event.getAction() == MotionEvent.ACTION_DOWN)
                .subscribe(event -> startCitySelectActivity());
    }

    private void startCitySelectActivity() {
        final Intent intent = new Intent(getContext(), CitySelectActivity.class);
        ((Activity) getContext()).startActivityForResult(intent, Constants.REQUEST_CODE_CITY_SELECT);
    }

    @Nullable
    public CityInfo getInfo() {
        return cityInfo;
    }

    public EditText getField() {
        return field;
    }

    /**
     * Streams the stored city list, flattens it into single cities and takes the first whose id
     * matches. If none matches, takeFirst completes without a value and the field stays as it was.
     * A match overwrites any city set earlier.
     */
    public void setCityFromId(int cityId) {
        Observable<CityInfo> cityInfoObservable = DbQueries.getCityListObservable(AlmaApplication.getApplicationComponent(getContext())
                .storIOSQLite()).flatMap(cityInfos -> Observable.from(cityInfos))
                .takeFirst(cityInfo -> cityInfo.id() == cityId);
        BaseActivity activity = (BaseActivity) getContext();
        activity.bind(cityInfoObservable)
                .subscribe(cityInfo -> {
                    this.cityInfo = cityInfo;
                    updateCityField();
                });
    }

    /**
     * -1 means no stored city. For example, setCity(-1) falls back to location in onStart, while
     * setCity(5) looks up city 5.
     */
    public void setCity(int cityId) {
        if (cityId != -1) {
            setCityFromId(cityId);
        } else {
            onStart();
        }
    }


    /**
     * Uses the last known city at once if there is one. Otherwise it runs the progress indicator
     * while detectMyCity is awaited. In both cases a city already set by id or by selection is
     * kept.
     */
    public void onStart() {
        CityInfo lastCityInfo = AlmaApplication.getApplicationComponent(getContext()).locationService().getLastCityInfo();
        if (lastCityInfo == null) {
            startProgress();
            final BaseActivity activity = (BaseActivity) getContext();
            // defaultIfEmpty(null) turns an empty detection into a single null item, so the
            // handler below shows the geolocation alert instead of completing silently.
            activity.bindForeground(AlmaApplication.getApplicationComponent(getContext()).locationService().detectMyCity().defaultIfEmpty(null))
                    .subscribe(cityInfo -> {
                        if (cityInfo == null) {
                            showGeoAlert(activity);
                        } else {
                            if (this.cityInfo == null) {
                                this.cityInfo = cityInfo;
                            }
                        }
                        updateCityField();
                    }, (throwable) -> {
                        showGeoAlert(activity);
                        stopProgress();
                    }, () -> {
                        updateCityField();
                        stopProgress();
                    });
        } else {
            if (cityInfo == null) {
                cityInfo = lastCityInfo;
            }
            stopProgress();
        }
        // Shows the result at once. If detection is still pending and no city is set,
        // updateCityField does nothing and the progress indicator keeps spinning.
        updateCityField();
    }

    private void showGeoAlert(BaseActivity activity) {
        if (!wasGeoAlert) {
            wasGeoAlert = true;
            LocationHelper.showAlertGeoDisable(activity);
        }
    }


    /**
     * Only a successful city-select result is used, so a cancel leaves the current city alone. A
     * selection replaces whatever city was set before.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == Constants.REQUEST_CODE_CITY_SELECT && resultCode == Activity.RESULT_OK) {
            this.cityInfo = data.getParcelableExtra(CitySelectActivity.EXTRA_CITY);
            updateCityField();
        }
    }

    private void startProgress() {
        this.loading.setVisibility(VISIBLE);
        this.loading.setImageResource(R.drawable.ico_loading_location);
        this.loading.startAnimation();
    }

    private void stopProgress() {
        this.loading.clearAnimation();
        this.loading.setVisibility(GONE);
    }

    /**
     * With no city nothing changes, so any running progress stays visible. Once a city exists,
     * progress stops and the field shows the city's name.
     */
    private void updateCityField() {
        if (this.cityInfo != null) {
            stopProgress();
            CityInfo currentCity = AlmaApplication.getApplicationComponent(getContext()).locationService().getLastCityInfo();
            field.setText(this.cityInfo.name());
            // The location icon marks that the shown city is the location service's last known
            // city. For example, manually picking another city clears the icon.
            if (currentCity != null && this.cityInfo.equals(currentCity)) {
                loading.setVisibility(GONE);
                field.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_location, 0);
            } else {
                field.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
    }

}
