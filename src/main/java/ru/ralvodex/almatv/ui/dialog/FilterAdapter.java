/*
 * Shows FilterDialog items as a checklist beneath a header row whose checkbox selects or clears
 * all of them. Position 0 is the header, and position n maps to items.get(n - 1), so the row count
 * is items.size() + 1. Any toggle writes straight into the shared Item objects. It then reports
 * the new selected count to the optional listener and rebinds every row, so the header's checkbox
 * keeps up with the items.
 */
package ru.ralvodex.almatv.ui.dialog;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.List;

import ru.ralvodex.almatv.R;
import ru.ralvodex.almatv.ui.widget.AnimCheckbox;

import rx.functions.Action1;

class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private static final int HEADER = 0;
  private static final int ITEM = 1;

  Context context;
  String titleAll;
  /**
   * Receives the number of selected items after each toggle; when null, no count is reported.
   */
  Action1<Integer> listener;
  /**
   * The caller's list itself; the selected flags changed here are what FilterDialog reads on
   * confirm.
   */
  List<FilterDialog.Item> items;

  FilterAdapter(Context context, String titleAll, List<FilterDialog.Item> items) {
    this.context = context;
    this.titleAll = titleAll;
    this.items = items;
  }

  public void setOnCheckedListener(Action1<Integer> listener) {
    this.listener = listener;
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    RecyclerView.ViewHolder holder;
    if (viewType == HEADER) {
      View view = LayoutInflater.from(viewGroup.getContext())
          .inflate(R.layout.dialog_filter_header, viewGroup, false);
      holder = new FilterHeaderViewHolder(view);
    } else {
      View view = LayoutInflater.from(viewGroup.getContext())
          .inflate(R.layout.dialog_filter_item, viewGroup, false);
      holder = new FilterItemViewHolder(view);
    }
    return holder;
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (getItemViewType(position) == HEADER) {
      onBindHeader(holder);
    } else {
      onBindItem(holder, position);
    }
  }

  private void onBindHeader(RecyclerView.ViewHolder holder) {
    FilterHeaderViewHolder headerHolder = (FilterHeaderViewHolder) holder;
    headerHolder.title.setText(titleAll);

    // The header shows checked only when every item is selected; an empty list leaves it checked.
    boolean selected = true;
    for (FilterDialog.Item item : items) {
      if (!item.selected) {
        selected = false;
        break;
      }
    }

    headerHolder.checkBox.setOnStateChangeListener(null);
    headerHolder.checkBox.setChecked(selected);

    // Sets every item to the header's new state, e.g. unchecking with three items selected reports
    // a count of 0.
    headerHolder.checkBox.setOnStateChangeListener((checked) -> {
      for (FilterDialog.Item item : items) item.selected = checked;
      notifyListener();
      notifyDataSetChanged();
    });
  }

  private void onBindItem(RecyclerView.ViewHolder viewHolder, int position) {
    FilterItemViewHolder holder = (FilterItemViewHolder) viewHolder;
    // Minus one because the header takes position 0.
    FilterDialog.Item item = items.get(position - 1);

    holder.checkBox.setText(item.title);
    // CompoundButton.setChecked fires its change listener, so the recycled holder's old listener
    // is removed first. Otherwise setting the bound state would write into whatever item that
    // holder showed before.
    holder.checkBox.setOnCheckedChangeListener(null);
    holder.checkBox.setChecked(item.selected);
    // The last row, at position items.size(), gets no divider.
    holder.divider.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);

    // The lambda captures this Item, not the position, so it updates the item that was bound.
    holder.checkBox.setOnCheckedChangeListener((CompoundButton v, boolean checked) -> {
      item.selected = checked;
      notifyListener();
      // Rebinding all rows updates the header too, e.g. unchecking one item of an all-selected
      // list unchecks the header.
      notifyDataSetChanged();
    });
  }

  /**
   * Recounts the whole list on each call rather than keeping a running total.
   */
  private void notifyListener() {
    if (listener != null) {
      int count = 0;
      for (FilterDialog.Item item : items) {
        if (item.selected) count++;
      }
      listener.call(count);
    }
  }

  @Override public int getItemCount() {
    return items.size() + 1;
  }

  @Override public int getItemViewType(int position) {
    return position == 0 ? HEADER : ITEM;
  }

  static class FilterHeaderViewHolder extends RecyclerView.ViewHolder {

    View view;
    View container;
    TextView title;
    AnimCheckbox checkBox;

    FilterHeaderViewHolder(View view) {
      super(view);
      this.view = view;
      container = ButterKnife.findById(view, R.id.dialog_filter_item_header_container);
      title = ButterKnife.findById(view, R.id.dialog_filter_item_header_title);
      checkBox = ButterKnife.findById(view, R.id.dialog_filter_item_header_cb);

      // A tap anywhere in the header container flips its checkbox.
      container.setOnClickListener(v -> checkBox.setChecked(!checkBox.isChecked(), true));
    }
  }

  static class FilterItemViewHolder extends RecyclerView.ViewHolder {

    View view;
    CheckBox checkBox;
    View divider;

    FilterItemViewHolder(View view) {
      super(view);
      this.view = view;
      checkBox = ButterKnife.findById(view, R.id.dialog_filter_item_cb);
      divider = ButterKnife.findById(view, R.id.dialog_filter_item_divider);
      // A tap on the row flips the checkbox, which then runs the change listener set in
      // onBindItem.
      view.setOnClickListener(v -> checkBox.setChecked(!checkBox.isChecked()));
    }
  }
}
