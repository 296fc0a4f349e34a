/*
 * Binds an X2 band through three BLE steps. startBind sends a time-zone sync, and whether that
 * answers or fails, recoverStep follows. recoverStep sends factory_set and retries it on failure,
 * sharing the retryCount field. Once factory_set succeeds, bindBong is called, and onBindSuccess
 * records the sync time and replaces this screen with BongX2BindSetFragment. If three factory_set
 * attempts fail, the flow ends with finishWithResult(true) and bindBong is never called.
 */
package cn.dalrerel.bong.ui.fragment.device;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;

import unnamed.BongModel;
import unnamed.DataCallback;
import unnamed.DeviceCommandProto;
import unnamed.HawkUtil;
import unnamed.SettingRequest;
import unnamed.TimeZoneSyncRequest;

public class BongX2BindFragment extends BongBindBaseFragment{

    /**
     * Counts failed factory_set attempts in the current bind. startBind resets it to 0.
     */
    int retryCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCustomStatusColor(R.color.white);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public static BongX2BindFragment newInstance(String bindType,Fragment fragment,int requestCode) {
        Bundle args = new Bundle();
        BongX2BindFragment bongX2BindFragment = new BongX2BindFragment();
        bongX2BindFragment.setTargetFragment(fragment,requestCode);
        args.putString("bong_x2_bind", bindType);
        bongX2BindFragment.setArguments(args);
        return bongX2BindFragment;
    }

    @Override
    protected final void initViews() {
        tvIsEnsure.setText(getString(R.string.bong4_f2_text_ensure));
        ivProductImg.setImageResource(R.drawable.img_bangding_bong2pro);
        tvBindTitle.setText(getString(R.string.bindbongX2_01_title_text));
        ivBongxShock.setVisibility(View.GONE);
    }

    @Override
    protected final void startBind() {
        showProgress(getString(R.string.progress_tip_set_time));
        //同步时间
        retryCount = 0;
        // Both onReceive and onError move on to recoverStep, so a failed time sync does not stop
        // the bind. The request is tagged with this class's name.
        BongApp.getComponent().getBleManager().sendWithTag(new TimeZoneSyncRequest(new DataCallback() {
            @Override
            public final void onData(Object response) {

            }

            @Override
            public final void onProgress(int percent, int total) {

            }

            @Override
            public final void onReceive(List rsps) {
                new StringBuilder().append("setTime onReceive rsp = ").append(rsps);
                if (isAdded()) {
                    recoverStep(retryCount);
                }
            }

            @Override
            public final void onError(Exception exception) {
                Log.e("BongX2BindFragment", "setTime onError ", exception);
                if (isAdded()) {
                    recoverStep(retryCount);
                }
            }
        }), getClass().getName());
    }

    /**
     * Trace: recoverStep(0) sends a request, and a failure calls recoverStep(1), then
     * recoverStep(2). After a third failure, recoverStep(3) stops. So at most three factory_set
     * requests are sent per bind.
     */
    private void recoverStep(int retry) {
        // The factory-default message is set even on the call that immediately dismisses the
        // progress.
        showProgress(getString(R.string.progress_tip_set_factory_default));
        //恢复SN到原厂设置
        if (retry >= 3) {
            dismissProgress();
            finishWithResult(true);
        } else {
            BongApp.getComponent().getBleManager().sendWithTag(new SettingRequest(DeviceCommandProto.Command.factory_set, new DataCallback() {
                @Override
                public final void onData(Object response) {

                }

                @Override
                public final void onProgress(int percent, int total) {

                }

                @Override
                public final void onReceive(List rsps) {
                    new StringBuilder().append("recoveryDevice onReceive rsp = ").append(rsps);
                    if (isAdded()) {
                        // Expects at least one response, and the first must be a CommandResponse.
                        // Only that first response's result is checked.
                        DeviceCommandProto.CommandResponse rsp = (DeviceCommandProto.CommandResponse) rsps.get(0);
                        if (rsp.result == DeviceCommandProto.Result.success) {
                            bindBong();
                        } else {
                            // The pre-increment updates the shared field before the call, so the
                            // next step and any later callback see the new count.
                            recoverStep(++retryCount);
                        }
                    }
                }

                @Override
                public final void onError(Exception exception) {
                    new StringBuilder().append("recoveryDevice onError e = ").append(exception);
                    if (isAdded()) {
                        recoverStep(++retryCount);
                    }
                }
            }), getClass().getName());
        }
    }

    @Override
    protected final void onBindSuccess() {
        dismissProgress();
        new StringBuilder().append(BongModel.BONG_X2).append("gotoNextStep: 跳转到绑定成功页面");
        // Stores the current time in whole seconds, because milliseconds are divided by 1000.
        HawkUtil.put("hawk_last_sync_time_stamp", System.currentTimeMillis()/1000L);
        replaceFragment(BongX2BindSetFragment.newInstance());
    }

    @Override
    protected final String getPid() {
        return BongModel.BONG_X2.getPid();
    }

    @Override
    protected final BongModel getProductType() {
        return BongModel.BONG_X2;
    }

}
