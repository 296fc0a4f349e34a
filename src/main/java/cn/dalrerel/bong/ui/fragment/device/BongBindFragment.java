/*
 * Shows the device-add entry screen with one search button. A tap first checks the user's stored
 * band. An unsupported band type opens a dialog to unbind the old device. Otherwise a missing
 * Bluetooth adapter shows a toast, a disabled one triggers the system enable request, and an
 * enabled one launches the new-bind flow.
 */
package cn.dalrerel.bong.ui.fragment.device;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.model.Bong;
import cn.dalrerel.bong.model.User;
import cn.dalrerel.bong.ui.activity.CommonActivity;
import cn.dalrerel.bong.ui.fragment.BaseFragment;
import cn.dalrerel.bong.ui.fragment.UnbindOldDialogFragment;

import unnamed.BongModel;
import unnamed.DebouncedClickListener;
import unnamed.ToastUtils;

public class BongBindFragment extends BaseFragment {

	@BindView(R.id.btn_bong_search) TextView btnBongSearch;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_bind_bong, container, false);
		ButterKnife.bind(this, view);
		btnBongSearch.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onSafeClick(View v) {
				onUmengEvent("deviceadd");
				// The user is read fresh on each tap, so a band saved by a bind shows up on the
				// next click.
				User user = BongApp.getComponent().getUserManager().getUser();
				Bong bong = user.getBong();
				// A null Bong, meaning no band is bound, skips the dialog and goes on to the
				// Bluetooth checks.
				if (bong != null && bong.getBongType() == BongModel.BONG_NOT_SUPPORT) {
					UnbindOldDialogFragment unbindOldDialogFragment = new UnbindOldDialogFragment();
					unbindOldDialogFragment.show(getChildFragmentManager(), null);
				} else {
					BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
					// A missing adapter shows a toast; a disabled one asks the system to turn
					// Bluetooth on. Request code 1 is matched in onActivityResult.
					if (adapter == null) {
						ToastUtils.showSuccessToast(getActivity(), getResources().getString(R.string.bt_bluetooth_open_alter));
					} else if (!adapter.isEnabled()) {
						// 请求蓝牙
						Intent mBluetoothIntent = new Intent(
								BluetoothAdapter.ACTION_REQUEST_ENABLE);
						startActivityForResult(mBluetoothIntent, 1);
					} else {
						// CommonActivity receives the key "bong_new_bind" to pick the screen it
						// opens.
						CommonActivity.launch(getActivity(), "bong_new_bind");
					}
				}
			}
		});
		return view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the enable-Bluetooth request is handled. A granted request starts nothing further,
		// so the user taps search again, and a refusal shows the same toast as a missing adapter.
		if (requestCode == 1) {
			if (resultCode == Activity.RESULT_OK) {
				//蓝牙打开
			} else {
				ToastUtils.showSuccessToast(getActivity(), getResources().getString(R.string.bt_bluetooth_open_alter));
			}
		}

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Returns a fragment with an empty argument bundle, since the screen needs no input.
	 */
	public static BongBindFragment newInstance() {

		Bundle args = new Bundle();
		BongBindFragment fragment = new BongBindFragment();
		fragment.setArguments(args);
		return fragment;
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
