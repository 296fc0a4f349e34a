/*
 * Lists four watch plates with icons matching the stored orientation and sends the chosen plate
 * index to the device. setPlateIndex sends a single-value command. On success it stores the index
 * as the watch face and, for index 1 only, sends a second command with the user's calorie and
 * sleep targets before reporting. A failure of that second command still reports success, while a
 * failure of the first reports onSetFailed. Every path calls dismissProgress before the result
 * callback.
 */
package unnamed;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.model.BXPlateModel;
import cn.dalrerel.bong.model.DisplayConfigModel;
import cn.dalrerel.bong.model.User;

public final class WatchFacePlateController implements WatchFacePlateContract.WatchFacePlatePresenter {
    /**
     * View set in the constructor; the nested callbacks reach it through
     * WatchFacePlateController.this.
     */
    WatchFacePlateContract.WatchFacePlateView view;

    public WatchFacePlateController(WatchFacePlateContract.WatchFacePlateView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public final void stop() {

    }

    @Override
    public final boolean isVertical() {
        // Reads the orientation from the display config setting on each call, the same setting
        // ScreenSettingsController updates after a successful save.
        DisplayConfigSetting setting = BongApp.getComponent().getSettings().displayConfigSetting;
        DisplayConfigModel model = setting.displayConfigModel;
        return model.isVertical();
    }

    @Override
    public final ResourceItem[] getPlates() {
        // Both arrays keep the same order and labels and differ only in their icons, so an index
        // names the same plate in either orientation.
        boolean vertical = isVertical();
        if (vertical) {
            ResourceItem[] plates = {
                    new ResourceItem(R.drawable.icon_plate1_vertical, R.string.plate_classic), //经典表盘
                    new ResourceItem(R.drawable.icon_plate2_vertical, R.string.plate_digit),    //数字表盘
                    new ResourceItem(R.drawable.icon_plate3_vertical, R.string.plate_golf),     //高尔夫表盘
                    new ResourceItem(R.drawable.icon_plate4_vertical, R.string.plate_tennis)    //网球表盘
            };
            return plates;
        } else {
            ResourceItem[] plates = {
                    new ResourceItem(R.drawable.icon_plate1_horizontal, R.string.plate_classic), //经典表盘
                    new ResourceItem(R.drawable.icon_plate2_horizontal, R.string.plate_digit),    //数字表盘
                    new ResourceItem(R.drawable.icon_plate3_horizontal, R.string.plate_golf),     //高尔夫表盘
                    new ResourceItem(R.drawable.icon_plate4_horizontal, R.string.plate_tennis)    //网球表盘
            };
            return plates;
        }
    }

    @Override
    public final int getWatchFace() {
        // Returns the face stored in the plate settings, which setPlateIndex updates after the
        // device accepts a new index.
        BXPlateSetting setting = BongApp.getComponent().getSettings().plateSetting;
        BXPlateModel model = setting.plateModel;
        return model.getWatchFace();
    }

    @Override
    public final void setPlateIndex(final int index) {
        new StringBuilder("setPlateIndex() called with: index = [").append(index).append("]");
        view.showProgress(R.string.progress_saveing_config);
        // The index is encoded directly as the command value, e.g. picking the plate_digit entry
        // at index 1 sends 1.
        AlarmRequest request = new AlarmRequest(CommandEncoder.buildSingleValueCommand(index),
                new ResponseCallback() {
                    @Override
                    public final void onSuccess(byte[] data) {
                        new StringBuilder("onReceive: rsp ").append(HexUtil.toHexString(data));
                        // The model is updated and stored only after the device accepts the first
                        // command.
                        BXPlateSetting setting = BongApp.getComponent().getSettings().plateSetting;
                        BXPlateModel model = setting.plateModel;
                        model.setWatchFace(index);
                        BongApp.getComponent().getSettings().plateSetting.setPlateModel(model);

                        // For index 1 only, the user's calorie and sleep targets follow as a
                        // second command before the view is told; other indexes finish at once.
                        if (index == 1) {
                            User user = BongApp.getComponent().getUserManager().getUser();
                            AlarmRequest request = new AlarmRequest(CommandEncoder.buildPairValueCommand(
                                    user.getTargetCalorie(), user.getTargetSleepTime()),
                                    new ResponseCallback() {
                                        @Override
                                        public final void onSuccess(byte[] data) {
                                            new StringBuilder("onReceive: rsp ").append(HexUtil.toHexString(data));
                                            WatchFacePlateController.this.view.dismissProgress();
                                            WatchFacePlateController.this.view.onSetSuccess(index);
                                        }

                                        @Override
                                        public final void onFailure(Exception exception) {
                                            WatchFacePlateController.this.view.dismissProgress();
                                            // Reports success even here, because the face change
                                            // was already accepted and stored above.
                                            WatchFacePlateController.this.view.onSetSuccess(index);
                                        }

                                        @Override
                                        public final void onFinish() {

                                        }
                                    });
                            BongApp.getComponent().getBleManager().execute(request);
                        } else {
                            WatchFacePlateController.this.view.dismissProgress();
                            WatchFacePlateController.this.view.onSetSuccess(index);
                        }

                    }

                    @Override
                    public final void onFailure(Exception exception) {
                        // The stored face stays unchanged when the first command fails.
                        WatchFacePlateController.this.view.dismissProgress();
                        WatchFacePlateController.this.view.onSetFailed();
                    }

                    @Override
                    public final void onFinish() {

                    }
                });
        BongApp.getComponent().getBleManager().execute(request);
    }
}
