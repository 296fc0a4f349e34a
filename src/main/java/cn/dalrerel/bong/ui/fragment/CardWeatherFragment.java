/*
 * Drives the settings screen for one weather card. The card arrives in the arguments, and its
 * custom map is turned into a WeatherModel that decides whether the auto-located city or a picked
 * city is shown. Each switch change or city pick rewrites the card's custom map or smart flag,
 * uploads it through a new FlowCardManager, and on success replaces the card in the list. Smart
 * push changes then sync a type-to-flag map to the device, and city saves fetch weather info and
 * sync that to the device. When either switch's upload fails, the switch is set back, and a
 * one-shot skip flag stops that rollback from uploading again. One non-cancelable ProgressDialog
 * is reused across all these stages.
 */
package cn.dalrerel.bong.ui.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.db.city.WeatherCityDao;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.FlowCardStruct;
import cn.dalrerel.bong.model.WeatherInfo;
import cn.dalrerel.bong.model.card.WeatherModel;

import com.kyleduo.switchbutton.SwitchButton;
import com.rqg.common.R;

import de.greenrobot.dao.query.Query;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.AppUtils;
import unnamed.DebouncedClickListener;
import unnamed.DeviceSyncManager;
import unnamed.FlowCardManager;
import unnamed.HawkStore;
import unnamed.LocationController;
import unnamed.ToastUtils;
import unnamed.WeatherCity;
import unnamed.WeatherCityDaoMaster;
import unnamed.WeatherCityDaoSession;

/**
 * Settings screen for one weather flow card. It handles auto-locate versus a picked city and the
 * smart push switch. Every change goes to the server through FlowCardManager first, and only a
 * successful upload is followed by a device sync through DeviceSyncManager.
 */
public class CardWeatherFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {


    @BindView(R.id.left)
    LinearLayout left;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.switch_style_auto)
    SwitchButton citySwitch;
    @BindView(R.id.tv_select_city)
    TextView tvSelectCity;
    @BindView(R.id.rl_select_city)
    RelativeLayout rlSelectCity;
    @BindView(R.id.smart_push_switch)
    SwitchButton smartPushSwitch;
    @BindView(R.id.update_progressBar)
    ProgressBar progressUpdateCity;
    @BindView(R.id.tv_auto_city)
    TextView tvAutoCity;

    /**
     * Card being edited, read from the "path_data" argument; its custom map holds the serialized
     * WeatherModel and is replaced before every city upload.
     */
    FlowCardStruct flowCardStruct;
    /**
     * Set just before a rollback setChecked so the listener call it triggers is swallowed once
     * instead of uploading again; onCheckedChanged clears it.
     */
    boolean skipSmartPushEvent = false;
    /**
     * Same one-shot rollback guard as skipSmartPushEvent, for the city mode switch.
     */
    boolean skipCitySwitchEvent = false;
    /**
     * Created lazily by startLocating; stopped and nulled in onDestroyView, so a new view gets a
     * fresh controller.
     */
    private LocationController locationHelper;
    private ProgressDialog progressDialog;
    /**
     * Stays null when onCreate finds no card, which makes onCreateView return the bare layout
     * without filling it.
     */
    private WeatherModel weatherModel = null;
    /**
     * Debounced, so a rapid double tap does not push the city picker twice.
     */
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            switch (v.getId()) {
                case R.id.left:
                    back();
                    break;
                case R.id.rl_select_city:
                    if (isAdded()) {
                        FragmentTransaction ft = getFragmentManager().beginTransaction();
                        ft.setCustomAnimations(2131034132, 2131034133, 2131034140, 2131034141);
                        // Request code 101 is what onActivityResult matches when the picked city
                        // comes back; this fragment is hidden rather than removed, so its views
                        // and model survive until the back stack pops.
                        ft.add(R.id.app_container, CityPickFragment.newInstance(CardWeatherFragment.this, 101));
                        ft.addToBackStack(null);
                        ft.hide(CardWeatherFragment.this);
                        ft.commit();
                    }
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            flowCardStruct = (FlowCardStruct) arguments.getSerializable("path_data");
        }
        new StringBuilder("onCreate flowCardStruct = ").append(flowCardStruct);
        // Without a card there is nothing to edit, so the host activity is closed.
        if (flowCardStruct == null) {
            getActivity().finish();
        } else {
            if (flowCardStruct != null) {
                // When fromMap gives null, an empty model is used so later code can write the city
                // code and mode into it.
                weatherModel = AppUtils.fromMap(flowCardStruct.getCustom(), WeatherModel.class);
                if (weatherModel == null) {
                    weatherModel = new WeatherModel();
                }
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View fragmentView = inflater.inflate(R.layout.fragment_card_weather, container, false);
        ButterKnife.bind(this, fragmentView);
        // No card means the activity is already finishing, so the views are left unfilled.
        if (weatherModel == null) return fragmentView;
        tvTitle.setText(R.string.weather);
        // Manual mode needs both auto-locate off and a stored city code; any other state,
        // including manual with an empty code, is shown as auto-locate and the flag is set on the
        // local model only, without an upload.
        if (!weatherModel.isAutoLocate() && !TextUtils.isEmpty(weatherModel.getCityCode())) {
            rlSelectCity.setVisibility(View.VISIBLE);
            tvAutoCity.setVisibility(View.GONE);
        } else {
            weatherModel.setIsAutoLocate(true);
            rlSelectCity.setVisibility(View.GONE);
            tvAutoCity.setVisibility(View.VISIBLE);
        }
        progressUpdateCity.setVisibility(View.GONE);
        rlSelectCity.setOnClickListener(clickListener);
        left.setOnClickListener(clickListener);
        // Initial states are set before the listeners are attached, so filling the switches does
        // not trigger an upload.
        citySwitch.setChecked(weatherModel.isAutoLocate());
        smartPushSwitch.setChecked(flowCardStruct.isSmartOnOff());
        citySwitch.setOnCheckedChangeListener(this);
        smartPushSwitch.setOnCheckedChangeListener(this);

        // Both labels start with the local table's name for the stored code, or "--"; in auto mode
        // the location callback later overwrites them.
        String cityName = getCityName(weatherModel.getCityCode());
        tvSelectCity.setText(cityName);
        tvAutoCity.setText(cityName);
        if (weatherModel.isAutoLocate()) {
            startLocating();
        }
        setCustomStatusColor(R.color.toolbar_weather);
        return fragmentView;
    }

    /**
     * The argument key must match the one onCreate reads.
     */
    public static CardWeatherFragment newInstance(FlowCardStruct flowCardStruct) {
        Bundle args = new Bundle();
        CardWeatherFragment fragment = new CardWeatherFragment();
        args.putSerializable("path_data", flowCardStruct);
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
        // Stops location updates whose callback would touch this view, and nulls the controller so
        // startLocating builds a new one.
        if (locationHelper != null) {
            locationHelper.stopLocating();
            locationHelper = null;
        }
        // Closes a dialog still showing from an unfinished upload or sync.
        dismissProgress();
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {

        // City mode switch: the visible row flips at once, and the upload runs afterwards without
        // waiting for it.
        if (buttonView.getId() == R.id.switch_style_auto) {
            new StringBuilder("onCheckedChanged isCheck 1= ").append(citySwitch.isChecked());
            // This event is the echo of a rollback setChecked from onFailure; consume the flag and
            // ignore it.
            if (skipCitySwitchEvent) {
                skipCitySwitchEvent = false;
                return;
            }
            if (!isChecked) {
                //不自动匹配
                tvAutoCity.setVisibility(View.GONE);
                rlSelectCity.setVisibility(View.VISIBLE);
            } else {
                //自动匹配
                tvAutoCity.setVisibility(View.VISIBLE);
                rlSelectCity.setVisibility(View.GONE);
                tvAutoCity.setText("[定位中]");
                startLocating();
            }

            // Captured so onFailure can set the switch to the opposite state and pick the matching
            // rows.
            final boolean checked = citySwitch.isChecked();
            final FlowCardManager loader = new FlowCardManager();
            showProgress("");
            weatherModel.setIsAutoLocate(checked);
            // The previous custom map is kept so a failed upload can put it back on the card.
            final HashMap<String, Object> custom = flowCardStruct.getCustom();
            flowCardStruct.setCustom(AppUtils.toMap(weatherModel));

            loader.listener = new FlowCardManager.Listener() {
                @Override
                public void onSuccess() {
                    if (isAdded()) {
                        dismissProgress();
                        // Only the list copy is refreshed; a mode change alone is not synced to
                        // the device.
                        loader.replaceCardInList(flowCardStruct);
                    }
                }

                @Override
                public void onFailure(boolean isNetworkFailure, String errorMsg) {
                    if (isAdded()) {
                        dismissProgress();
                        ToastUtils.showToast(getActivity(), getResources().getString(R.string.network_not_available));
                        // Must be set before setChecked, because that call re-enters
                        // onCheckedChanged.
                        skipCitySwitchEvent = true;
                        citySwitch.setChecked(!checked);
                        flowCardStruct.setCustom(custom);
                        // Undoes the layout chosen above: a failed switch to manual shows the auto
                        // row again, and a failed switch to auto shows the manual row and stops
                        // the locating just started.
                        if (!checked) {
                            tvAutoCity.setVisibility(View.VISIBLE);
                            rlSelectCity.setVisibility(View.GONE);
                        } else {
                            tvAutoCity.setVisibility(View.GONE);
                            rlSelectCity.setVisibility(View.VISIBLE);
                            if (locationHelper != null) {
                                locationHelper.stopLocating();
                            }
                        }
                    }
                }
            };
            loader.updateCardSetting(flowCardStruct);
        } else if (buttonView.getId() == R.id.smart_push_switch) {
            if (!skipSmartPushEvent) {
                // The card stores the flag as the string "1" or "0".
                if (isChecked) {
                    flowCardStruct.setSmartOnOff("1");
                } else {
                    flowCardStruct.setSmartOnOff("0");
                }

                showProgress(getString(R.string.hard_ing));
                final FlowCardManager loader = new FlowCardManager();
                loader.listener = new FlowCardManager.Listener() {
                    @Override
                    public void onSuccess() {
                        if (isAdded()) {
                            loader.replaceCardInList(flowCardStruct);
                            showProgress(getString(R.string.syncing));
                            // The device gets a single entry keyed by this card's type, holding
                            // the new switch state.
                            HashMap<Integer, Boolean> switchMap = new HashMap<>();
                            switchMap.put(flowCardStruct.getType(), isChecked);
                            new DeviceSyncManager().syncIntMap(switchMap, new DeviceSyncManager.Callback() {
                                @Override
                                public void onSuccess() {
                                    if (isAdded()) {
                                        dismissProgress();
                                        ToastUtils.showToast(getActivity(), getString(R.string.syn_succ));
                                    }
                                }

                                @Override
                                public void onFailure(Exception e) {
                                    if (isAdded()) {
                                        dismissProgress();
                                        ToastUtils.showToast(getActivity(), getString(R.string.syn_fail));
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(boolean isNetworkFailure, String errorMsg) {
                        if (isAdded()) {
                            dismissProgress();
                            // A network failure shows the generic message; any other failure shows
                            // the server's error text.
                            if (isNetworkFailure) {
                                ToastUtils.showToast(getActivity(), getResources().getString(R.string.network_not_available));
                            } else {
                                ToastUtils.showToast(getActivity(), "Error:" + errorMsg);
                            }
                            // Set before setChecked so the rollback's listener call skips the
                            // upload.
                            skipSmartPushEvent = true;
                            smartPushSwitch.setChecked(!isChecked);
                            // Restores the flag from before this change: a failed attempt to turn
                            // off puts back "1", and a failed attempt to turn on puts back "0".
                            if (!isChecked) {
                                flowCardStruct.setSmartOnOff("1");
                            } else {
                                flowCardStruct.setSmartOnOff("0");
                            }
                        }
                    }
                };
                loader.updateCardSetting(flowCardStruct);
            } else {
                // This event came from a rollback; clearing the flag lets the next user toggle
                // upload again.
                skipSmartPushEvent = false;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled pick leaves the current city.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 101 is the request code given to CityPickFragment; with RESULT_OK the extras are
                // read without null checks.
                case 101:
                    String cityCode = data.getExtras().getString("pick_city_code");
                    String cityName = data.getExtras().getString("pick_city_name");
                    new StringBuilder("onActivityResult cityCode = ").append(cityCode).append(", cityName = ").append(cityName);
                    // The label is swapped for a spinner until onSuccess or onFailure in
                    // saveCityAndUpload restores it.
                    tvSelectCity.setVisibility(View.GONE);
                    progressUpdateCity.setVisibility(View.VISIBLE);
                    saveCityAndUpload(cityCode, cityName, false);
                    break;
            }
        }
    }

    /**
     * The listener is reassigned on every call, so only the newest callback reacts; a resolved
     * city is shown and, if it differs from the stored weather code, uploaded as the card's city.
     */
    private void startLocating() {
        if (locationHelper == null) {
            locationHelper = new LocationController(BongApp.getComponent().getContext());
        }
        locationHelper.listener = new LocationController.LocationCallback() {
            @Override
            public void onLocationResolved(String province, String cityName, String districtName, String adCode, double latitude, double longitude) {
                new StringBuilder("onOriginalResult() called with: province = [").append(province).append("], cityName = [")
                        .append(cityName).append("], districtName = [").append(adCode).append("]");
            }

            @Override
            public void onCityResolved(String province, String cityName, String districtName, String adCode) {
                new StringBuilder("onSuccess: province = ").append(province).append(",cityname = ").append(cityName)
                        .append(", districtName = ").append(districtName);
                // Location callbacks can arrive after the view is gone, so view access is guarded
                // by isAdded.
                if (isAdded()) {
                    // One result is enough; locating stops after the first resolved city.
                    locationHelper.stopLocating();
                    tvAutoCity.setVisibility(View.VISIBLE);
                    // The district name is preferred, falling back to the city name when the
                    // district is null.
                    if (districtName == null) {
                        tvAutoCity.setText(cityName);
                        tvSelectCity.setText(cityName);
                    } else {
                        tvAutoCity.setText(districtName);
                        tvSelectCity.setText(districtName);
                    }
                    // Comparing with the weather code in HawkStore avoids re-uploading when the
                    // location resolves to the same area; the name is null because auto mode
                    // leaves tvSelectCity alone in saveCityAndUpload.
                    if (!TextUtils.equals(HawkStore.getWeatherCode(), adCode)) {
                        saveCityAndUpload(adCode, null, true);
                    }
                }
            }

            @Override
            public void onLocationFailed(int errorType) {
                Log.e("CardWeatherFragment", "onStop: errorType " + errorType);
                if (isAdded()) {
                    // Error type 4 also shows the network toast; every failure sets the label.
                    if (errorType == 4) {
                        ToastUtils.showToast(getActivity(), getString(R.string.network_not_available));
                    }
                    tvAutoCity.setText("[定位失败]");
                }
            }
        };
        locationHelper.startLocating();
    }

    /**
     * Writes the code and mode into weatherModel, serializes it into the card and uploads. On
     * success it updates the list, fetches weather info, then syncs it to the device, changing the
     * progress text at each stage; cityName is used only when autoLocate is false.
     */
    private void saveCityAndUpload(final String cityCode, final String cityName, final boolean autoLocate) {
        showProgress(getString(R.string.sync_ing));
        final FlowCardManager loader = new FlowCardManager();
        weatherModel.setCityCode(cityCode);
        weatherModel.setIsAutoLocate(autoLocate);
        flowCardStruct.setCustom(AppUtils.toMap(weatherModel));
        loader.listener = new FlowCardManager.Listener() {
            @Override
            public void onSuccess() {
                if (isAdded()) {
                    // Only manual picks hid the label behind the spinner in onActivityResult.
                    if (!autoLocate) {
                        tvSelectCity.setText(cityName);
                        tvSelectCity.setVisibility(View.VISIBLE);
                        progressUpdateCity.setVisibility(View.GONE);
                    }

                    loader.replaceCardInList(flowCardStruct);

                    // The weather request runs on the io scheduler and its result arrives on the
                    // main thread; the subscription joins the fragment's composite subscription.
                    getCompositeSubscription().add(BongApp.getComponent().getWeatherService().loadWeatherInfo(new LoginedParams())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<BaseModel<WeatherInfo>>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    Log.e("CardWeatherFragment", "onError ", e);
                                    if (isAdded()) {
                                        dismissProgress();
                                        ToastUtils.showToast(getActivity(), getString(R.string.network_not_available));
                                    }

                                }

                                @Override
                                public void onNext(BaseModel<WeatherInfo> weatherInfoBaseModel) {
                                    if (isAdded()) {
                                        // A failed response and a null result both end the dialog
                                        // with the same error toast.
                                        if (weatherInfoBaseModel != null && weatherInfoBaseModel.success()) {
                                            WeatherInfo info = weatherInfoBaseModel.getResult();
                                            if (info != null) {
                                                showProgress(getString(R.string.syncing));
                                                DeviceSyncManager syncManager = new DeviceSyncManager();
                                                new StringBuilder("startUpload ....").append(info);
                                                // The fetched weather is pushed to the device; the
                                                // dialog closes in either callback.
                                                syncManager.syncWeather(info, new DeviceSyncManager.Callback() {
                                                    @Override
                                                    public void onSuccess() {
                                                        if (isAdded()) {
                                                            dismissProgress();
                                                            ToastUtils.showToast(getActivity(), getString(R.string.sync_success));
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(Exception e) {
                                                        if (isAdded()) {
                                                            dismissProgress();
                                                            ToastUtils.showToast(getActivity(), getString(R.string.sync_fail));
                                                        }
                                                    }
                                                });
                                            } else {
                                                dismissProgress();
                                                Log.e("CardWeatherFragment", "onNext 获取天气出错");
                                                ToastUtils.showToast(getActivity(), "获取天气失败");
                                            }

                                        } else {
                                            dismissProgress();
                                            Log.e("CardWeatherFragment", "onNext 获取天气出错");
                                            ToastUtils.showToast(getActivity(), "获取天气失败");
                                        }
                                    }
                                }
                            }));
                }

            }

            @Override
            public void onFailure(boolean isNetworkFailure, String errorMsg) {
                if (isAdded()) {
                    dismissProgress();
                    // Restores the label hidden by onActivityResult; weatherModel and the card's
                    // custom map already hold the new code at this point.
                    if (!autoLocate) {
                        tvSelectCity.setVisibility(View.VISIBLE);
                        progressUpdateCity.setVisibility(View.GONE);
                    }
                    ToastUtils.showToast(getActivity(), getResources().getString(R.string.network_not_available));
                }
            }
        };
        loader.sendCardUpdate(false, flowCardStruct, null);
    }

    /**
     * Looks the code up in the local city database and returns the first matching name, or "--"
     * for an empty code, no match or a failed query; the database is opened on each call and
     * closed in finally.
     */
    private String getCityName(String cityCode) {

        if (TextUtils.isEmpty(cityCode)) {
            return "--";
        } else {
            WeatherCityDaoMaster.WeatherCityDropAllHelper helper = new WeatherCityDaoMaster.WeatherCityDropAllHelper(this.getActivity(), "city_db.sqlite");
            SQLiteDatabase db = helper.getWritableDatabase();
            WeatherCityDaoMaster daoMaster = new WeatherCityDaoMaster(db);
            WeatherCityDaoSession cityDaoSession = daoMaster.newSession();
            Query<WeatherCity> query = cityDaoSession.weatherCityDao.queryBuilder()
                    .where(WeatherCityDao.Properties.cityCode.eq(cityCode))
                    .build();
            try {
                // The cast is inside the try, so a list of another type is caught and gives "--".
                ArrayList<WeatherCity> list = (ArrayList<WeatherCity>) query.list();
                if (list.size() > 0) {
                    return list.get(0).cityName;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.close();
            }
            return "--";
        }
    }

    /**
     * Does nothing once the fragment is detached. Otherwise it reuses one non-cancelable dialog,
     * updating its message and showing it only if hidden, so successive stages just change the
     * text.
     */
    final void showProgress(String textHint) {
        if (!isAdded()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(textHint);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

    }

    /**
     * Ignores a null or hidden dialog, so any callback and onDestroyView can call it.
     */
    final void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

}
