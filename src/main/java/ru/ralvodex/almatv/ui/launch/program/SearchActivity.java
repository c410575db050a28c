/*
 * Runs a full-screen search for channels and programs, with the query typed into an edit field
 * placed in the toolbar. Text changes are debounced and, once the query has at least two
 * characters, sent to the search service; the answer replaces the adapter's data, which lays it
 * out as a channel section and a program section, each under a header. An adapter observer shows
 * the empty view whenever text is present but no rows are. Voice input appends the recognized text
 * to the field, which feeds the same debounced path, and the clear action cancels the pending
 * request and empties the list.
 */
package ru.ralvodex.almatv.ui.launch.program;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import ru.ralvodex.almatv.Constants;
import ru.ralvodex.almatv.R;
import ru.ralvodex.almatv.network.entities.ChannelInfo;
import ru.ralvodex.almatv.network.entities.SearchInfo;
import ru.ralvodex.almatv.network.entities.SearchProgrammBase;
import ru.ralvodex.almatv.ui.base.BaseActivity;
import ru.ralvodex.almatv.ui.base.TaskManager;
import ru.ralvodex.almatv.ui.launch.card.ChannelCardActivity;
import ru.ralvodex.almatv.ui.launch.card.ProgramCardActivity;
import ru.ralvodex.almatv.ui.util.BlurBuilder;
import ru.ralvodex.almatv.ui.util.CircleTransform;
import ru.ralvodex.almatv.ui.util.LoadIndicator;
import ru.ralvodex.almatv.ui.util.UiUtils;
import ru.ralvodex.almatv.util.CollectionUtils;
import ru.ralvodex.almatv.util.Utils;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class SearchActivity extends BaseActivity {

    @Bind(R.id.search_recycler)
    RecyclerView recyclerView;

    @Bind(R.id.search_empty)
    View emptyView;
    private SearchAdapter searchAdapter;
    private EditText searchField;
    /**
     * Closes the soft keyboard as soon as the list is dragged or settling, so the keyboard does
     * not cover results while the user scrolls.
     */
    private RecyclerView.OnScrollListener listener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                Utils.closeKeyboard(SearchActivity.this);
            }
        }
    };
    /**
     * Re-checks the empty state on every full data change; kept in a field so onDestroy can
     * unregister the same instance.
     */
    private RecyclerView.AdapterDataObserver searchAdapterDataObserver;
    /**
     * Holds the latest search request so a newer query or the clear action can cancel it before
     * its answer arrives.
     */
    private Subscription searchSubscription;

    @Override
    protected ConfigSpec getConfigSpec() {
        // The title is left empty because the toolbar carries the search field instead of text.
        return ConfigSpec.builder()
                .useBackNavigation(true)
                .useNavigationDrawer(false)
                .contentLayoutResId(R.layout.activity_content_search)
                .title(R.string.empty)
                .usesNetwork(true)
                .build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When a blurred snapshot is passed as bytes under "blur", it is decoded and drawn with
        // the shadow drawable layered on top as the window background; otherwise the root view
        // gets the primary color.
        if (getIntent().hasExtra("blur")) {
            Drawable shadow = getResources().getDrawable(R.drawable.blur_shadow);
            Drawable blurDrawable = new BitmapDrawable(BlurBuilder.readBlurData(getIntent().getByteArrayExtra("blur")));
            LayerDrawable bg = new LayerDrawable(new Drawable[]{blurDrawable, shadow});
            getWindow().setBackgroundDrawable(bg);
        } else {
            getRootView().setBackgroundColor(getResources().getColor(R.color.primary));
        }
        Toolbar toolbar = getToolbar();
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Attaching to the toolbar, with true as the last argument, puts the field in the
        // activity's hierarchy, so the lookup by id on the next line finds it.
        LayoutInflater.from(this).inflate(R.layout.search_edit, toolbar, true);
        searchField = ButterKnife.findById(this, R.id.search_edit);
        // Posting delays showing the keyboard until the field is attached and can take focus.
        searchField.post(() -> Utils.showKeyboard(searchField));
        // The keyboard's search key only hides the keyboard; the query itself is sent by the
        // text-change stream below.
        bindMT(RxTextView.editorActions(searchField).filter(actionId -> actionId == EditorInfo.IME_ACTION_SEARCH)).subscribe(actionId ->  Utils.closeKeyboard(this));
        // Debouncing on the main thread means quick typing sends one request: typing "news"
        // rapidly gives a single updateSearch("news") 300 ms after the last key, and updateSearch
        // runs on the UI thread.
        bindMT(RxTextView.textChangeEvents(searchField).debounce(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())).subscribe(event -> updateSearch(event.text().toString()));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addOnScrollListener(listener);
        searchAdapter = new SearchAdapter(this);
        searchAdapterDataObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                checkAdapterIsEmpty();
            }
        };
        // The observer is registered before the adapter is set, and the explicit check after it
        // hides the empty view at start, since the field is still empty.
        searchAdapter.registerAdapterDataObserver(searchAdapterDataObserver);
        recyclerView.setAdapter(searchAdapter);
        checkAdapterIsEmpty();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen slides up on resume and slides down on pause.
        overridePendingTransition(R.anim.slide_in_up, R.anim.still);
    }

    @Override
    protected void onPause() {
        super.onPause();
        overridePendingTransition(R.anim.still, R.anim.slide_out_down);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the observer and scroll listener registered in onCreate, so neither keeps
        // calling back into this activity.
        searchAdapter.unregisterAdapterDataObserver(searchAdapterDataObserver);
        recyclerView.removeOnScrollListener(listener);
    }

    private void checkAdapterIsEmpty() {
        // The empty view appears only when a query has been typed and there are no rows; an empty
        // field with no rows shows nothing.
        if (searchAdapter.getItemCount() == 0 && searchField.length() > 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Voice input is offered only while the field is empty and clear only while it has text;
        // updateSearch refreshes the menu on each change, so the two swap.
        menu.findItem(R.id.action_voice).setVisible(searchField.length() == 0);
        menu.findItem(R.id.action_close).setVisible(searchField.length() > 0);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        if (item.getItemId() == R.id.action_close) {
            // Clearing the text starts a debounced search with an empty string, which sends no
            // query, so the old results, and the answer still under way, are dropped here directly.
            if (searchSubscription != null) searchSubscription.unsubscribe();
            searchField.setText("");
            searchAdapter.reset();
        } else if (item.getItemId() == R.id.action_voice) {
            startVoiceActivity();
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onInternetIsAvailable(boolean isActivityStart) {
        super.onInternetIsAvailable(isActivityStart);
        // The field is enabled again whenever the connection comes back, but disabled only when it
        // is missing at activity start, so losing it later leaves the field usable.
        searchField.setEnabled(true);
    }

    @Override
    public void onInternetIsGone(boolean isActivityStart) {
        super.onInternetIsGone(isActivityStart);
        if (isActivityStart) {
            searchField.setEnabled(false);
        }
    }

    private void startVoiceActivity() {
        try {
            // The free-form language model is used, with a prompt string shown by the recognizer.
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.search_voice_prompt));
            // The request code must match the check in onActivityResult.
            startActivityForResult(intent, Constants.REQUEST_CODE_VOICE_RECOGNITION);
        } catch (ActivityNotFoundException e) {
            // no speech recognizer installed
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == Constants.REQUEST_CODE_VOICE_RECOGNITION) {

            if (resultCode == RESULT_OK) {


                // Only the first match is used, and it is appended to the existing text without a
                // separator: "news" followed by the spoken "sport" gives "newssport". The append
                // fires a text change, so the usual debounced search runs.
                ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                if (CollectionUtils.isNotEmpty(matches)) {
                    searchField.append(matches.get(0));
                }
            }
        }
        // The superclass is called for every request code, including the voice one handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void updateSearch(String search) {
        // Queries shorter than two characters are not sent. The menu is still refreshed, so voice
        // and clear toggle with every change. An earlier search still under way is dropped, so its
        // answer can't replace this one's.
        if (searchSubscription != null) searchSubscription.unsubscribe();
        if (search.length() > 1) {
            // The load indicator is composed into the request with errors not shown by it; a
            // failed search is only logged and the previous results stay on screen.
            LoadIndicator loadIndicator = UiUtils.getLoadIndicator(this).showError(false).build();
            // Only the query text is passed; the other two arguments are null.
            Observable<SearchInfo> observable = getApplicationComponent().searchService()
                    .getSearchResult(search, null, null)
                    .compose(loadIndicator);

            TaskManager.SubscribeHelper<SearchInfo> helper = bindMT(observable);
            // The subscription is kept so the next call or the clear action can cancel it; a
            // successful answer goes to the adapter, which replaces all its data.
            searchSubscription = helper.subscribe(searchAdapter::update, throwable -> Timber.e(throwable,"Search error"));

        }
        supportInvalidateOptionsMenu();
    }

    /**
     * Flattens one SearchInfo into rows: a channel header and channels, then a program header and
     * programs, with a section left out when its list is empty or null. With 2 channels and 3
     * programs there are 7 rows: 0 channel header, 1–2 channels, 3 program header, 4–6 programs.
     */
    static class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * The two header types are tested together by header(), which picks both the layout and
         * the view holder class.
         */
        private static final int HEADER_CHANNEL = 0;
        private static final int HEADER_PROGRAMM = 1;
        private static final int ITEM_CHANNEL = 2;
        private static final int ITEM_PROGRAMM = 3;

        Context context;
        SearchInfo searchInfo;

        SearchAdapter(Context context) {
            this.context = context;
        }

        /**
         * Replaces the whole result and redraws every row, which also fires the activity's
         * observer so the empty view is re-checked.
         */
        void update(SearchInfo searchInfo) {
            this.searchInfo = searchInfo;
            notifyDataSetChanged();
        }
        void reset() {
            // With no result, both counts are 0, so the list becomes empty.
            this.searchInfo = null;
            notifyDataSetChanged();
        }

        private boolean header(int itemType) {
            return itemType == HEADER_CHANNEL || itemType == HEADER_PROGRAMM;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(header(itemType) ? R.layout.search_header_item : R.layout.search_item, viewGroup, false);
            // The same type test picks the layout and the holder class, so the casts in
            // onBindViewHolder always match the holder created here.
            return header(itemType) ? new SearchHeaderViewHolder(v) : new SearchItemViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            int viewType = getItemViewType(position);
            if (header(viewType)) {
                SearchHeaderViewHolder searchViewHolder = (SearchHeaderViewHolder) viewHolder;
                searchViewHolder.title.setText(viewType == HEADER_CHANNEL ? R.string.search_header_channels : R.string.search_header_programms);
                // The divider above a header is hidden on the first row, so only a program header
                // that follows channels shows it.
                searchViewHolder.divider.setVisibility(position > 0 ? View.VISIBLE : View.GONE);
            } else {
                SearchItemViewHolder searchViewHolder = (SearchItemViewHolder) viewHolder;
                // Converts the adapter position to an index in the channel or program list.
                int i = getListPosition(position);
                if (viewType == ITEM_CHANNEL) {
                    onBindChannel(searchViewHolder, i);
                } else {
                    onBindProgram(searchViewHolder, i);
                }
                // An item's divider is hidden on the last row and before a header; the last-row
                // test comes first, so position + 1 is looked up only when that row exists.
                searchViewHolder.divider.setVisibility(position == getItemCount() - 1 || header(getItemViewType(position + 1))   ? View.GONE : View.VISIBLE);
            }
        }

        private void onBindChannel(SearchItemViewHolder searchViewHolder, int i) {
            ChannelInfo channelInfo = searchInfo.channels().get(i);
            searchViewHolder.title.setText(Utils.checkName(channelInfo.name()));
            searchViewHolder.descr.setVisibility(View.GONE);
            // The channel picture is a path appended to the site address; with no path, any
            // pending load is cancelled and the icon is cleared so a reused holder does not show
            // an earlier row's image.
            if (!TextUtils.isEmpty(channelInfo.picture())) {
                Picasso.with(context).load("https://www.almatv.kz" + channelInfo.picture()).into(searchViewHolder.icon);
            } else {
                Picasso.with(context).cancelRequest(searchViewHolder.icon);
                searchViewHolder.icon.setImageDrawable(null);
            }

            searchViewHolder.view.setOnClickListener(view -> ChannelCardActivity.start(context, channelInfo));
        }

        private void onBindProgram(SearchItemViewHolder searchViewHolder, int i) {
            SearchProgrammBase programmInfo = searchInfo.programms().get(i);
            searchViewHolder.title.setText(Utils.checkName(programmInfo.name()));
            searchViewHolder.descr.setVisibility(View.VISIBLE);
            // The description line shows the name of the program's channel.
            searchViewHolder.descr.setText(programmInfo.channel().name());

            if (CollectionUtils.isNotEmpty(programmInfo.arIcons())) {
                // The first program icon is resized to a square of the search icon size and then
                // cut to a circle.
                int size = context.getResources().getDimensionPixelSize(R.dimen.search_item_icon_size);
                Picasso.with(context).load(programmInfo.arIcons().get(0)).resize(size, size).transform(new CircleTransform()).into(searchViewHolder.icon);
            } else {
                Picasso.with(context).cancelRequest(searchViewHolder.icon);
                searchViewHolder.icon.setImageDrawable(null);
            }

            searchViewHolder.view.setOnClickListener(view -> ProgramCardActivity.start(context, programmInfo.channel(),programmInfo));

        }


        @Override
        public int getItemCount() {
            // Each non-empty section adds one header row: 0 channels and 4 programs give 1 + 4 = 5
            // rows, and no result gives 0.
            int channelsCount = channelsCount();
            int programmsCount = programmsCount();
            int headers = 0;
            if (channelsCount > 0) headers++;
            if (programmsCount > 0) headers++;
            return headers + channelsCount + programmsCount;
        }

        private int channelsCount() {
            // A missing result or a null list counts as 0, so the adapter never touches a null
            // list.
            return searchInfo == null || searchInfo.channels() == null ? 0 : searchInfo.channels().size();
        }

        private int programmsCount() {
            return searchInfo == null || searchInfo.programms() == null ? 0 : searchInfo.programms().size();
        }

        // Maps an adapter position to an index in the channel or program list; -1 for headers
        private int getListPosition(int position) {
            // With both sections, 2 channels and 3 programs: position 2 gives 2 - 1 = 1, position
            // 4 gives 4 - 2 - 2 = 0, and position 3, the program header, stays -1. With one
            // section, every non-header position maps to position - 1 in whichever list is
            // present.
            int i = -1;
            int channelsCount = channelsCount();
            int programmsCount = programmsCount();
            if (channelsCount > 0 && programmsCount > 0) {
                if (position > 0 && position <= channelsCount) {
                    i = position - 1;
                } else if (position > channelsCount + 1) {
                    i = position - channelsCount - 2;
                }
            } else {
                if (position != 0) {
                    i = position - 1;
                }
            }

            return i;
        }

        @Override
        public int getItemViewType(int position) {
            // With both sections, the program header sits at channelsCount + 1 and splits channel
            // rows from program rows. With one section, position 0 is its header; the final branch
            // also covers the case with no data, but then getItemCount is 0 and no position is
            // asked for.
            int t = 0;
            int channelsCount = channelsCount();
            int programmsCount = programmsCount();
            if (channelsCount > 0 && programmsCount > 0) {
                if (position == 0) {
                    t = HEADER_CHANNEL;
                } else if (position == channelsCount + 1) {
                    t = HEADER_PROGRAMM;
                } else if (position > 0 && position <= channelsCount) {
                    t = ITEM_CHANNEL;
                } else {
                    t = ITEM_PROGRAMM;
                }

            } else if (channelsCount > 0) {
                if (position == 0) {
                    t = HEADER_CHANNEL;
                } else {
                    t = ITEM_CHANNEL;
                }
            } else {
                if (position == 0) {
                    t = HEADER_PROGRAMM;
                } else {
                    t = ITEM_PROGRAMM;
                }
            }

            return t;
        }

        static class SearchHeaderViewHolder extends RecyclerView.ViewHolder {
            /**
             * Views are looked up once when the holder is created and reused on every bind.
             */
            final View view;
            final TextView title;
            final View divider;

            SearchHeaderViewHolder(View itemView) {
                super(itemView);
                this.view = itemView;
                title = ButterKnife.findById(view, R.id.search_header_item_title);
                divider = ButterKnife.findById(view, R.id.search_header_item_divider);

            }
        }

        static class SearchItemViewHolder extends RecyclerView.ViewHolder {
            /**
             * Holds the icon, title, description and divider so binding does not search the view
             * tree again.
             */
            final View view;
            final ImageView icon;
            final TextView title;
            final TextView descr;
            final View divider;

            SearchItemViewHolder(View itemView) {
                super(itemView);
                this.view = itemView;
                icon = ButterKnife.findById(view, R.id.channel_icon);
                title = ButterKnife.findById(view, R.id.search_item_title);
                descr = ButterKnife.findById(view, R.id.search_item_descr);
                divider = ButterKnife.findById(view, R.id.search_item_divider);

            }
        }
    }
}
