/*
 * Searchable city list that reads a local SQLite database through greenDAO and hands the chosen
 * city back to the fragment that opened it. The database and its DAO session are opened in
 * onCreate and closed in onDestroy, so the search watcher can query at any time while the view
 * exists. Typing in the search box runs a name-contains query and replaces the adapter's list.
 * Tapping a row sends the city code and name to the target fragment's onActivityResult with the
 * request code given to newInstance, then goes back. The soft keyboard is hidden when the list
 * starts being dragged and when the fragment pauses.
 */
package cn.dalrerel.bong.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.adpater.CityPickAdapter;
import cn.dalrerel.bong.db.city.WeatherCityDao;

import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator;
import com.rqg.common.R;

import de.greenrobot.dao.query.Query;

import java.util.ArrayList;

import unnamed.DebouncedClickListener;
import unnamed.WeatherCity;
import unnamed.WeatherCityDaoMaster;
import unnamed.WeatherCityDaoSession;

public class CityPickFragment extends BaseFragment
{
    public static final String TAG = CityPickFragment.class.getSimpleName();

    @BindView(R.id.left) LinearLayout left;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.search_edit) EditText searchEdit;
    private RecyclerView.LayoutManager layoutManager;
    private CityPickAdapter adapter;
    InputMethodManager inputMethodManager;

    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            switch (v.getId()) {
                case R.id.left:
                    back();
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Opened in onCreate on the file city_db.sqlite and held for the fragment's whole life. The
     * search watcher queries through daoSession, and onDestroy closes dbHelper.
     */
    public WeatherCityDaoMaster.WeatherCityDropAllHelper dbHelper;
    public SQLiteDatabase database;
    public WeatherCityDaoMaster daoMaster;
    public WeatherCityDaoSession daoSession;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dbHelper = new WeatherCityDaoMaster.WeatherCityDropAllHelper(getActivity(), "city_db.sqlite");
        // getWritableDatabase opens the file on the calling thread, creating it if needed.
        database = dbHelper.getWritableDatabase();
        //获取到DaoMater对象
        daoMaster = new WeatherCityDaoMaster(database);
        //获取到Dao的session
        daoSession = daoMaster.newSession();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewContent = inflater.inflate(R.layout.city_pick_fragment, container, false);
        ButterKnife.bind(this, viewContent);
        tvTitle.setText(R.string.help_areatitle);
        left.setOnClickListener(clickListener);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString();
                // Input counts as English when its byte length in the default charset equals its
                // character count, so every character takes one byte. Such input, for example
                // "bei", leaves the list as it is. "北" takes three bytes in UTF-8 but is one
                // character, so it is searched. Empty input is not counted as English and clears
                // the list.
                boolean isEngInput = !TextUtils.isEmpty(input) && input.getBytes().length == input.length();
                if (!isEngInput) {
                    if (!TextUtils.isEmpty(input)) {
                        if (input != null && input.trim() != "") {
                            StringBuilder stringBuilder = new StringBuilder();
                            // The % wildcards make LIKE match any city name containing the trimmed
                            // text: "京" becomes "%京%".
                            stringBuilder.append("%").append(input.trim()).append("%");
                            String queryString = stringBuilder.toString();

                            Query<WeatherCity> query = daoSession.weatherCityDao.queryBuilder()
                                    .where(WeatherCityDao.Properties.cityName.like(queryString))
                                    .build();
                            // Any exception from running the query or from the cast is printed,
                            // and the list on screen stays unchanged.
                            try {
                                ArrayList<WeatherCity> searchCities = (ArrayList<WeatherCity>) query.list();
                                adapter.setCities(searchCities);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        adapter.setCities(new ArrayList<WeatherCity>());
                    }
                }
            }
        });
        inputMethodManager = BongApp.getComponent().getInputMethodManager();
        if (getView() != null) {
            inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // The watcher reads adapter only when the text changes, so the adapter needs to exist only
        // before the first keystroke, not before the watcher is attached.
        adapter = new CityPickAdapter(new ArrayList<WeatherCity>());
        RecyclerView.ItemAnimator itemAnimator = new RefactoredDefaultItemAnimator();
        // A tap puts the city code and name in pick_city_code and pick_city_name, calls the
        // target's onActivityResult directly with RESULT_OK, then goes back.
        adapter.listener = new CityPickAdapter.OnCityPickListener() {
            @Override
            public void onCityPicked(WeatherCity weatherCity) {
                Intent intent = new Intent();
                intent.putExtra("pick_city_code", weatherCity.cityCode);
                intent.putExtra("pick_city_name", weatherCity.cityName);
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                back();
            }
        };

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(itemAnimator);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                View view = CityPickFragment.this.getView();
                // Hides the keyboard as soon as the user starts dragging the list, provided the
                // input method is active and the view exists.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (inputMethodManager.isActive() && view != null) {
                        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }
            }
        });

        return viewContent;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard whenever the fragment pauses.
        if (getView() != null) {
            inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }
    }

    /**
     * The target fragment and request code set here are where the pick listener reports back; the
     * arguments bundle is empty.
     */
    public static CityPickFragment newInstance(Fragment targetFragment, int requestCode) {
        Bundle args = new Bundle();
        CityPickFragment fragment = new CityPickFragment();
        fragment.setTargetFragment(targetFragment, requestCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closing the helper closes the database opened in onCreate.
        if (dbHelper != null) {
            dbHelper.close();
        }
    }
}
