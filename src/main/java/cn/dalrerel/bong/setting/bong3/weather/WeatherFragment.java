/*
 * Weather settings screen acting as the view side of WeatherSettingContract. After the activity is
 * created, constructing a WeatherSettingController with this fragment must supply the presenter
 * through setPresenter, and then presenter.start fills the switches, city and progress state
 * through the view callbacks. The show-weather and auto-location switches forward changes to the
 * presenter. Pausing stops any location work, and picking a city replaces this fragment with a
 * CityPickFragment.
 */
package cn.dalrerel.bong.setting.bong3.weather;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.setting.BaseSettingFragment;
import cn.dalrerel.bong.setting.bong3.city.CityPickFragment;

import unnamed.FragmentUtils;
import unnamed.FragmentWeatherBinding;
import unnamed.WeatherSettingContract;
import unnamed.WeatherSettingController;

public class WeatherFragment extends BaseSettingFragment implements CompoundButton.OnCheckedChangeListener,
        WeatherSettingContract.WeatherSettingView {
    private FragmentWeatherBinding binding;
    private WeatherSettingContract.WeatherSettingPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_weather, container, false);
        binding.setWeatherFragment(this);
        setCustomStatusColor(R.color.white);
        return binding.getRoot();
    }

    @Override
    public void setPresenter(WeatherSettingContract.WeatherSettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        new WeatherSettingController(this);
        // Precondition: presenter is non-null only if setPresenter was called while the controller
        // was constructed on the line above; otherwise this throws.
        presenter.start();
        // Listeners are attached after start, so switch states set while the presenter starts are
        // not reported back as user changes.
        binding.alertSwitch.setOnCheckedChangeListener(this);
        binding.autoSwitch.setOnCheckedChangeListener(this);
        BongApp.getComponent().getBleManager();
        // The two literals never match, so this branch is not taken and the location icon stays
        // visible.
        if (TextUtils.equals("international", "prod")) {
            binding.locationIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Location work is stopped whenever the screen leaves the foreground, so it does not
        // continue while the screen is not shown.
        presenter.stopLocating();
    }

    public void pickCity() {
        onUmengEvent("deviceset_screen_weather_setcity");
        BongApp.getComponent().getBleManager();
        // The literals differ, so this condition holds and the city picker always replaces the
        // current fragment.
        if (!TextUtils.equals("international", "prod")) {
            CityPickFragment cityPickFragment = new CityPickFragment();
            FragmentUtils.replaceFragment(getFragmentManager(), cityPickFragment);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.alert_switch:
                onUmengEvent("deviceset_screen_weather_onoff");
                presenter.setWeatherShown(isChecked);
                break;
            case R.id.auto_switch:
                onUmengEvent("deviceset_screen_weather_autocity");
                presenter.setAutoLocation(isChecked);
                break;
        }
    }

    /**
     * View callbacks driven by the presenter; both switch setters pass false as the second
     * argument of the switch's two-argument setChecked.
     */
    @Override
    public void setShowWeatherSwitch(boolean showWeather) {
        binding.alertSwitch.setChecked(showWeather, false);
    }

    @Override
    public void setAutoLocationSwitch(boolean isAutoLocation) {
        binding.autoSwitch.setChecked(isAutoLocation, false);
    }

    @Override
    public void setCurrentCity(String city) {
        binding.temperatureText.setText(city);
    }

    @Override
    public void showProgressView(boolean isShow) {
        binding.progressBar.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Enables or disables the dependent controls together; alertSwitch is not in the list, so the
     * show-weather toggle itself stays usable.
     */
    @Override
    public void enableWeatherSetting(boolean enable) {
        binding.autoSwitch.setEnabled(enable);
        binding.alertLayout.setEnabled(enable);
        binding.cityText.setEnabled(enable);
        binding.temperatureText.setEnabled(enable);
        binding.locationIcon.setEnabled(enable);
        binding.statusText.setEnabled(enable);
    }

    @Override
    public void inVisibleLocation() {
        binding.detailLayout.setVisibility(View.GONE);
    }
}
