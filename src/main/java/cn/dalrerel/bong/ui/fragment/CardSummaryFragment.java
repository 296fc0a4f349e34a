/*
 * Shows a flow card's summary screen with a switch that turns the card's smart setting on or off.
 * The card arrives serialized in the fragment arguments through newInstance, and onCreate closes
 * the host activity when it is missing. Toggling the switch shows a blocking progress dialog,
 * writes "1" or "0" into the card and asks FlowCardManager to update it. On success the card is
 * replaced in the list and the new state is synced to the device, keyed by card type. On failure
 * the card and the switch are set back, with suppressNextCheck stopping that revert from sending
 * another update.
 */
package cn.dalrerel.bong.ui.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.model.FlowCardStruct;

import com.kyleduo.switchbutton.SwitchButton;
import com.rqg.common.R;

import java.util.HashMap;

import unnamed.DebouncedClickListener;
import unnamed.DeviceSyncManager;
import unnamed.FlowCardManager;
import unnamed.ToastUtils;

public class CardSummaryFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.left)
    LinearLayout left;

    @BindView(R.id.center_title)
    TextView tvTitle;

    @BindView(R.id.switch_smart)
    SwitchButton smartSwitch;

    /**
     * Read from the arguments and changed in place on each toggle, so a failed update must write
     * the old flag back.
     */
    FlowCardStruct cardStruct;
    // Skips the check change caused by reverting the switch after a failed update
    boolean suppressNextCheck = false;
    /**
     * Created on the first toggle, then reused; it is dismissed by the callbacks and when the view
     * is destroyed.
     */
    ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getArguments();
        if (extras != null) {
            // The key must match the one written in newInstance.
            cardStruct = (FlowCardStruct) extras.getSerializable("path_data");
        }
        new StringBuilder("onCreate flowCardStruct = ").append(cardStruct);
        if (cardStruct == null) {
            // Without a card there is nothing to show or toggle; onCreateView still checks for
            // null, so it does not touch a missing card while the activity finishes.
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card_summary, container, false);
        ButterKnife.bind(this, view);
        left.setOnClickListener(clickListener);
        tvTitle.setText(R.string.card_summary);
        if (cardStruct != null) {
            // The initial state is set before the listener is registered, so showing the stored
            // value does not send an update request.
            smartSwitch.setChecked(cardStruct.isSmartOnOff());
            smartSwitch.setOnCheckedChangeListener(this);
        }
        setCustomStatusColor(R.color.card_summary_main_color);
        return view;
    }

    public static CardSummaryFragment newInstance(FlowCardStruct flowCardStruct) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("path_data", flowCardStruct);
        CardSummaryFragment fragment = new CardSummaryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.switch_smart:
                // The failure path sets this flag just before it reverts the switch, so the check
                // change caused by that revert ends here instead of starting a new update.
                if (suppressNextCheck) {
                    suppressNextCheck = false;
                    return;
                }
                String msg = getString(R.string.setting_flowcard);
                // The dialog needs an attached activity, so it is skipped when the fragment is
                // detached, though the update below still runs.
                if (isAdded()) {
                    if (progressDialog == null) {
                        progressDialog = new ProgressDialog(getActivity());
                        progressDialog.setCancelable(false);
                    }
                    progressDialog.setMessage(msg);
                    if (!progressDialog.isShowing()) {
                        progressDialog.show();
                    }
                }
                // The card stores the setting as the string "1" for on and "0" for off.
                if (isChecked) {
                    cardStruct.setSmartOnOff("1");
                } else {
                    cardStruct.setSmartOnOff("0");
                }
                // A new manager is made for each toggle, and its listener is set before
                // updateCardSetting starts the request.
                final FlowCardManager flowCardManager = new FlowCardManager();
                flowCardManager.listener = new FlowCardManager.Listener() {
                    @Override
                    public void onSuccess() {
                        // The shared card list takes the changed card only after the update
                        // succeeded.
                        flowCardManager.replaceCardInList(cardStruct);
                        if(isAdded()){
                            DeviceSyncManager deviceSyncManager = new DeviceSyncManager();
                            HashMap<Integer,Boolean> params = new HashMap<>();
                            // The sync map has one entry: the card type maps to the new switch
                            // state, for example type 3 to true.
                            params.put(cardStruct.getType(),isChecked);
                            deviceSyncManager.syncIntMap(params, new DeviceSyncManager.Callback() {
                                @Override
                                public void onSuccess() {
                                    if (isAdded()) {
                                        if (null != progressDialog && progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                        ToastUtils.showToast(getActivity(), getString(R.string.setting_success));
                                    }
                                }

                                @Override
                                public void onFailure(Exception e) {
                                    if (isAdded()) {
                                        if (null != progressDialog && progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                        ToastUtils.showToast(getActivity(), getString(R.string.setting_failure));
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(boolean error, String msg) {
                        if (isAdded()) {
                            if (null != progressDialog && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            // This writes back the value from before the toggle: turning the
                            // switch off ("0") reverts to "1", and the other way round.
                            if (!isChecked){
                                cardStruct.setSmartOnOff("1");
                            } else {
                                cardStruct.setSmartOnOff("0");
                            }
                            ToastUtils.showToast(getActivity(), getString(R.string.toast_network_error));
                            // The flag is set before setChecked so that the check change from the
                            // revert is consumed by the early return.
                            suppressNextCheck = true;
                            smartSwitch.setChecked(!isChecked);
                        }
                    }
                };
                flowCardManager.updateCardSetting(cardStruct);
                break;
        }
    }

    /**
     * Debounced, so quick repeated taps on the left header view lead to a single back() call.
     */
    DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View view) {
            switch (view.getId()) {
                case R.id.left:
                    back();
                    break;
            }
        }
    };

    @Override
    public void onDestroyView() {
        // Dismissing here keeps the dialog from staying on screen after the fragment's view is
        // gone.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroyView();
    }
}
