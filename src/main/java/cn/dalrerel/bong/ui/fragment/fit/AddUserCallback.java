/*
 * Advances the device setup chain after the admin profile command. Whether the band replies or
 * fails, it sends the day command built from the logged-in user's id and hands the next result to
 * SetAccountCallback.
 */
package cn.dalrerel.bong.ui.fragment.fit;

import android.util.Log;

import cn.dalrerel.bong.BongApp;

import unnamed.AlarmRequest;
import unnamed.CommandEncoder;
import unnamed.HexUtil;
import unnamed.ResponseCallback;

final class AddUserCallback implements ResponseCallback {
    final BongFitBindFragment fragment;

    AddUserCallback(BongFitBindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(byte[] resp) {
        Log.d("BongFitBindFragment", "添加用户 onReceive: ...resp - " + HexUtil.toHexString(resp));

        // The reply bytes are only logged and never inspected, so any answer moves the chain
        // forward.
        AlarmRequest request = new AlarmRequest(CommandEncoder.buildDayCommand(BongApp.getComponent().getUserManager().getUser().getId()), new SetAccountCallback(fragment));
        BongApp.getComponent().getConnectionManager().send(request, null);

    }

    @Override
    public void onError(Exception e) {
        Log.e("BongFitBindFragment", "添加用户 onError: ", e);
        // An error takes exactly the same path as a reply, so a failed profile write does not stop
        // the bind.
        AlarmRequest request = new AlarmRequest(CommandEncoder.buildDayCommand(BongApp.getComponent().getUserManager().getUser().getId()), new SetAccountCallback(fragment));
        BongApp.getComponent().getConnectionManager().send(request, null);
    }

    @Override
    public void onComplete() {

    }
}
