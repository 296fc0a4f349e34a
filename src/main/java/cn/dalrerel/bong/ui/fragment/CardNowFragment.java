/*
 * Shows one flow card's smart on/off setting as a switch and sends each user toggle to the server,
 * then to the device. A toggle shows a blocking progress dialog, stores "1" or "0" on the card and
 * calls FlowCardManager. CardUpdateListener then either syncs the new state to the device through
 * DeviceSyncManager or rolls the switch and card back. CardSyncCallback closes the dialog and
 * reports the sync result. The fragment's dialog, card and ignoreSwitchEvent flag are shared with
 * both callbacks.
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

public class CardNowFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {

  public static final String TAG = CardNowFragment.class.getSimpleName();

  FlowCardStruct flowCardStruct;
  ProgressDialog progressDialog;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.left)
  LinearLayout left;
  @BindView(R.id.smartSwitch)
  SwitchButton smartSwitch;
  /**
   * Set just before a rollback calls setChecked, so the onCheckedChanged call that rollback causes
   * is skipped once instead of starting a new update.
   */
  boolean ignoreSwitchEvent = false;
  DebouncedClickListener backClickListener = new DebouncedClickListener() {
    @Override
    public void onSafeClick(View v) {
      switch (v.getId()) {
        case R.id.left:
          back();
          break;
      }
    }
  };

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = getArguments();
    if (bundle != null) {
      // The card comes only from the arguments written by newInstance under the same "path_data"
      // key.
      flowCardStruct = (FlowCardStruct) bundle.getSerializable("path_data");
    }

    new StringBuilder("onCreate flowCardStruct = ").append(flowCardStruct);
    // Without a card there is nothing to show or update, so the whole host activity is closed.
    if (flowCardStruct == null) {
      getActivity().finish();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(2130968683, container, false);
    ButterKnife.bind(this, view);
    left.setOnClickListener(backClickListener);
    tvTitle.setText(2131231009);
    // onCreate may have called finish() while the view is still built, so the card can still be
    // null here.
    if (flowCardStruct != null) {
      smartSwitch.setChecked(flowCardStruct.isSmartOnOff());
      // The listener is added after the initial setChecked so that restoring the saved state does
      // not send an update.
      smartSwitch.setOnCheckedChangeListener(this);
    }
    setCustomStatusColor(2131558424);
    return view;
  }

  /**
   * Use this factory so the card survives fragment re-creation through the arguments Bundle.
   */
  public static CardNowFragment newInstance(FlowCardStruct flowCardStruct) {
    Bundle args = new Bundle();
    args.putSerializable("path_data", flowCardStruct);
    CardNowFragment fragment = new CardNowFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    switch (buttonView.getId()) {
      case R.id.smartSwitch:
        // Consume the one-shot flag left by CardUpdateListener.onFailure and stop; the card was
        // already rolled back there.
        if (ignoreSwitchEvent) {
          ignoreSwitchEvent = false;
          break;
        }
        final String message = getString(2131231809);
        // The dialog needs an attached activity; the update below still runs if the fragment is
        // detached.
        if (isAdded()) {
          if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCancelable(false);
          }
          progressDialog.setMessage(message);
          if (!progressDialog.isShowing()) {
            progressDialog.show();
          }
        }
        // The card is changed before the request so the manager sends the new value; onFailure
        // restores the old one.
        if (isChecked) {
          flowCardStruct.setSmartOnOff("1");
        } else {
          flowCardStruct.setSmartOnOff("0");
        }
        final FlowCardManager flowCardManager = new FlowCardManager();
        // A new manager per toggle, with the toggle's own state captured, keeps overlapping
        // requests from sharing a listener.
        flowCardManager.listener = new CardUpdateListener(this, flowCardManager, isChecked);
        flowCardManager.updateCardSetting(flowCardStruct);
        break;
    }
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onDestroyView() {
    // Closing the dialog here keeps it from outliving the fragment's view; callbacks arriving
    // later find it not showing.
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
    super.onDestroyView();
  }

  /**
   * Handles the server result of one toggle. It holds the fragment strongly, so it keeps it alive
   * until the request ends.
   */
  static final class CardUpdateListener implements FlowCardManager.Listener {
    final CardNowFragment fragment;
    final FlowCardManager flowCardManager;
    final boolean checked;

    CardUpdateListener(CardNowFragment fragment, FlowCardManager flowCardManager, boolean checked) {
      this.fragment = fragment;
      this.flowCardManager = flowCardManager;
      this.checked = checked;

    }

    @Override
    public final void onSuccess() {
      // The cached card list is updated even when the fragment is gone, so other screens see the
      // new setting.
      flowCardManager.replaceCardInList(fragment.flowCardStruct);
      if (fragment.isAdded()) {
        DeviceSyncManager deviceSyncManager = new DeviceSyncManager();
        HashMap<Integer, Boolean> cardSwitches = new HashMap<>();
        // Maps card type to the new state. CardSyncCallback dismisses the dialog that stays
        // open until then.
        cardSwitches.put(fragment.flowCardStruct.getType(), Boolean.valueOf(checked));
        deviceSyncManager.syncIntMap(cardSwitches, new CardSyncCallback(fragment));
      }
    }

    @Override
    public final void onFailure(boolean error, String message) {
      if (fragment.isAdded()) {
        if (null != fragment.progressDialog && fragment.progressDialog.isShowing())
          fragment.progressDialog.dismiss();
        // Rolls back: checked true restores "0", checked false restores "1".
        if (!checked)
          fragment.flowCardStruct.setSmartOnOff("1");
        else
          fragment.flowCardStruct.setSmartOnOff("0");
        ToastUtils.showToast(fragment.getActivity(), fragment.getString(2131231514));
        // The flag must be set before setChecked, because setChecked fires onCheckedChanged at
        // once, which clears the flag.
        fragment.ignoreSwitchEvent = true;
        fragment.smartSwitch.setChecked(!checked);
      }
    }
  }

  /**
   * Ends a toggle after the device sync: it closes the dialog and shows a success or failure
   * toast, but only while attached.
   */
  static final class CardSyncCallback implements DeviceSyncManager.Callback {
    final CardNowFragment fragment;

    CardSyncCallback(CardNowFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public final void onSuccess() {
      if (fragment.isAdded()) {
        if (null != fragment.progressDialog && fragment.progressDialog.isShowing())
          fragment.progressDialog.dismiss();
        ToastUtils.showToast(fragment.getActivity(), fragment.getString(2131231925));
      }
    }

    @Override
    public final void onFailure(Exception exception) {
      if (fragment.isAdded()) {
        if (null != fragment.progressDialog && fragment.progressDialog.isShowing())
          fragment.progressDialog.dismiss();
        ToastUtils.showToast(fragment.getActivity(), fragment.getString(2131231924));
      }
    }
  }
}
