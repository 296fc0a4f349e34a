/*
 * Connects the watch face view to the stored plate settings and the BLE manager. The face list
 * comes from WatchFaceOption.getAllOptions, and the current index is found by matching the stored
 * face id. setWatchFace sends a face id to the device; when a reply arrives it stores that id, so
 * getCurrentFaceIndex then finds it.
 */
package unnamed;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.model.BXPlateModel;
import cn.dalrerel.bong.model.User;

public final class WatchFacePresenter implements WatchFaceContract.Presenter {
   WatchFaceContract.View view;

   public WatchFacePresenter(WatchFaceContract.View view) {
      this.view = view;
      view.setPresenter(this);
   }

   @Override
   public final void start() {
   }

   @Override
   public final void stop() {

   }

   @Override
   public final WatchFaceOption[] getWatchFaces() {
      return WatchFaceOption.getAllOptions();
   }

   @Override
   public final int getCurrentFaceIndex() {
      // The stored face is compared with each option's faceId. If nothing matches, index 0 is
      // returned.
      int aspectWatch = BongApp.getComponent().getSettings().plateSetting.plateModel.getB4WatchFace();
      WatchFaceOption[] options = WatchFaceOption.getAllOptions();

      // Returns the first match, so an option whose faceId repeats an earlier one is never chosen.
      for (int i = 0; i < options.length; i++) {
         if (options[i].faceId == aspectWatch) {
            return i;
         }
      }

      return 0;
   }

   @Override
   public final void setWatchFace(final int faceId, final int watchIndex) {
      User user = BongApp.getComponent().getUserManager().getUser();

      // 表盘编号大于 10 时要求固件版本高于 1.16
      if (faceId > 10 &&
              !AppUtils.isStrictNewVersion("1.16", user.getBong().getVersion())) {
         view.firmwareTip(R.string.tip_aspect_watch2);
      } else {
         view.showProgress(R.string.collecting_Set);
         BongApp.getComponent().getBleManager().send(new AlarmRequest(CommandEncoder.buildSingleValueCommand(faceId),
                         new ResponseCallback() {
                            @Override
                            public void onReceive(
                                    byte[] rsp) {
                               new StringBuilder("onReceive: rsp ").append(HexUtil.toHexString(rsp));
                               // Any reply counts as success, since its bytes are not checked. The
                               // model is changed in place and then written back through
                               // setPlateModel.
                               BXPlateModel model = BongApp.getComponent().getSettings().plateSetting.plateModel;
                               model.setB4WatchFace(faceId);
                               BongApp.getComponent().getSettings().plateSetting.setPlateModel(model);
                               // The view gets watchIndex, the list position, while faceId is the
                               // value stored.
                               view.onSetSuccess(watchIndex);
                               view.dismissProgress();
                            }

                            @Override
                            public void onComplete() {

                            }

                            @Override
                            public void onError(Exception e) {
                               // No stored value changes on error, so getCurrentFaceIndex still
                               // returns the previous face.
                               view.dismissProgress();
                               view.onSetFailed();
                            }
                         })
         );
      }
   }
}
