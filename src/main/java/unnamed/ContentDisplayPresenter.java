/*
 * Lets the user choose which of the step, distance, calorie and heart readings are shown, and
 * pushes each choice to the device. Each setter first changes the in-memory ContentConfigModel. It
 * then encodes the whole model into one display command and sends it as an AlarmRequest through
 * the BLE manager. The callback persists the model with saveSetting only on success; on failure it
 * flips both the switch and the model field back. start copies the four stored flags into the view
 * and sends nothing.
 */
package unnamed;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.model.ContentConfigModel;

public final class ContentDisplayPresenter implements DisplaySettingsContract.DisplaySettingsPresenter {

    /**
     * View that receives progress dialogs, tips and switch states; set once in the constructor and
     * used later from the response callbacks.
     */
    DisplaySettingsContract.DisplaySettingsView view;
    /**
     * Settings holder whose contentConfigModel is edited in place by every setter and written to
     * storage by saveSetting.
     */
    ContentConfigSetting config;

    public ContentDisplayPresenter(DisplaySettingsContract.DisplaySettingsView view) {
        this.view = view;
        config = BongApp.getComponent().getSettings().contentConfigSetting;
        // Registers with the view only after config is assigned, so anything the view calls during
        // setPresenter already finds the settings.
        this.view.setPresenter(this);
    }

    @Override
    public final void stop() {

    }

    @Override
    public final void setStepShown(final boolean isShow) {
        // The dialog stays open until a callback closes it; onFinish is empty, so both onSuccess
        // and onFailure must close it.
        view.showProgressDialog(R.string.update_and_sync);
        final ContentConfigModel contentConfigModel = config.contentConfigModel;
        // The flag changes before the command is built because the encoder reads the full model;
        // the other three flags go out with their current values.
        contentConfigModel.setShowStep(isShow);
        AlarmRequest request = new AlarmRequest(CommandEncoder.buildDisplayConfigCommand(contentConfigModel),
                new ResponseCallback() {

                    @Override
                    public final void onSuccess(byte[] data) {
                        view.closeProgressDialog();
                        view.showSuccessTip(R.string.update_success);
                        // Persisted only after the device acknowledges, so a failed send leaves
                        // the saved settings untouched.
                        config.saveSetting();
                    }

                    @Override
                    public final void onFailure(Exception exception) {
                        view.closeProgressDialog();
                        view.showErrorTip(R.string.update_failed);
                        // Rolls back in both places, e.g. turning steps on (true) and failing sets
                        // the switch and the model flag back to false.
                        view.showStep(!isShow);
                        contentConfigModel.setShowStep(!isShow);
                    }

                    @Override
                    public final void onFinish() {

                    }
                });
        // Sends the request through the BLE manager; the callback above decides whether the change
        // is kept.
        BongApp.getComponent().getBleManager().execute(request);
    }

    @Override
    public final void setDistanceShown(final boolean isShow) {
        // Same flow as setStepShown, applied to the distance flag.
        view.showProgressDialog(R.string.update_and_sync);
        final ContentConfigModel contentConfigModel = config.contentConfigModel;
        contentConfigModel.setShowDistance(isShow);
        AlarmRequest request = new AlarmRequest(CommandEncoder.buildDisplayConfigCommand(contentConfigModel),
                new ResponseCallback() {

                    @Override
                    public final void onSuccess(byte[] data) {
                        view.closeProgressDialog();
                        view.showSuccessTip(R.string.update_success);
                        config.saveSetting();
                    }

                    @Override
                    public final void onFailure(Exception exception) {
                        view.closeProgressDialog();
                        view.showErrorTip(R.string.update_failed);
                        view.showDistance(!isShow);
                        contentConfigModel.setShowDistance(!isShow);
                    }

                    @Override
                    public final void onFinish() {

                    }
                });
        BongApp.getComponent().getBleManager().execute(request);
    }

    @Override
    public final void setCalShown(final boolean isShow) {
        // Same flow, applied to the calorie flag.
        view.showProgressDialog(R.string.update_and_sync);

        final ContentConfigModel contentConfigModel = config.contentConfigModel;
        contentConfigModel.setShowCal(isShow);
        AlarmRequest request = new AlarmRequest(CommandEncoder.buildDisplayConfigCommand(contentConfigModel),
                new ResponseCallback() {

                    @Override
                    public final void onSuccess(byte[] data) {
                        view.closeProgressDialog();
                        view.showSuccessTip(R.string.update_success);
                        config.saveSetting();
                    }

                    @Override
                    public final void onFailure(Exception exception) {
                        view.closeProgressDialog();
                        view.showErrorTip(R.string.update_failed);
                        view.showCal(!isShow);
                        contentConfigModel.setShowCal(!isShow);
                    }

                    @Override
                    public final void onFinish() {

                    }
                });
        BongApp.getComponent().getBleManager().execute(request);
    }

    @Override
    public final void setHeartShown(final boolean isShow) {
        // Same flow for the heart flag, which SportSettingController.setHeartShown also changes on
        // the content config it obtains the same way.
        view.showProgressDialog(R.string.update_and_sync);
        final ContentConfigModel contentConfigModel = config.contentConfigModel;
        contentConfigModel.setShowHeart(isShow);
        AlarmRequest request = new AlarmRequest(CommandEncoder.buildDisplayConfigCommand(contentConfigModel),
                new ResponseCallback() {

                    @Override
                    public final void onSuccess(byte[] data) {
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

    /**
     * Mirrors the four stored flags into the view without sending anything to the device.
     */
    @Override
    public final void start() {
        ContentConfigModel model = config.contentConfigModel;
        view.showCal(model.isShowCal());
        view.showDistance(model.isShowDistance());
        view.showHeart(model.isShowHeart());
        view.showStep(model.isShowStep());
    }

}
