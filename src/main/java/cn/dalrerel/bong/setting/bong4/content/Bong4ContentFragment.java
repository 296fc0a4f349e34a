/*
 * Display-content settings screen for Bong4-series bands, acting as the view side of
 * SportSettingContract. After the activity is created, it wires clicks and switches, builds a
 * SportSettingController that must hand back the presenter, and calls presenter.start to set the
 * switch states through showStartSport and showHeart. goal_switch changes go to setSportShown and
 * vibrate_switch changes to setHeartShown. Clicking the goal layout opens the BONG4_PLATE screen,
 * and the avatar background animation runs until the fragment is destroyed.
 */
package cn.dalrerel.bong.setting.bong4.content;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.setting.BaseSettingFragment;
import cn.dalrerel.bong.ui.activity.CommonActivity;

import unnamed.FragmentContentBinding;
import unnamed.SportSettingContract;
import unnamed.SportSettingController;

public class Bong4ContentFragment extends BaseSettingFragment implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, SportSettingContract.SportSettingView {
    private FragmentContentBinding binding;
    private AnimationDrawable animation;
    private SportSettingContract.SportSettingPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_content, container, false);
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        binding.goalLayout.setOnClickListener(this);
        binding.vibrateSwitch.setOnCheckedChangeListener(this);
        binding.goalSwitch.setOnCheckedChangeListener(this);
        binding.notificationLayout.setOnClickListener(this);
        setCustomStatusColor(R.color.white);
        new SportSettingController(this);
        // Relies on setPresenter having been called while the controller was constructed on the
        // line above; otherwise presenter is null here.
        presenter.start();
        // The avatar background must be an AnimationDrawable or this cast throws; the reference is
        // kept so onDestroy can stop it.
        animation = (AnimationDrawable) binding.avatarImage.getBackground();
        animation.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.weather_layout:
                onUmengEvent("deviceset_screen_weather");
                CommonActivity.launch(getActivity(), "x_weather");
                break;
            case R.id.goal_layout:
                onUmengEvent("deviceset_screen_dial");
                // CommonActivity picks the screen from this string key, so the key must match the
                // one CommonActivity expects.
                CommonActivity.launch(getActivity(), "BONG4_PLATE");
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy before onActivityCreated ever ran; clearing the field
        // lets the drawable be released.
        if (animation != null) {
            animation.stop();
            animation = null;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.goal_switch:
                onUmengEvent("deviceset_screen_sports");
                presenter.setSportShown(isChecked);
                break;
            case R.id.vibrate_switch:
                onUmengEvent("deviceset_screen_hr");
                presenter.setHeartShown(isChecked);
                break;
        }
    }

    /**
     * Called by the presenter to reflect stored state, through the switch's two-argument
     * setChecked with false as the second argument.
     */
    @Override
    public void showStartSport(boolean isOpen) {
        binding.goalSwitch.setChecked(isOpen, false);
    }

    @Override
    public void showHeart(boolean isOpen) {
        binding.vibrateSwitch.setChecked(isOpen, false);
    }

    @Override
    public void setPresenter(SportSettingContract.SportSettingPresenter presenter) {
        this.presenter = presenter;
    }
}
