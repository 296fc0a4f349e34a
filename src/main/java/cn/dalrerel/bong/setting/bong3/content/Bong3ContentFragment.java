/*
 * Shows four switches for step, distance, calorie and heart display and links them to a
 * display-settings presenter; it also opens the weather settings screen. onActivityCreated builds
 * a ContentDisplayPresenter, which hands itself back through setPresenter, and then calls start.
 * Toggles flow from onCheckedChanged to the presenter's setters, and the presenter pushes stored
 * values back through the show methods. The layout, colour and view ids are written as integer
 * literals, so each must equal the id of the intended resource.
 */
package cn.dalrerel.bong.setting.bong3.content;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import cn.dalrerel.bong.setting.BaseSettingFragment;
import cn.dalrerel.bong.setting.bong3.weather.WeatherFragment;

import unnamed.Bong3ScreenFragmentBinding;
import unnamed.ContentDisplayPresenter;
import unnamed.DisplaySettingsContract;
import unnamed.FragmentUtils;

public class Bong3ContentFragment extends BaseSettingFragment
        implements CompoundButton.OnCheckedChangeListener, DisplaySettingsContract.DisplaySettingsView {
    private DisplaySettingsContract.DisplaySettingsPresenter presenter;
    private Bong3ScreenFragmentBinding binding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, 2130968664, container, false);
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.stepSwitch.setOnCheckedChangeListener(this);
        binding.distanceSwitch.setOnCheckedChangeListener(this);
        binding.calSwitch.setOnCheckedChangeListener(this);
        binding.heartSwitch.setOnCheckedChangeListener(this);
        // The status colour id is an integer literal and must match an existing colour resource.
        setCustomStatusColor(2131558500);
    }

    /**
     * Shows WeatherFragment through FragmentUtils.replaceFragment, using this fragment's manager.
     */
    public void toWeatherSetting() {
        WeatherFragment fragment = new WeatherFragment();
        FragmentUtils.replaceFragment(getFragmentManager(), fragment);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // the presenter registers itself through setPresenter
        new ContentDisplayPresenter(this);
        // start depends on the presenter field that the constructor call above fills in; calling
        // it earlier would hit null.
        presenter.start();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each literal id maps to one setting, in the order step, distance, calories, heart. An id
        // that matches none of them is ignored.
        switch (buttonView.getId()) {
            case 2131689754:
                presenter.setStepShown(isChecked);
                break;
            case 2131689756:
                presenter.setDistanceShown(isChecked);
                break;
            case 2131689758:
                presenter.setCalShown(isChecked);
                break;
            case 2131689760:
                presenter.setHeartShown(isChecked);
                break;
        }
    }

    @Override
    public void showStep(boolean shown) {
        // Presenter-driven updates set the switch with a second argument of false, the same way in
        // all four show methods.
        binding.stepSwitch.setChecked(shown, false);
    }

    @Override
    public void showDistance(boolean shown) {
        binding.distanceSwitch.setChecked(shown, false);
    }

    @Override
    public void showCal(boolean shown) {
        binding.calSwitch.setChecked(shown, false);
    }

    @Override
    public void showHeart(boolean shown) {
        // This layout has a heart switch, so showHeart updates it, unlike the three-switch sports
        // data screen.
        binding.heartSwitch.setChecked(shown, false);
    }

    @Override
    public void setPresenter(DisplaySettingsContract.DisplaySettingsPresenter presenter) {
        // Every switch handler and start depend on this field being set first.
        this.presenter = presenter;
    }
}
