/*
 * Screen-settings page with four two-sided SideView toggles: arrangement, wearing hand, auto
 * switch and highlight. The presenter sets the toggles through the four set methods, and each user
 * click goes back out through onSideClick to the matching presenter setter. The controller is
 * created once the views are bound, and presenter.start() runs later in onActivityCreated, which
 * the fragment lifecycle calls after onViewCreated.
 */
package cn.dalrerel.bong.setting.bong3.screen;

import android.animation.LayoutTransition;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.setting.BaseSettingFragment;
import cn.dalrerel.bong.ui.view.IconTextView;

import com.rqg.common.view.SideView;

import unnamed.ScreenSettingsContract;
import unnamed.ScreenSettingsController;

public class ScreenFragment extends BaseSettingFragment implements SideView.OnSideViewClick, ScreenSettingsContract.ScreenSettingsView {


    private ScreenSettingsContract.ScreenSettingsPresenter presenter;

    @BindView(R.id.title_left)
    IconTextView mTitleLeft;

    @BindView(R.id.title_right)
    IconTextView mTitleRight;

    @BindView(com.rqg.common.R.id.title)
    TextView mTitle;

    @BindView(R.id.sideview_w_arrange)
    SideView mSideviewArrange;

    @BindView(R.id.sideview_hand)
    SideView mSideviewHand;

    @BindView(R.id.sideview_auto_switch)
    SideView mSideviewSwitch;

    @BindView(R.id.pan_hand)
    RelativeLayout mHandPan;

    @BindView(R.id.pan_content_arrange)
    LinearLayout mContentArrangePan;

    @BindView(R.id.main_content)
    LinearLayout mMainContent;

    @BindView(R.id.sideview_highlight)
    SideView mSideviewHighlight;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_screen, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 布局动画
        mMainContent.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
        mTitleLeft.setText(R.string.ic_back);
        mTitleRight.setVisibility(View.INVISIBLE);
        mTitle.setText(R.string.screen_settings);
        mTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        mSideviewHand.setListener(this);
        mSideviewArrange.setListener(this);
        mSideviewSwitch.setListener(this);
        mSideviewHighlight.setListener(this);

        setCustomStatusColor(R.color.bong_primary_color);
        // presenter is assigned only through setPresenter, so this controller must have called it
        // before onActivityCreated runs presenter.start().
        new ScreenSettingsController(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter.start();
    }

    @Override
    public void setPresenter(ScreenSettingsContract.ScreenSettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void setArrangeStyle(boolean isVertical) {
        // Each setter passes the negation of its flag, and onSideClick negates left_or_right back,
        // so values survive a round trip: isVertical true checks side false, and a click reporting
        // false calls setVertical(true).
        mSideviewArrange.checkOneSide(!isVertical);
    }

    @Override
    public void setSwitchStyle(boolean isAuto) {
        mSideviewSwitch.checkOneSide(!isAuto);
    }

    @Override
    public void setWearHand(boolean isRight) {
        mSideviewHand.checkOneSide(!isRight);
    }

    @Override
    public void setHighlight(boolean isOn) {
        new StringBuilder("setHighlight() called with: highlight = [").append(isOn).append("]");
        mSideviewHighlight.checkOneSide(!isOn);
    }

    @Override
    public void onSideClick(SideView sideView, boolean left_or_right) {
        // Dispatches by view id because all four SideViews share this fragment as listener; a
        // SideView with any other id is ignored.
        switch (sideView.getId()) {
            case R.id.sideview_w_arrange:
                presenter.setVertical(!left_or_right);
                break;
            case R.id.sideview_hand:
                presenter.setRight(!left_or_right);
                break;
            case R.id.sideview_auto_switch:
                presenter.setAuto(!left_or_right);
                break;
            case R.id.sideview_highlight:
                presenter.setHighlight(!left_or_right);
                break;
        }

    }
}
