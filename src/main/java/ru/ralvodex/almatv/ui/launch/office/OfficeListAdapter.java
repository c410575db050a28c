/*
 * RecyclerView adapter that shows a header row followed by offices, each with its name, address
 * and, once a last known location is available, its distance in kilometres. The constructor
 * subscribes to the location service; each emitted location is stored and redraws the list if data
 * is already set. setData sorts offices by distance only when a location is already known at that
 * moment. Position 0 is the header, so every office row is offset by one. onDestroy ends the
 * location subscription.
 */
package ru.ralvodex.almatv.ui.launch.office;

import android.content.Context;
import android.location.Location;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;

import java.util.Collections;
import java.util.List;

import ru.ralvodex.almatv.AlmaApplication;
import ru.ralvodex.almatv.R;
import ru.ralvodex.almatv.network.entities.Office;
import ru.ralvodex.almatv.util.CollectionUtils;
import ru.ralvodex.almatv.util.Utils;

import rx.Subscription;

import timber.log.Timber;

public class OfficeListAdapter extends RecyclerView.Adapter<OfficeListAdapter.OfficeViewHolder> {
    private final static int HEADER = 0;
    private final static int ITEM = 1;

    Context context;
    OnItemClickListener listener;
    List<Office> items;
    Location location;
    Subscription subscription;

    OfficeListAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;

        // A location arriving after setData only redraws the rows with distances; it does not
        // re-sort the list.
        subscription = AlmaApplication.getApplicationComponent(context)
                .locationService().getLastLocation()
                .subscribe(location -> {
                            OfficeListAdapter.this.location = location;
                            if (items != null) {
                                notifyDataSetChanged();
                            }
                        },
                        throwable -> Timber.e("error: " + throwable));
    }

    public void setData(List<Office> data) {
        // Sorting is skipped without a location because getDistance reads it. The caller's list is
        // sorted in place. Offices whose distance is -1 sort before all real distances.
        if (data != null && location != null) {
            Collections.sort(data, (a, b) -> {
                return Float.compare(getDistance(a), getDistance(b));
            });
        }
        this.items = data;
        notifyDataSetChanged();
    }


    public void onDestroy() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public OfficeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.office_all_item, parent, false);
            return new HeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.office_list_item, parent, false);
            return new ItemViewHolder(view);
        }
    }

    /**
     * Returns kilometres from the stored location to the office's map centre, or -1 when the
     * centre cannot be parsed or the calculation throws. For example, 2500 metres becomes 2.5.
     */
    private float getDistance(Office office) {
        float result = -1;
        LatLng latLng = Utils.parseLatLngString(office.map().center());
        if (latLng != null) {
            try {
                float[] distance = new float[1];
                Location.distanceBetween(location.getLatitude(), location.getLongitude(),
                        latLng.latitude, latLng.longitude, distance);
                // distanceBetween writes metres into the first array element; dividing by 1000
                // gives kilometres.
                result = distance[0] / 1000;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public void onBindViewHolder(OfficeViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // Subtract one because the header takes position 0, so position 3 binds items index 2.
            final Office office = items.get(position - 1);
            itemHolder.title.setText(Utils.checkName(office.name()));
            itemHolder.descr.setText(Utils.checkName(office.address()));
            // Clear the distance first because holders are recycled. Otherwise a row with no
            // location or an unparseable centre could show a previous office's distance.
            itemHolder.distance.setText("");
            if (location != null) {
                float result = getDistance(office);
                // -1 is getDistance's marker for no distance, so those rows keep an empty field.
                if (result != -1) {
                    itemHolder.distance.setText(
                            context.getString(R.string.distance_km, result));
                }
            }

            // The lambda captures this row's office, so a click reports the office bound at that
            // moment.
            itemHolder.view.setOnClickListener(v -> listener.onItemClick(office));
        } else if (holder instanceof HeaderViewHolder) {
            holder.view.setOnClickListener(v -> listener.onHeaderClick());
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header on top of the offices.
        return CollectionUtils.size(items) + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every other position is an office row.
        return position == 0 ? HEADER : ITEM;
    }

    /**
     * Keeps the row's root view so both row types can attach click listeners to it.
     */
    abstract static class OfficeViewHolder extends RecyclerView.ViewHolder {
        View view;

        OfficeViewHolder(View itemView) {
            super(itemView);
            view = itemView;
        }
    }

    static class ItemViewHolder extends OfficeViewHolder {
        TextView title;
        TextView descr;
        TextView distance;

        ItemViewHolder(View itemView) {
            super(itemView);
            title = ButterKnife.findById(view, R.id.office_item_title);
            descr = ButterKnife.findById(view, R.id.office_item_descr);
            distance = ButterKnife.findById(view, R.id.office_item_distance);
        }
    }

    static class HeaderViewHolder extends OfficeViewHolder {
        HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * onItemClick receives the clicked office; onHeaderClick carries no data.
     */
    public interface OnItemClickListener {
        void onItemClick(Office item);
        void onHeaderClick();
    }
}
