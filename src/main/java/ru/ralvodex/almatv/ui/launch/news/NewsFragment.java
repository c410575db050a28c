/*
 * Lists news of one type for a city. create stores the type, and onViewCreated attaches a vertical
 * list with its adapter. update then fetches the news through ObservableHelper, shows progress and
 * errors over rootView, and hands the result to the adapter. Tapping a row opens NewsCardActivity
 * for that item.
 */
package ru.ralvodex.almatv.ui.launch.news;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import ru.ralvodex.almatv.R;
import ru.ralvodex.almatv.network.entities.NewsInfo;
import ru.ralvodex.almatv.ui.base.BaseFragment;
import ru.ralvodex.almatv.ui.util.CircleTransform;
import ru.ralvodex.almatv.ui.util.LoadIndicator;
import ru.ralvodex.almatv.ui.util.UiUtils;
import ru.ralvodex.almatv.util.CollectionUtils;
import ru.ralvodex.almatv.util.ObservableHelper;
import ru.ralvodex.almatv.util.Utils;

import rx.Observable;

import timber.log.Timber;

public class NewsFragment extends BaseFragment {

	/**
	 * The type given here is the one that every later update call passes to ObservableHelper.
	 */
	public static NewsFragment create(String type) {
		NewsFragment fragment = new NewsFragment();
		fragment.setType(type);
		return fragment;
	}

	private void setType(String type) {
		this.type = type;
	}

	protected BaseFragment.ConfigSpec getConfigSpec() {
		return BaseFragment.ConfigSpec.builder()
				.layoutResId(R.layout.fragment_news)
				.usesNetwork(false)
				.build();
	}

	@Bind(R.id.fragment_root) ViewGroup rootView;
	@Bind(R.id.fragment_recycler) RecyclerView recyclerView;
	private NewsAdapter newsAdapter;
	private String type;

	@Override
	protected void onViewCreated() {
		super.onViewCreated();
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		newsAdapter = new NewsAdapter(getContext());
		recyclerView.setAdapter(newsAdapter);
	}

	/**
	 * Needs onViewCreated to have run, since it uses rootView and newsAdapter. When no base
	 * activity is available, it returns without loading.
	 */
	public void update(int cityId) {
		if (getBaseActivity() != null) {
			LoadIndicator loadIndicator = UiUtils.getLoadIndicator(getBaseActivity())
					.showIn(rootView)
					.layoutBy(rootView)
					.showError(true)
					.build();
			// compose wraps the request with the load indicator, which is shown inside rootView
			// and set to show errors.
			Observable<List<NewsInfo>> observable = ObservableHelper.getNewsObservable(getBaseActivity(), cityId, type).compose(loadIndicator);
			// A failed load is only logged, so the list keeps what it showed before.
			bindUntilOnDestroy(observable).subscribe(news -> onNewsUpdated(news), error -> Timber.d("error load news"));
		}
	}

	final void onNewsUpdated(List<NewsInfo> news) {
		newsAdapter.update(news);
	}

	/**
	 * Holds the latest list wholesale: update swaps the reference and redraws every row without
	 * diffing.
	 */
	static class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsViewHolder> {

		Context context;
		List<NewsInfo> items;
		/**
		 * Day and month only, without the year, in the default locale.
		 */
		static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd MMMM");

		NewsAdapter(Context context) {
			this.context = context;
		}

		public void update(List<NewsInfo> items) {
			this.items = items;
			notifyDataSetChanged();
		}

		@Override
		public NewsViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {
			View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.news_item, viewGroup, false);
			return new NewsViewHolder(view);
		}

		@Override
		public void onBindViewHolder(NewsViewHolder viewHolder, int position) {
			// position is always below getItemCount, so items is non-null here.
			final NewsInfo newsInfo = items.get(position);
			viewHolder.title.setText(Utils.checkName(newsInfo.name()));
			viewHolder.date.setText(DATE_FORMAT.format(new Date(newsInfo.actionFrom() * 1000L)));
			// No image request is made when the preview path is empty; the row then shows none.
			if (!TextUtils.isEmpty(newsInfo.previewPicture())) {
				Picasso.with(context).load("https://" + newsInfo.previewPicture()).transform(new CircleTransform()).into(viewHolder.icon);
			} else {
				// Rows are recycled, so any request still pending for this ImageView from an
				// earlier item is cancelled and its old image cleared.
				Picasso.with(context).cancelRequest(viewHolder.icon);
				viewHolder.icon.setImageDrawable(null);
			}
			// The listener is reset on every bind, so it always opens the item now shown in this
			// row.
			viewHolder.view.setOnClickListener(view -> startNewsCardActivity(newsInfo));
		}

		private void startNewsCardActivity(NewsInfo newsInfo) {
			Intent intent = new Intent(context, NewsCardActivity.class);
			intent.putExtra(NewsCardActivity.EXTRA_INFO, newsInfo);
			context.startActivity(intent);
		}

		@Override
		public int getItemCount() {
			// Before the first update, items is null; the count is 0 unless
			// CollectionUtils.isNotEmpty accepts the list.
			return (CollectionUtils.isNotEmpty(items)) ? items.size() : 0;
		}


		/**
		 * Looks up the three row views once per holder, so binding does not search the row again.
		 */
		static class NewsViewHolder extends RecyclerView.ViewHolder {

			View view;
			TextView title;
			TextView date;
			ImageView icon;

			NewsViewHolder(View itemView) {
				super(itemView);
				view = itemView;
				title = ButterKnife.findById(view, R.id.news_item_title);
				date = ButterKnife.findById(view, R.id.news_item_date);
				icon = ButterKnife.findById(view, R.id.news_item_icon);
			}
		}
	}
}
