/*
 * Lets the user pick a city from the stored city list, which can be topped by a header row holding
 * the city detected from location. onCreate binds the database city list to CityAdapter. Each
 * onStart asks the location service again. It adds the detected city as the header, or shows the
 * geo alert when no city is found or detection fails. Tapping a bound row saves that city's id as
 * the guest city, returns the city to the caller under EXTRA_CITY with RESULT_OK, and finishes the
 * activity.
 */
package ru.ralvodex.almatv.ui.launch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import ru.ralvodex.almatv.R;
import ru.ralvodex.almatv.db.DbQueries;
import ru.ralvodex.almatv.location.LocationHelper;
import ru.ralvodex.almatv.network.entities.CityInfo;
import ru.ralvodex.almatv.preference.Preferences;
import ru.ralvodex.almatv.ui.base.BaseActivity;

import rx.Observable;

public class CitySelectActivity extends BaseActivity {

    /**
     * Intent extra key under which the chosen CityInfo is returned to the calling activity.
     */
    public static final String EXTRA_CITY = "city";
    private CityAdapter cityAdapter;
    /**
     * Set once the geo alert has been shown, so later onStart calls in this instance do not show
     * it again.
     */
    private boolean   wasGeoAlert;

    @Override
    protected ConfigSpec getConfigSpec() {
        return ConfigSpec.builder()
                .useBackNavigation(true)
                .useNavigationDrawer(false)
                .contentLayoutResId(R.layout.activity_city_select)
                .title(R.string.city_select_title)
                .usesNetwork(false)
                .build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView recyclerView = ButterKnife.findById(this, R.id.city_select_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        cityAdapter = new CityAdapter(this);
        recyclerView.setAdapter(cityAdapter);
        final Observable<List<CityInfo>> cityListObservable =
                DbQueries.getCityListObservable(getApplicationComponent().storIOSQLite());
        // Each list the observable emits replaces the adapter contents in full.
        bindMT(cityListObservable).subscribe(cityAdapter::update);
    }

    @Override
    protected void onStart() {
        super.onStart();
        final Observable<CityInfo> locationObservable =
                getApplicationComponent().locationService().detectMyCity().defaultIfEmpty(null);
        bindForeground(locationObservable)
                .subscribe(cityInfo -> {
                    if (cityInfo == null) {
                        showGeoAlert();
                    } else {
                        cityAdapter.addLocationCity(cityInfo);
                    }
                }, throwable -> showGeoAlert());
    }

    private void showGeoAlert() {
        if (!wasGeoAlert) {
            wasGeoAlert = true;
            LocationHelper.showAlertGeoDisable(this);
        }
    }

    /**
     * Rows are an optional header at position 0 for the detected city, followed by citiesList;
     * when locationCity is null the list itself starts at position 0. For example, with 3 cities
     * and a detected city the count is 4, and position 2 binds citiesList.get(1).
     */
    static class CityAdapter extends RecyclerView.Adapter<CityAdapter.CityViewHolder> {
        private final static int HEADER = 0;
        private final static int ITEM   = 1;
        List<CityInfo> citiesList   = new ArrayList<>();
        CityInfo       locationCity = null;
        Activity activity;

        CityAdapter(BaseActivity activity) {
            this.activity = activity;
        }


        /**
         * Copies the given list into the adapter's own list and redraws all rows; an empty list
         * leaves only the header, if there is one.
         */
        public void update(List<CityInfo> citiesList) {
            this.citiesList.clear();
            this.citiesList.addAll(citiesList);
            notifyDataSetChanged();
        }

        public void addLocationCity(CityInfo cityInfo) {
            boolean hadLocationCity = this.locationCity != null;
            this.locationCity = cityInfo;
            // the header row already exists when the city was detected before
            if (hadLocationCity) {
                notifyItemChanged(0);
            } else {
                notifyItemInserted(0);
            }
        }

        @Override
        public CityViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {
            int layout = viewType == HEADER ? R.layout.city_header_item : R.layout.city_item;
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(layout, viewGroup, false);
            // The tag is set only in onBindViewHolder, so a view tapped before it is bound does
            // nothing.
            view.setOnClickListener(v -> {
                if (v.getTag() != null) {
                    CityInfo cityInfo = (CityInfo) v.getTag();
                    Preferences.saveGuestCity(viewGroup.getContext(), cityInfo.id());
                    Intent intent = new Intent();
                    intent.putExtra(EXTRA_CITY, cityInfo);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            });
            return new CityViewHolder(view);
        }

        @Override
        public void onBindViewHolder(CityViewHolder cityViewHolder, int position) {
            CityInfo city = null;
            // With a header present, list rows are shifted down by one, hence position - 1.
            if (locationCity != null) {
                city = getItemViewType(position) == HEADER ? locationCity : citiesList.get(position - 1);
            } else {
                city = citiesList.get(position);
            }
            cityViewHolder.title.setText(city.name());
            // The tag carries the CityInfo that the click listener saves and returns.
            cityViewHolder.view.setTag(city);
        }

        @Override
        public int getItemCount() {
            int amount = citiesList.size();
            if (locationCity != null) amount++;
            return amount;
        }

        @Override
        public int getItemViewType(int position) {
            return (locationCity != null && position == 0) ? HEADER : ITEM;
        }

        static class CityViewHolder extends RecyclerView.ViewHolder {
            View view;
            TextView title;

            CityViewHolder(View itemView) {
                super(itemView);
                view = itemView;
                title = ButterKnife.findById(view, R.id.city_item_title);
            }
        }
    }
}
