/*
 * Shows a dialog about the user's bound bong device, with a tip and an unbind button whose texts
 * embed a name that BongModel.getUnsupportedName derives from the device pid. Once the activity
 * exists it reads the current user's bong and closes at once if there is none. Tapping unbind
 * calls the unbind API off the main thread and handles the reply on the main thread. On success it
 * clears the bong from the saved user and resets the BLE manager. Cancel just closes the dialog.
 */
package cn.dalrerel.bong.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.Bong;
import cn.dalrerel.bong.model.User;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.BongModel;
import unnamed.ToastUtils;

public class UnbindOldDialogFragment extends BaseDialogFragment
{
	/**
	 * Filled by ButterKnife.bind in onCreateView, so all three are null until the view is
	 * inflated.
	 */
	@BindView(R.id.tv_tip) TextView mTip;
	@BindView(R.id.tv_unbind_old) TextView mUnbind;
	@BindView(R.id.tv_cancel) TextView mCancel;

	@Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_unbind_old, container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		final Bong bong=BongApp.getComponent().getUserManager().getUser().getBong();
		// With no bound device there is nothing to unbind, so the dialog closes without wiring any
		// listener.
		if(bong==null)
			dismiss();
		else
		{
			final String unsupportedName = BongModel.getUnsupportedName(bong.getPid());
			mTip.setText(getString(R.string.unsupported_device_tip,unsupportedName));
			mUnbind.setText(getString(R.string.unbind_old_device,unsupportedName));
			mUnbind.setOnClickListener(new View.OnClickListener()
			{
				@Override public void onClick(View v)
				{
					// The request is built from a fresh LoginedParams with nothing set on it here.
					final LoginedParams loginedParams = new LoginedParams();
					Subscription subscription = BongApp.getComponent().getApi()
							.unbindBongDevices(loginedParams)
							.subscribeOn(Schedulers.io())
							.observeOn(AndroidSchedulers.mainThread())
							.subscribe(new Subscriber<BaseModel>()
							{
								@Override public void onCompleted()
								{
								}

								@Override public void onError(Throwable e)
								{
									UnbindOldDialogFragment.this.dismiss();
									ToastUtils.showErrorToast(getActivity(),
											getString(R.string.unbind_old_device_error));
									Log.e("UnbindOldDialog", "onError ", e);
								}

								@Override public void onNext(BaseModel stringBaseModel)
								{
									UnbindOldDialogFragment.this.dismiss();
									// The dialog is dismissed before the result is checked, so
									// either toast shows after it closes. A null body counts as
									// failure.
									if(stringBaseModel!=null && stringBaseModel.success())
									{
										User user=BongApp.getComponent().getUserManager().getUser();
										// Clearing and saving the bong, then resetting the BLE
										// manager, drops the local link to the device the server
										// just unbound.
										user.setBong(null);
										BongApp.getComponent().getUserManager().saveUser(user);
										BongApp.getComponent().getBleManager().reset();
										ToastUtils.showWarningToast(getActivity(),getString(R.string
												.unbind_old_device_success));
									}
									else
									{
										ToastUtils.showErrorToast(getActivity(),
												getString(R.string.unbind_old_device_error));
									}
								}
							});
					// Kept in the base class's composite subscription rather than held locally.
					getCompositeSubscription().add(subscription);
				}
			});
			mCancel.setOnClickListener(new View.OnClickListener()
			{
				@Override public void onClick(View v)
				{
					UnbindOldDialogFragment.this.dismiss();
				}
			});
		}
	}

	@Override public void onDestroyView()
	{
		super.onDestroyView();
	}
}
