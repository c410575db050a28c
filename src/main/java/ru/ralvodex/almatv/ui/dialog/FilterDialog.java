/*
 * A dialog for picking a subset of items, which reports the choice on confirm. onCreate binds the
 * views and builds a FilterAdapter over the caller's Item list. It enables the confirm button only
 * while at least one item is selected. Items are edited in place, so confirm passes the listener
 * that same list plus a flag saying whether all of them are selected.
 */
package ru.ralvodex.almatv.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import ru.ralvodex.almatv.R;

import rx.functions.Action2;

public class FilterDialog extends Dialog {

  @Bind(R.id.filter_dialog_title) TextView titleView;
  @Bind(R.id.filter_dialog_recycler) RecyclerView recyclerView;
  @Bind(R.id.filter_dialog_positive_button) View positiveButton;

  /**
   * Receives the edited list and the all-selected flag; when null, confirm only dismisses.
   */
  private Action2<List<Item>, Boolean> listener;

  private int titleResId;
  private int titleAllResId;

  private List<Item> items;

  public FilterDialog(Context context, int titleResId, int titleAllResId, List<Item> items) {
    super(context, R.style.CustomDialog);
    this.titleResId = titleResId;
    this.titleAllResId = titleAllResId;
    this.items = items;
  }

  public void setOnSelectListener(Action2<List<Item>, Boolean> listener) {
    this.listener = listener;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_filter);
    ButterKnife.bind(this);

    setCanceledOnTouchOutside(true);

    titleView.setText(titleResId);

    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    String titleAll = getContext().getString(titleAllResId);
    FilterAdapter adapter = new FilterAdapter(getContext(), titleAll, items);
    // Only toggles change the enabled state; until the first toggle, the button keeps whatever the
    // layout sets.
    adapter.setOnCheckedListener(checkedCount -> positiveButton.setEnabled(checkedCount > 0));
    recyclerView.setAdapter(adapter);
  }

  @OnClick(R.id.filter_dialog_positive_button) void onPositiveButtonClicked(){
    if(listener != null) {
      // An empty list counts as all selected.
      boolean allSelected = true;
      for (Item item : items) {
        if (!item.selected) {
          allSelected = false;
          break;
        }
      }
      listener.call(items, allSelected);
    }
    dismiss();
  }

  /**
   * Selections toggled while the dialog was open stay in the shared items, because the adapter
   * already wrote them there.
   */
  @OnClick(R.id.filter_dialog_negative_button) void onNegativeButtonClicked(){
    dismiss();
  }

  /**
   * id and title are fixed, while selected is changed in place by FilterAdapter.
   */
  public static class Item{

    public final int id;
    public final String title;
    public boolean selected;

    public Item(int id, String title, boolean selected) {
      this.id = id;
      this.title = title;
      this.selected = selected;
    }
  }
}
