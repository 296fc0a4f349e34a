/*
 * Toggles whether the start-sport entry and heart reading are shown, using the same flow as the
 * display settings presenter. A setter changes a flag on the stored ContentConfigModel, encodes
 * the whole model into one display command and sends it through the BLE manager. It saves on
 * success and reverts both the switch and the flag on failure. start copies the two stored flags
 * into the view.
 */
package unnamed;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.model.ContentConfigModel;

public final class SportSettingController implements SportSettingContract.SportSettingPresenter {


    SportSettingContract.SportSettingView view;
    /**
     * Settings holder whose contentConfigModel the setters edit in place and save only after the
     * device answers.
     */
    ContentConfigSetting config;

    public SportSettingController(SportSettingContract.SportSettingView view) {
        this.view = view;
        config = BongApp.getComponent().getSettings().contentConfigSetting;

        this.view.setPresenter(this);
    }

    @Override
    public final void stop() {

    }

    @Override
    public final void setSportShown(final boolean checked) {
        // The progress dialog is closed by onSuccess or onFailure; onFinish is empty.
        view.showProgressDialog(R.string.update_and_sync);
        final ContentConfigModel contentConfigModel = config.contentConfigModel;
        // Set before encoding because buildDisplayConfigCommand reads the whole model, so the
        // other flags go out with their current values.
        contentConfigModel.setShowSport(checked);
        AlarmRequest request = new AlarmRequest(CommandEncoder.buildDisplayConfigCommand(contentConfigModel),
                new ResponseCallback() {
                    @Override
                    public final void onSuccess(byte[] data) {
                        new StringBuilder("onReceive: rsp ").append(HexUtil.toHexString(data));
                        view.closeProgressDialog();
                        view.showSuccessTip(R.string.update_success);
                        // Written to storage only on success; until then the new flag lives only
                        // in memory.
                        config.saveSetting();
                    }

                    @Override
                    public final void onFailure(Exception exception) {
                        view.closeProgressDialog();
                        view.showErrorTip(R.string.update_failed);
                        // Rolls back both the view and the model, e.g. checking the box (true) and
                        // failing leaves both false.
                        view.showStartSport(!checked);
                        contentConfigModel.setShowSport(!checked);
                    }

                    @Override
                    public final void onFinish() {

                    }
                });
        BongApp.getComponent().getBleManager().execute(request);
    }

    @Override
    public final void setHeartShown(final boolean isShow) {
        view.showProgressDialog(R.string.update_and_sync);
        final ContentConfigModel contentConfigModel = config.contentConfigModel;
        // Same flow for the heart flag, which ContentDisplayPresenter.setHeartShown also changes
        // on its own settings holder.
        contentConfigModel.setShowHeart(isShow);
        AlarmRequest request = new AlarmRequest(CommandEncoder.buildDisplayConfigCommand(contentConfigModel),
                new ResponseCallback() {
                    @Override
                    public final void onSuccess(byte[] data) {
                        new StringBuilder("onReceive: rsp ").append(HexUtil.toHexString(data));
                        view.closeProgressDialog();
                        view.showSuccessTip(R.string.update_success);
                        config.saveSetting();
                    }

                    @Override
                    public final void onFailure(Exception exception) {
                        view.closeProgressDialog();
                        view.showErrorTip(R.string.update_failed);
                        view.showHeart(!isShow);
                        contentConfigModel.setShowHeart(!isShow);
                    }

                    @Override
                    public final void onFinish() {

                    }
                });
        BongApp.getComponent().getBleManager().execute(request);
    }

    @Override
    public final void start() {
        // Only reads the model; no command is sent.
        ContentConfigModel model = config.contentConfigModel;
        view.showHeart(model.isShowHeart());
        view.showStartSport(model.isShowSport());
    }


}
