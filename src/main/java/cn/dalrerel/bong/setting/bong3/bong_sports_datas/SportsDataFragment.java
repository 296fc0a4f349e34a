/*
 * Shows three switches from the sports_data_fragment layout and keeps them in step with a
 * display-settings presenter. onActivityCreated builds a ContentDisplayPresenter, which hands
 * itself back through setPresenter, and then calls start. Toggles flow from onCheckedChanged to
 * the presenter's setters, and the presenter pushes stored values back through the show methods.
 * Heart display is part of the shared view contract but has no switch in this layout.
 */
package cn.dalrerel.bong.setting.bong3.bong_sports_datas;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.setting.BaseSettingFragment;

import unnamed.ContentDisplayPresenter;
import unnamed.DisplaySettingsContract;
import unnamed.SportsDataFragmentBinding;

public class SportsDataFragment extends BaseSettingFragment
        implements CompoundButton.OnCheckedChangeListener, DisplaySettingsContract.DisplaySettingsView {
    private DisplaySettingsContract.DisplaySettingsPresenter presenter;
    private SportsDataFragmentBinding binding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.sports_data_fragment, container, false);
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners can only be attached here because onCreateView has already inflated the
        // binding that holds the switches.
        binding.switch3.setOnCheckedChangeListener(this);
        binding.switch2.setOnCheckedChangeListener(this);
        binding.switch1.setOnCheckedChangeListener(this);
        setCustomStatusColor(R.color.colorAccent);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // the presenter registers itself through setPresenter
        new ContentDisplayPresenter(this);
        // start must come after the constructor call above; before it, the presenter field is
        // still null.
        presenter.start();
    }

    public void initViewData() {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Maps each switch to one setting: switch1 to calories, switch2 to distance, switch3 to
        // steps. Any other id is ignored.
        switch (buttonView.getId()) {
            case R.id.switch1:
                presenter.setCalShown(isChecked);
                break;
            case R.id.switch2:
                presenter.setDistanceShown(isChecked);
                break;
            case R.id.switch3:
                presenter.setStepShown(isChecked);
                break;
        }
    }

    @Override
    public void showStep(boolean shown) {
        // Each show method sets its switch with a second argument of false, using the same call
        // pattern for presenter-driven updates.
        binding.switch3.setChecked(shown, false);
    }

    @Override
    public void showDistance(boolean shown) {
        binding.switch2.setChecked(shown, false);
    }

    @Override
    public void showCal(boolean shown) {
        binding.switch1.setChecked(shown, false);
    }

    @Override
    public void showHeart(boolean shown) {
        //无此控件
    }

    /**
     * Every handler above depends on this field, so it must be set before any switch event or
     * start call.
     */
    @Override
    public void setPresenter(DisplaySettingsContract.DisplaySettingsPresenter presenter) {
        this.presenter = presenter;
    }
}
