/*
 * Lets the user pick a city from a local SQLite table and stores the choice in the app's weather
 * settings. onActivityCreated reads every row of the city table on a computation thread, sorts the
 * rows by pinyin, and hands the array to the adapter on the main thread. It also keeps that array
 * in cities as the unfiltered source. Typing in the search box filters that array by substring;
 * clearing the box restores the full list with sticky headers. Tapping a city writes its name and
 * coordinates into the weather config and pops back. showSearch toggles the search card, with a
 * circular reveal on API 21 and above.
 */
package cn.dalrerel.bong.setting.bong3.city;

import android.animation.Animator;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.model.ContentConfigModel;
import cn.dalrerel.bong.ui.fragment.BaseFragment;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import unnamed.CityDbHelper;
import unnamed.CityListAdapter;
import unnamed.DensityUtils;
import unnamed.EmptyAnimationListener;
import unnamed.PickCityFragmentBinding;
import unnamed.ViewHideAnimatorListener;
import unnamed.ViewShowAnimatorListener;

public class CityPickFragment extends BaseFragment {

    private PickCityFragmentBinding binding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.pick_city_fragment, container, false);
        binding.setFragment(this);
        return binding.getRoot();
    }

    /**
     * All three are created in onViewCreated. The decoration wraps the same adapter, so its
     * headers follow whatever city array the adapter currently holds.
     */
    private CityListAdapter adapter;
    private StickyRecyclerHeadersDecoration itemDecoration;
    private RecyclerView.LayoutManager layoutManager;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new CityListAdapter();
        itemDecoration = new StickyRecyclerHeadersDecoration(adapter);
        // Content changes never resize the RecyclerView itself, which lets it skip relayout of its
        // own bounds when the list is swapped.
        binding.cityRecycler.setHasFixedSize(true);
        binding.cityRecycler.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(getActivity());
        binding.cityRecycler.setLayoutManager(layoutManager);
        binding.cityRecycler.addItemDecoration(itemDecoration);
        // The chosen city's name, latitude and longitude overwrite the shared weather model and
        // isFirst is set before leaving. The model is fetched from the app component at click
        // time, not cached.
        adapter.listener = new CityListAdapter.OnCityClickListener() {
            @Override public void onCityClick(City city) {
                ContentConfigModel.Weather weather =
                        BongApp.getComponent().getSettings().contentConfigSetting.contentConfigModel.getWeather();
                weather.setCityName(city.cityName);
                weather.setLat(city.lat);
                weather.setLon(city.lon);
                weather.isFirst = true;
                // Returns to the previous screen by popping the top back-stack entry.
                getFragmentManager().popBackStack();
            }
        };
        binding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Empty text restores the full sorted array. The decoration is removed and then
                // added, so it is present exactly once whether or not a filter had removed it.
                if (TextUtils.isEmpty(text)) {
                    binding.cityRecycler.removeItemDecoration(itemDecoration);
                    binding.cityRecycler.addItemDecoration(itemDecoration);
                    adapter.setCities(cities);
                    adapter.notifyDataSetChanged();
                    binding.cityRecycler.invalidateItemDecorations();
                    return;
                }
                // Filtering reads the loaded array. Until the database load delivers it, cities is
                // null and typed text changes nothing.
                if (!TextUtils.isEmpty(text) && null != cities) {
                    List<City> cityList = new ArrayList<>();
                    for (City city : cities) {
                        // Matching uses case-sensitive substring search on all three strings. For
                        // example, "bei" matches a pinyin of "beijing" but "Bei" does not.
                        if (city.cityName.contains(text) ||
                                city.jianpin.contains(text) ||
                                city.pinyin.contains(text)) {
                            cityList.add(city);
                        }
                    }
                    // The matches are copied into an array because the adapter takes City[].
                    City[] citys = new City[cityList.size()];
                    cityList.toArray(citys);
                    adapter.setCities(citys);
                    // Filtered results are shown without sticky headers. invalidateItemDecorations
                    // makes the list redraw without them.
                    binding.cityRecycler.removeItemDecoration(itemDecoration);
                    binding.cityRecycler.invalidateItemDecorations();
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Holds the full sorted list from the database and is set in onNext. The search filter always
     * reads from here, never from the adapter's current list.
     */
    private City[] cities;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // subscribeOn moves the database work off the main thread. observeOn brings the result
        // back to the main thread, where the adapter is touched.
        Observable.just(getContext())
                .subscribeOn(Schedulers.computation())
                .map(new Func1<Context, City[]>() {
                    @Override
                    public City[] call(Context context) {
                        CityDbHelper cityDbHelper = new CityDbHelper(getContext());
                        SQLiteDatabase db = cityDbHelper.getReadableDatabase();
                        // Selects every row with no filter or order. The column order here fixes
                        // the indices 0 to 4 read below.
                        Cursor cursor = db.query("city", new String[]{"cityname",
                                "pinyin", "jianpin", "lat", "lon"}, null, null, null, null, null);
                        // The array is sized from the row count. Index 0 positions the cursor with
                        // moveToFirst and each later index with moveToNext, so row i lands in slot
                        // i; for three rows that is first, next, next. If the cursor cannot move,
                        // the array becomes null. With zero rows the loop never runs and the array
                        // stays empty.
                        City[] cities = new City[cursor.getCount()];
                        for (int i = 0; i < cities.length; i++) {
                            if (i == 0) {
                                if (!cursor.moveToFirst()) {
                                    cities = null;
                                    break;
                                }
                            } else {
                                if (!cursor.moveToNext()) {
                                    cities = null;
                                    break;
                                }
                            }
                            City city = new City();
                            city.cityName = cursor.getString(0);
                            city.pinyin = cursor.getString(1);
                            city.jianpin = cursor.getString(2);
                            city.lat = cursor.getDouble(3);
                            city.lon = cursor.getDouble(4);
                            cities[i] = city;
                        }
                        // The cursor and database are closed once every row has been copied into
                        // City objects; sorting only needs the array.
                        cursor.close();
                        db.close();
                        // The comparison ignores case, so a pinyin of "abc" sorts before "ABD".
                        Arrays.sort(cities, new Comparator<City>() {
                            @Override public int compare(City lhs, City rhs) {
                                return lhs.pinyin.compareToIgnoreCase(rhs.pinyin);
                            }
                        });
                        return cities;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<City[]>() {
                    @Override public void onCompleted() {

                    }

                    @Override public void onError(Throwable e) {

                    }

                    // The same array becomes both the filter source and the adapter's data.
                    @Override public void onNext(City[] cities) {
                        CityPickFragment.this.cities = cities;
                        adapter.setCities(cities);
                    }
                });
    }

    /**
     * Whether to hide or show depends on the card's current visibility: VISIBLE means hide, and
     * any other state means show.
     */
    public void showSearch() {
        Context context = getContext();
        CardView searchCard = binding.searchCard;
        View contentLayout = binding.contentLayout;
        EditText searchEdit = binding.searchEdit;
        View searchButton = binding.searchButton;
        Animation visibleAnimation = AnimationUtils.loadAnimation(context
                .getApplicationContext(), android.R.anim.fade_in);
        Animation hideAnimation = AnimationUtils.loadAnimation(context.getApplicationContext(),
                android.R.anim.fade_out);
        if (searchCard.getVisibility() == View.VISIBLE) {
            { // hide animation
                if (Build.VERSION.SDK_INT >= 21) {
                    // The hiding reveal shrinks toward the search button's centre; a button from
                    // left 600 to right 700 gives cx 650. It starts at the card's diagonal, which
                    // covers every corner from any centre inside the card.
                    int cx = (searchButton.getLeft() + searchButton.getRight()) / 2;
                    int cy = (searchButton.getTop() + searchButton.getBottom()) / 2;
                    float endRadius = (float) Math.hypot(searchCard.getWidth(),
                            searchCard.getHeight());
                    // create the animator
                    Animator anim = ViewAnimationUtils.createCircularReveal(searchCard, cx, cy,
                            endRadius, 0);
                    anim.addListener(new ViewHideAnimatorListener(contentLayout,
                            hideAnimation, searchCard, context));
                    anim.setDuration(300L);
                    // start the animation
                    anim.start();
                } else {
                    // Below API 21 there is no reveal: the keyboard is hidden, the content fades,
                    // and the card disappears at once.
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context
                            .INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(contentLayout.getWindowToken(), 0);
                    contentLayout.startAnimation(hideAnimation);
                    contentLayout.setVisibility(View.INVISIBLE);
                    searchCard.setVisibility(View.GONE);
                }
            }
            // Clearing the text fires afterTextChanged with empty text, which restores the full
            // list and headers before the card is disabled.
            searchEdit.setText("");
            searchCard.setEnabled(false);
        } else {
            { // show animation
                if (Build.VERSION.SDK_INT >= 21) {
                    // The showing reveal grows from a point measured in dp from the card's right
                    // edge and top. DensityUtils converts those dp values to pixels for the
                    // current screen.
                    int cx = searchCard.getWidth() - (int) DensityUtils.dpToPx(56f,
                            context);
                    int cy = (int) DensityUtils.dpToPx(23f, context);
                    float finalRadius = (float) Math.hypot(searchCard.getWidth(),
                            searchCard.getHeight());
                    // create the animator for this view (the start radius is zero)
                    Animator anim = ViewAnimationUtils.createCircularReveal(searchCard, cx, cy, 0,
                            finalRadius);
                    anim.addListener(new ViewShowAnimatorListener(contentLayout,
                            visibleAnimation, context));
                    // The card must be visible before the reveal starts, or the animation would
                    // have nothing to draw.
                    searchCard.setVisibility(View.VISIBLE);
                    if (searchCard.getVisibility() == View.VISIBLE) {
                        // start the reveal animation
                        anim.setDuration(300L);
                        anim.start();
                        searchCard.setEnabled(true);
                    }
                    visibleAnimation.setAnimationListener(new EmptyAnimationListener());
                } else {
                    searchCard.setVisibility(View.VISIBLE);
                    searchCard.setEnabled(true);
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context
                            .INPUT_METHOD_SERVICE);
                    // SHOW_FORCED opens the soft keyboard right away so the user can type into the
                    // search box.
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager
                            .HIDE_IMPLICIT_ONLY);
                }
            }
        }
    }
}
