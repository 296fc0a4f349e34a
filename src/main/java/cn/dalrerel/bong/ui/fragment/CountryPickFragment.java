/*
 * Lists regions read from a local SQLite database so the user can pick one, and hands the choice
 * back to the fragment that opened this screen. onActivityCreated sets up the list with sticky
 * headers, the search watcher, the letter index bar and a drag listener, then loads the rows on a
 * computation thread. Back on the main thread the result becomes the adapter's data. The full
 * array kept in countries is what the search narrows and what it restores when the box is cleared.
 * letterPositions, filled during the load, lets the index bar jump to a letter. Picking a row
 * calls the target's onActivityResult directly and closes.
 */
package cn.dalrerel.bong.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.adpater.CountryPickAdapter;
import cn.dalrerel.bong.ui.view.IconTextView;
import cn.dalrerel.bong.ui.view.IndexBar;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import unnamed.DebouncedClickListener;
import unnamed.RegionDbHelper;
import unnamed.StringHolder;

/**
 * 描述：选择国家
 */
public class CountryPickFragment extends BaseFragment implements
        CountryPickAdapter.OnCountryClickListener {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.right_text_icon)
    IconTextView mClose;
    @BindView(R.id.search_edit)
    EditText mSearchEdit;
    @BindView(R.id.side_bar)
    IndexBar mSideBar;

    CountryPickAdapter adapter;
    StickyRecyclerHeadersDecoration headersDecoration;
    InputMethodManager inputMethodManager;
    LinearLayoutManager layoutManager;
    private Unbinder unbinder;

    /**
     * Full, unfiltered result of the load; null until onNext runs, and the search watcher does
     * nothing with the list while it is null.
     */
    StringHolder[] countries;
    /**
     * The caller must pass a non-null target, because onItemClick reports the pick through
     * getTargetFragment() and getTargetRequestCode().
     */
    public static CountryPickFragment newInstance(Fragment targetFragment, int requestCode) {
        Bundle args = new Bundle();
        CountryPickFragment fragment = new CountryPickFragment();
        fragment.setArguments(args);
        fragment.setTargetFragment(targetFragment, requestCode);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_country_pick, container, false);
        // The returned Unbinder is kept so onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        mClose.setOnClickListener(clickListener);
        return view;
    }

    // first list position of each initial letter A-Z, -1 if none
    int[] letterPositions = new int[26];

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Any keyboard left open by the previous screen is dismissed when this one appears.
        inputMethodManager = BongApp.getComponent().getInputMethodManager();
        if (getView() != null) {
            inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }
        adapter = new CountryPickAdapter();
        adapter.listener = this;
        // The decoration is kept in a field so the search watcher can detach it while filtering
        // and attach it again afterwards.
        headersDecoration = new StickyRecyclerHeadersDecoration(adapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(headersDecoration);
        mRecyclerView.addOnScrollListener(new HideKeyboardOnDragListener(this));
        mSearchEdit.addTextChangedListener(new CountryFilterWatcher(this));
        mSideBar.setIndexBarFilter(new LetterIndexScroller(this));
        // The query and the index building run on the computation scheduler; only onNext touches
        // the adapter, on the main thread.
        Subscription subscription = Observable.just(null).subscribeOn(Schedulers.computation()).map(new Func1() {
            @Override
            public StringHolder[] call(Object o) {
                Locale locale = Locale.getDefault();
                // Chinese-language devices read the rows whose local column is CN, and all other
                // devices read the EN rows.
                boolean isChinese =
                        Locale.CHINESE.getLanguage().equals(locale.getLanguage());
                new StringBuilder("dealIndex: ").append(locale).append(" ").append(isChinese);
                SQLiteDatabase database = new RegionDbHelper(getContext()).getReadableDatabase();
                // Rows come back in pos order; the index pass below relies on rows with the same
                // first letter being next to each other.
                Cursor cursor = database.query("region_code", new String[]{"region", "name", "code", "first"}, "local=?", new String[]{isChinese ? "CN" : "EN"}, null, null, "pos ASC");
                StringHolder[] regions = new StringHolder[cursor.getCount()];
                new StringBuilder("dealIndex: ").append(regions.length);
                for (int i = 0; i < regions.length; i++) {
                    // The first pass uses moveToFirst and later passes use moveToNext; if a move
                    // fails, the cursor and database are closed and null is emitted instead of a
                    // half-filled array.
                    if (((i == 0) ? !cursor.moveToFirst() : !cursor.moveToNext())) {
                        cursor.close();
                        database.close();
                        return null;
                    }
                    // Column mapping: region goes to title, name to footer (the field the search
                    // matches), code to subtitle, and the first letter to description (the field
                    // the index uses).
                    StringHolder holder = new StringHolder();
                    holder.title = cursor.getString(0);
                    holder.footer = cursor.getString(1);
                    holder.subtitle = cursor.getString(2);
                    holder.description = cursor.getString(3);
                    regions[i] = holder;
                }
                cursor.close();
                database.close();
                // Records the first row of each run of equal letters. For letters A, A, B, D: row
                // 0 sets slot 0 to 0, row 1 is skipped, row 2 sets slot 1 to 2 and row 3 sets slot
                // 3 to 3. Slot 2 (C) keeps -1.
                int lastPosition = -1;
                String previousLetter = null;
                for (int i = 0; i < letterPositions.length; i++) {
                    letterPositions[i] = -1;
                }
                for (int i = 0; i < regions.length; i++) {
                    if (!TextUtils.equals(regions[i].description, previousLetter)) {
                        // The slot is the letter's offset from 'A'; for example 'C' gives 2.
                        lastPosition = regions[i].description.charAt(0) - 'A';
                        letterPositions[lastPosition] = i;
                    }
                    previousLetter = regions[i].description;
                }
                return regions;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("CountryPickFragment", "onError: ", e);
            }

            @Override
            public void onNext(Object o) {
                // The loaded array is kept as countries before it is shown, so a later search has
                // the full list to filter.
                StringHolder[] regions = (StringHolder[]) o;
                new StringBuilder("onNext: ").append(regions.length);
                countries = regions;
                adapter.setCountries(regions);

            }
        });
        // The subscription is registered with the fragment's composite subscription and is not
        // left untracked.
        getCompositeSubscription().add(subscription);
    }

    @Override
    public void onResume() {
        super.onResume();
        Activity activity = getActivity();
        if (activity != null) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
    }

    @Override
    public void onPause() {
        // Pan mode is set again on leaving, so screens shown next get it instead of
        // adjust-nothing.
        super.onPause();
        Activity activity = getActivity();
        if (activity != null) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and the reset to null stop a second onDestroyView from unbinding twice,
        // which the binding would reject.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            // Only the close icon is wired to this listener; it leaves the screen without sending
            // a result.
            switch (v.getId()) {
                case R.id.right_text_icon:
                    back();
                    break;
            }
        }
    };

    @Override
    public void onItemClick(View view, String country) {
        if (!TextUtils.isEmpty(country)) {
            Intent intent = new Intent();
            intent.putExtra("pick_country", country);
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
            back();
        }
    }

    static final class HideKeyboardOnDragListener extends RecyclerView.OnScrollListener {

        private final CountryPickFragment fragment;

        HideKeyboardOnDragListener(CountryPickFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            View view = fragment.getView();
            // Only the start of a user drag hides the keyboard; scrolls started by the index bar
            // or by flinging leave it alone.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                if (fragment.inputMethodManager.isActive() && view != null) {
                    fragment.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        }
    }

    static final class CountryFilterWatcher implements TextWatcher {
        private final CountryPickFragment fragment;

        CountryFilterWatcher(CountryPickFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // An empty box restores the full list with headers and the index bar; any other text
            // filters by name and hides both.
            String inputValue = s.toString();
            if (TextUtils.isEmpty(inputValue)) {
                if (fragment.countries != null) {
                    fragment.adapter.setCountries(fragment.countries);
                    // The decoration is removed before being added so it is attached once, even if
                    // it is already in place.
                    fragment.mRecyclerView.removeItemDecoration(fragment.headersDecoration);
                    fragment.mRecyclerView.addItemDecoration(fragment.headersDecoration);
                    fragment.adapter.notifyDataSetChanged();
                    fragment.mRecyclerView.invalidateItemDecorations();
                }
                fragment.mSideBar.setVisibility(View.VISIBLE);
            } else {
                if(fragment.countries != null) {
                    List<StringHolder> stringHolders = new ArrayList<>();
                    for(StringHolder stringHolder : fragment.countries) {
                        // Matching is a case-sensitive substring test on the name: typing "an"
                        // keeps every name that contains "an" anywhere.
                        if(stringHolder.footer.contains(inputValue)) {
                            stringHolders.add(stringHolder);
                        }
                    }
                    StringHolder[] newCountries = new StringHolder[stringHolders.size()];
                    stringHolders.toArray(newCountries);
                    fragment.adapter.setCountries(newCountries);
                    // Headers and the letter index are dropped while filtering, since the filtered
                    // rows no longer line up with letterPositions.
                    fragment.mRecyclerView.removeItemDecoration(fragment.headersDecoration);
                    fragment.mRecyclerView.invalidateItemDecorations();
                    fragment.adapter.notifyDataSetChanged();
                }
                fragment.mSideBar.setVisibility(View.GONE);
            }
        }
    }

    static final class LetterIndexScroller implements IndexBar.IndexBarFilter {
        private final CountryPickFragment fragment;

        LetterIndexScroller(CountryPickFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onIndexSelected(int selection) {
            // -1 means no letter is selected. Any other value is used directly as a slot, so 0 is
            // A, and letters with no rows leave the list where it is.
            if (selection == -1) return;
            if(fragment.letterPositions[selection] != -1) {
                // Offset 0 puts the first row of that letter at the top of the list.
                fragment.layoutManager.scrollToPositionWithOffset(fragment.letterPositions[selection], 0);
            }
        }
    }
}
