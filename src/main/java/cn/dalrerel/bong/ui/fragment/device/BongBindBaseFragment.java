/*
 * Shows the confirm-binding screen for a band whose MAC address comes from the fragment arguments.
 * Subclasses supply the product type, pid, view setup and the bind start, and call bindBong when
 * ready. Yes disables both buttons and runs startBind. No or back stops all BLE work, reports to
 * the target fragment and goes back. bindBong posts the pid and normalized MAC on the io thread
 * and handles the reply on the main thread. Success stores a Bong on the current user, code "5622"
 * relaunches login, and any other failure toasts the server message.
 */
package cn.dalrerel.bong.ui.fragment.device;

import android.bluetooth.BluetoothAdapter;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.Bong;
import cn.dalrerel.bong.model.User;
import cn.dalrerel.bong.ui.activity.LoginAndRegisterActivity;
import cn.dalrerel.bong.ui.fragment.BaseFragment;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.BongModel;
import unnamed.DebouncedClickListener;
import unnamed.UserManager;
import unnamed.ToastUtils;
import unnamed.HawkUtil;

/**
 * Subclasses inherit the bound views and must implement the package-private abstract hooks, so
 * they live in this package.
 */
public abstract class BongBindBaseFragment extends BaseFragment {
	@BindView(R.id.tv_bind_title) protected TextView tvBindTitle;
	@BindView(R.id.tv_is_ensure) protected TextView tvIsEnsure;
	@BindView(R.id.btn_no) protected TextView btnNo;
	@BindView(R.id.btn_yes) protected TextView btnYes;
	@BindView(R.id.iv_product_img) protected ImageView ivProductImg;
	@BindView(R.id.iv_bongx_shock) protected ImageView ivBongxShock;
	/**
	 * Read once in onCreate and stays null when no arguments were given; bindBong calls replace on
	 * it, so it must be set before binding.
	 */
	private String macAddress;
	/**
	 * Created lazily by the first showProgress and then reused, so later calls only change its
	 * message.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Set only when the shock image's drawable is an AnimationDrawable; stopped and cleared in
	 * onDestroyView.
	 */
	private AnimationDrawable animation;

	public BongBindBaseFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//收集数据
		Bundle arguments = getArguments();
		if (arguments != null) {
			macAddress = arguments.getString("bong_x2_bind");
		}
		new StringBuilder().append("BongBindBaseFragment onCreate mac = ").append(macAddress);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_bind_bong_base, container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setCustomStatusColor(R.color.background_light_gray);
		Drawable drawable = ivBongxShock.getDrawable();

		// Any other drawable type leaves animation null, and the null check below then skips
		// starting it.
		if (drawable instanceof AnimationDrawable) {
			animation = (AnimationDrawable) drawable;
		}
		if (animation != null) {
			animation.start();
		}
		tvBindTitle.setText(R.string.title_bind_bong);
		btnYes.setOnClickListener(clickListener);
		btnNo.setOnClickListener(clickListener);
		// Called last so subclasses see the bound views and the installed click listener.
		initViews();
	}

	@Override
	public boolean onBackPressed() {
		// Returning true consumes the back press; the screen is closed through finishWithResult
		// instead.
		finishWithResult(false);
		return true;
	}

	/**
	 * Both buttons are disabled before acting so that a second tap cannot start a second bind or
	 * finish twice. Only bindBong's callbacks enable them again.
	 */
	DebouncedClickListener clickListener = new DebouncedClickListener() {
		@Override
		public void onSafeClick(View v) {
			switch (v.getId()) {
			case R.id.btn_yes:
				onUmengEvent("deviceadd_bind");
				btnNo.setClickable(false);
				btnYes.setClickable(false);
				startBind();
				break;
			case R.id.btn_no:
				onUmengEvent("deviceadd_cancel");
				btnNo.setClickable(false);
				btnYes.setClickable(false);
				finishWithResult(false);
				break;
			}
		}
	};

	/**
	 * Cancels pending BLE operations, releases the BLE manager and stops the LE scan that uses the
	 * DFU scanner's callback. It then hands a result to the target fragment under the target
	 * request code and calls back(). A target fragment must be set, or getTargetFragment returns
	 * null here.
	 */
	protected final void finishWithResult(boolean isContinue) {
		BongApp.getComponent().getBleManager().cancelAll();
		BongApp.getComponent().getBleManager().release();
		BluetoothAdapter.getDefaultAdapter().stopLeScan(BongApp.getComponent().getDfuScanner().scanCallback);
		if (isContinue) {
			getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, new Intent());
		} else {
			getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, new Intent());
		}
		back();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (animation != null) {
			animation.stop();
			animation = null;
		}
	}

	/**
	 * Product variant supplied by the subclass.
	 */
	abstract BongModel getProductType();

	/**
	 * Subclass view setup; runs at the end of onViewCreated.
	 */
	abstract void initViews();

	/**
	 * Starts the device-side bind when Yes is tapped; subclasses call bindBong once the server
	 * registration should happen.
	 */
	abstract void startBind();

	/**
	 * Product id sent as "pid" and also stored on the saved Bong.
	 */
	abstract String getPid();

	/**
	 * Shows a non-cancelable progress dialog, then registers the band with the server.
	 */
	protected final void bindBong() {
		showProgress(getString(R.string.registeringBong));
		//默认是需要登陆后才可以进行该操作的
		LoginedParams loginedParams = new LoginedParams();
		loginedParams.append("pid", getPid());
		// Colons are stripped and the result lowercased, so "AA:BB:CC:DD:EE:FF" becomes
		// "aabbccddeeff"; the same form is saved on the Bong.
		loginedParams.append("mac", macAddress.replace(":", "").toLowerCase());

		// The request runs on the io scheduler, and the callbacks run on the main thread where the
		// views can be touched.
		Subscription subscription = BongApp.getComponent().getApi().bindBongDevice(loginedParams)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<BaseModel>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						Log.e("BongBindBaseFragment", "registerBong2s onError", e);
						// The reply can arrive after the fragment is detached, when getActivity
						// would be null, so UI work happens only while it is added.
						if (isAdded()) {
							btnNo.setClickable(true);
							btnYes.setClickable(true);
							ToastUtils.showSuccessToast(getActivity(), getString(R.string.registerBongFail));
							dismissProgress();
						}
					}

					@Override
					public void onNext(BaseModel stringBaseModel) {
						new StringBuilder().append("registerBong2s onNext stringBaseModel = ").append(stringBaseModel);
						if (isAdded()) {
							btnNo.setClickable(true);
							btnYes.setClickable(true);
							// Success calls onBindSuccess first, then saves the bound band on the
							// user and sets the local flags.
							if (stringBaseModel.success()) {
								onBindSuccess();
								UserManager userManager = BongApp.getComponent().getUserManager();
								User user = userManager.getUser();
								Bong bong = new Bong();
								bong.setMac(macAddress.replace(":", "").toLowerCase());
								bong.setPid(getPid());
								user.setBong(bong);
								userManager.saveUser(user);
								userManager.saveShowFitSetup(false);
								HawkUtil.put("hawk_bind_bong", true);
								HawkUtil.put("hawk_run_train", true);
								HawkUtil.put("hawk_phone_prompt", true);
							} else {
								//token过期
								if ("5622".equals(stringBaseModel.code)) {
									if (isAdded()) {
										dismissProgress();
										Context context = getActivity();
										Intent i = new Intent();
										i.setClass(context, LoginAndRegisterActivity.class);
										i.putExtra("exit_msg", BongBindBaseFragment.this.getString(R.string.exit_msg_expiry));
										// NEW_TASK with CLEAR_TASK drops the current task, so back
										// cannot return to this screen.
										i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
										context.startActivity(i);
									}
								} else {
									if (isAdded()) {
										if (isAdded()) {
											ToastUtils.showSuccessToast(getActivity(), stringBaseModel.message);
											dismissProgress();
										}
									}
								}

							}
						}
					}
				});
		// Tied to the fragment's composite subscription rather than kept in a field.
		getCompositeSubscription().add(subscription);
	}

	/**
	 * Posts to the UI thread so it can be called from any thread, and dismisses only a dialog that
	 * is actually showing.
	 */
	protected final void dismissProgress() {
		if (isAdded()) {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
				}
			});
		}
	}

	abstract void onBindSuccess();

	/**
	 * Posted to the UI thread; does nothing when the fragment is not added.
	 */
	protected final void showProgress(final String message) {
		if (isAdded()) {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (progressDialog == null) {
						progressDialog = new ProgressDialog(getActivity());
					}
					progressDialog.setMessage(message);
					// Non-cancelable, so the user cannot dismiss it while the request is in
					// flight.
					progressDialog.setCancelable(false);
					progressDialog.show();
				}
			});
		}
	}

	/**
	 * Does nothing unless the fragment is both added and resumed, so no commit happens after state
	 * has been saved. Otherwise it removes the fragment tagged "search" and puts the given
	 * fragment into R.id.content.
	 */
	protected final void replaceFragment(Fragment fragment) {
		if (isAdded() && isResumed()) {
			FragmentManager fragmentManager = getFragmentManager();
			Fragment commonFragment = fragmentManager.findFragmentByTag("search");
			new StringBuilder().append("gotoCommonFragment: ").append(commonFragment);
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.remove(commonFragment);
			// Custom animations apply only to operations added after this call, so it must come
			// before replace.
			fragmentTransaction.setCustomAnimations(R.anim.fab_slide_in_from_right, R.anim.fab_slide_out_to_left);
			fragmentTransaction.replace(R.id.content, fragment);
			fragmentTransaction.commit();
		}
	}
}
