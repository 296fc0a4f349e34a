/*
 * Handles the reply to the user-id command that BindFitObserver sends after a server bind. On
 * either a reply or an error it sends the admin account's profile, using the weight of the reading
 * that started binding, and AddUserCallback takes the next step.
 */
package cn.dalrerel.bong.ui.fragment.fit;

import android.util.Log;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.model.FitAccount;

import unnamed.AlarmRequest;
import unnamed.CommandEncoder;
import unnamed.HexUtil;
import unnamed.ResponseCallback;

final class UnbindDeviceCallback implements ResponseCallback {
    final BongFitBindFragment fragment;

    /**
     * The admin account filled and saved by BindFitObserver; its fields make up the profile
     * command.
     */
    final FitAccount account;

    UnbindDeviceCallback(BongFitBindFragment fragment, FitAccount account) {
        this.fragment = fragment;
        this.account = account;
    }

    @Override
    public void onReceive(byte[] resp) {
        Log.d("BongFitBindFragment", "unBindFromDevice onReceive: rsp = " + HexUtil.toHexString(resp) );

        // The dialog message is updated on both paths before the profile command is sent.
        fragment.showProgress(fragment.getString(R.string.bong_fit_working_new, "..."));
        // fragment.weightModel is set before the chain starts and is not cleared, so the admin
        // profile carries the bind-time weight.
        AlarmRequest request = new AlarmRequest(CommandEncoder.buildProfileCommand(account, fragment.weightModel.getWeight()), new AddUserCallback(fragment));
        BongApp.getComponent().getConnectionManager().send(request, null);
    }

    @Override
    public void onError(Exception e) {
        Log.e("BongFitBindFragment", "unBindFromDevice onError: ", e);
        fragment.showProgress(fragment.getString(R.string.bong_fit_working_new, "..."));
        // An error is logged and then treated like a reply, so the profile is sent either way.
        AlarmRequest request = new AlarmRequest(CommandEncoder.buildProfileCommand(account, fragment.weightModel.getWeight()), new AddUserCallback(fragment));
        BongApp.getComponent().getConnectionManager().send(request, null);

    }

    @Override
    public void onComplete() {

    }


}
