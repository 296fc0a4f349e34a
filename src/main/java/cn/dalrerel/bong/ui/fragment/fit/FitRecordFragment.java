/*
 * Lets the user enter a weight by hand for the account from getAdminAccount and shows the
 * resulting BMI as the value changes. onCreate loads the account. onViewCreated takes a start
 * weight from the latest stored record, or else from the user's profile, raises it to at least 10,
 * and sets up the ruler with a 10 to 250 range. Each ruler change updates recordWeight and redraws
 * the weight, BMI and level label. Pressing next builds a manual record from recordWeight, saves
 * it and closes the screen.
 */
package cn.dalrerel.bong.ui.fragment.fit;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.model.FitAccount;
import cn.dalrerel.bong.model.FitWeightModel;
import cn.dalrerel.bong.ui.fragment.BaseFragment;
import cn.dalrerel.bong.ui.view.IconTextView;
import cn.dalrerel.bong.ui.widget.HorizontalRulerView;

import unnamed.AppUtils;
import unnamed.DensityUtil;
import unnamed.FitLevels;

public class FitRecordFragment extends BaseFragment {
    @BindView(R.id.title_left)
    IconTextView titleLeft;
    @BindView(R.id.tv_weight_value)
    TextView tvWeightValue;
    @BindView(R.id.tv_bmi_value)
    TextView tvBmiValue;
    @BindView(R.id.item_tv_state)
    TextView itemTvState;
    @BindView(R.id.fitWeightRuler)
    HorizontalRulerView fitWeightRuler;
    @BindView(R.id.tv_next)
    TextView tvNext;
    /**
     * Starts at 0 and is set in onViewCreated before anything displays or saves it.
     */
    private float recordWeight = 0f;
    private FitAccount account;

    public static FitRecordFragment newInstance() {

        Bundle args = new Bundle();

        FitRecordFragment fragment = new FitRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here; onViewCreated, updateBmiDisplay and onSave all rely on this account
        // being set before the view is built.
        account = BongApp.getComponent().getFitAccountManager().getAdminAccount();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2130968701, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setCustomStatusColor(2131558500);
        // get current weight
        FitWeightModel model = BongApp.getComponent().getFitWeightRepository().getLatest(account.getId());
        // Falls back to the profile weight when no record is stored for this account.
        if (null != model) {
            recordWeight = model.getWeight();
        } else {
            recordWeight = BongApp.getComponent().getUserManager().getUser().getWeight();
        }
        // Keeps the start value at or above the ruler minimum of 10 passed to setRange below; for
        // example, a profile weight of 0 becomes 10.
        if (recordWeight < 10.0f) {
            recordWeight = 10.0f;
        }

        //设置参数
        fitWeightRuler.setParam(DensityUtil.dpToPx(getContext(), 10.0f),
                DensityUtil.dpToPx(getContext(), 50.0f),
                DensityUtil.dpToPx(getContext(), 28.0f),
                DensityUtil.dpToPx(getContext(), 14.0f),
                DensityUtil.dpToPx(getContext(), 5.0f),
                DensityUtil.dpToPx(getContext(), 12.0f));

        //设置用户的身高
        fitWeightRuler.setUserHeight(account.getHeight());

        //设置范围
        fitWeightRuler.setRange(recordWeight, 10.0f, 250.0f);

        // Draws the starting value before any ruler callback fires.
        updateBmiDisplay(recordWeight);

        fitWeightRuler.setValueChangeListener(new HorizontalRulerView.ValueChangeListener() {
            @Override
            public void onValueChanged(float value) {
                // Skips the redraw when the ruler reports the value already held.
                if (recordWeight != value) {
                    recordWeight = value;
                    updateBmiDisplay(recordWeight);
                }
            }
        });
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSave();
            }
        });
    }

    private void onSave() {
        FitWeightModel model = new FitWeightModel();
        model.setWeight(recordWeight);
        model.setDataTime(System.currentTimeMillis());
        // The record is tied both to the parent user id and to the fit account id.
        model.setUserId(account.getParentUserId());
        model.setBongFitUserId(account.getId());
        // Marks the record as entered by hand.
        model.setManual(1);

        showToast(getString(2131231218));

        BongApp.getComponent().getFitWeightRepository().save(model, true);

        close();
    }

    private void updateBmiDisplay(float weight) {
        // Returns early when the fragment is not attached, because getString and getResources
        // below need an attached fragment.
        if(!isAdded())return;
        // The rounded value from AppUtils.calcRoundedRatio of weight and account height is shown
        // as the BMI, so both the BMI text and the level follow the ruler.
        float bmi = AppUtils.calcRoundedRatio(weight, account.getHeight());

        tvWeightValue.setText(String.valueOf(weight));
        tvBmiValue.setText(String.valueOf(bmi));

        // The level supplies both the label string and its background drawable.
        FitLevels.BmiLevel types = FitLevels.BmiLevel.getType(bmi);

        itemTvState.setText(getString(types.getTextId()));
        itemTvState.setBackground(getResources().getDrawable(types.getTextBgId()));
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
