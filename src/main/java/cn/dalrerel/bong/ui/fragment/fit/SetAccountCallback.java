/*
 * Finishes the admin device setup after the day command. If more than one account is stored, it
 * writes the other profiles through updateSubFitAccounts starting at index 0; otherwise it reports
 * success directly.
 */
package cn.dalrerel.bong.ui.fragment.fit;

import android.util.Log;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.model.FitAccount;

import java.util.List;

import unnamed.HexUtil;
import unnamed.ResponseCallback;

final class SetAccountCallback implements ResponseCallback {
    final BongFitBindFragment fragment;

    SetAccountCallback(BongFitBindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(byte[] resp) {
        Log.d("BongFitBindFragment", "设置账户: rsp = " + HexUtil.toHexString(resp));

        List<FitAccount> fitAccountList = BongApp.getComponent().getFitAccountManager().fitAccounts;
        // A size of 1 means only the admin account exists, so there is nothing more to send; for
        // example, two accounts start the sub-account loop.
        if (fitAccountList.size() > 1) {
            fragment.updateSubFitAccounts(fitAccountList, 0);
        } else {
            fragment.showBindSuccess();
        }
    }

    @Override
    public void onError(Exception e) {
        // Errors branch the same way as replies, so a failed day command still completes the bind.
        List<FitAccount> fitAccountList = BongApp.getComponent().getFitAccountManager().fitAccounts;
        if (fitAccountList.size() > 1) {
            fragment.updateSubFitAccounts(fitAccountList, 0);
        } else {
            fragment.showBindSuccess();
        }
    }

    @Override
    public void onComplete() {

    }
}
