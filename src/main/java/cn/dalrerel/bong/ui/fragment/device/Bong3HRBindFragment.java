/*
 * Configures the BongXBindFragment bind flow for the BONG_3HR model and replaces its final phase
 * with a chain of Bluetooth writes. skipToFinish sends the user's profile, then a four-flag
 * command, then the display function switches read from settings. Each request in that chain is
 * enqueued from a callback of the one before. Every branch, on reply or on error, ends in
 * syncScreenSettings, which resets the stored watch face, enqueues one more command and calls
 * runStep(100) without waiting for it. Bong4BindFragment extends this class and overrides
 * syncScreenSettings to send an extra command first.
 */
package cn.dalrerel.bong.ui.fragment.device;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.model.BXPlateModel;
import cn.dalrerel.bong.model.DisplayConfigModel;
import cn.dalrerel.bong.model.User;

import unnamed.AlarmRequest;
import unnamed.AlarmSyncRequest;
import unnamed.BleCallback;
import unnamed.BongModel;
import unnamed.CommandEncoder;
import unnamed.HexUtil;
import unnamed.ResponseCallback;

public class Bong3HRBindFragment extends BongXBindFragment {
  public static Bong3HRBindFragment newInstance(String bindAddress,
      Fragment targetFragment, int requestCode) {
    Bundle args = new Bundle();
    Bong3HRBindFragment fragment = new Bong3HRBindFragment();
    fragment.setTargetFragment(targetFragment, requestCode);
    args.putString("bong_x2_bind", bindAddress);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void initViews() {
    // Unlike the 2P variants, this screen also hides the shock image.
    tvIsEnsure.setText(getString(2131230861));
    ivProductImg.setImageResource(2130838044);
    tvBindTitle.setText(getString(2131230845));
    ivBongxShock.setVisibility(View.GONE);
  }

  @Override
  protected String getPid() {
    // Product ID and model both come from the BONG_3HR constant; Bong4BindFragment overrides both.
    return BongModel.BONG_3HR.getPid();
  }

  @Override
  protected BongModel getProductType() {
    return BongModel.BONG_3HR;
  }

  /**
   * Runs three dependent requests in sequence, each enqueued from the callbacks of the previous
   * one, and one independent request right after the first. No branch stops on an error, so as
   * long as each request reports a reply or an error, binding reaches syncScreenSettings.
   */
  @Override
  protected final void skipToFinish() {
    User user = BongApp.getComponent().getUserManager().getUser();
    // Gender becomes 1 only for the exact string "1"; any other value, including null, gives 0.
    // Weight is multiplied by 1000 and truncated, so 65.5 becomes 65500. Height and birthday pass
    // through unchanged.
    BongApp.getComponent().getBleManager().enqueue(new AlarmRequest(CommandEncoder.buildUserInfoCommand(
        TextUtils.equals(user.getGender(), "1") ? 1 : 0,
        user.getHeight(),
        (int) (user.getWeight() * 1000),
        user.getBirthday()),
        new ResponseCallback() {
          @Override
          public void onReceive(byte[] bytes) {
            new StringBuilder().append(getProductType()).append("同步用户信息!").append(HexUtil.toHexString(bytes));
            // The four-flag command follows whatever the profile reply held.
            BongApp.getComponent().getBleManager().enqueue(
                new AlarmRequest(CommandEncoder.buildFourFlagCommand(), new ResponseCallback() {
                  @Override
                  public void onReceive(byte[] value) {
                    // Display settings are read when this callback runs, so changes made after
                    // binding started are included.
                    DisplayConfigModel displayConfigModel = BongApp.getComponent().getSettings().displayConfigSetting.displayConfigModel;
                    BongApp.getComponent().getBleManager().enqueue(new AlarmRequest(CommandEncoder
                        .buildFunctionSwitchCommand(displayConfigModel.isVertical(),
                        displayConfigModel.isAuto(), displayConfigModel.isRight(),
                            displayConfigModel.isHighlight(), displayConfigModel.isWrist(),
                            displayConfigModel.isSleep()), new ResponseCallback() {
                                  @Override
                                  public void onReceive(byte[] bytes) {
                                    new StringBuilder().append(getProductType()).append("同步用户 syncScreenSetting onReceive ")
                                        .append(HexUtil.toHexString(bytes));
                                    // Reply and error both continue to syncScreenSettings.
                                    // Completion does not, so the next phase starts once per
                                    // request.
                                    syncScreenSettings();
                                  }

                                  @Override
                                  public void onError(Exception e) {
                                    Log.e("Bong3HRBindFragment", getProductType() + "同步用户 syncScreenSetting", e);
                                    syncScreenSettings();
                                  }

                                  @Override
                                  public void onComplete() {
                                    new StringBuilder().append(getProductType()).append("同步用户syncScreenSetting 成功!");
                                  }
                                }
                    ));
                  }

                  // A failed four-flag write still sends the same function-switch request as the
                  // reply branch.
                  @Override
                  public void onError(Exception e) {
                    DisplayConfigModel displayConfigModel = BongApp.getComponent().getSettings().displayConfigSetting.displayConfigModel;
                    BongApp.getComponent().getBleManager().enqueue(new AlarmRequest(CommandEncoder
                        .buildFunctionSwitchCommand(displayConfigModel.isVertical(),
                        displayConfigModel.isAuto(), displayConfigModel.isRight(),
                            displayConfigModel.isHighlight(), displayConfigModel.isWrist(),
                            displayConfigModel.isSleep()), new ResponseCallback() {
                                  @Override
                                  public void onReceive(byte[] bytes) {
                                    new StringBuilder().append(getProductType()).append("同步用户 syncScreenSetting onReceive ")
                                        .append(HexUtil.toHexString(bytes));
                                    syncScreenSettings();
                                  }

                                  @Override
                                  public void onError(Exception e) {
                                    Log.e("Bong3HRBindFragment", getProductType() + "同步用户 syncScreenSetting", e);
                                    syncScreenSettings();
                                  }

                                  @Override
                                  public void onComplete() {
                                    new StringBuilder().append(getProductType()).append("同步用户syncScreenSetting 成功!");
                                  }
                                }
                    ));
                  }

                  // Completion carries no follow-up; the chain advances only from onReceive or
                  // onError.
                  @Override
                  public void onComplete() {
                  }
                }
            ));
          }

          @Override
          public void onError(Exception e) {
            Log.e("Bong3HRBindFragment", getProductType() + "同步用户信息 onError: ", e);
            // A failed profile write leads into the same four-flag step as the reply branch above.
            // The two nested branches are copies, so a change to one has to be repeated in the
            // other.
            BongApp.getComponent().getBleManager().enqueue(
                new AlarmRequest(CommandEncoder.buildFourFlagCommand(), new ResponseCallback() {
                  @Override
                  public void onReceive(byte[] value) {
                    DisplayConfigModel displayConfigModel = BongApp.getComponent().getSettings().displayConfigSetting.displayConfigModel;
                    BongApp.getComponent().getBleManager().enqueue(new AlarmRequest(CommandEncoder
                        .buildFunctionSwitchCommand(displayConfigModel.isVertical(),
                        displayConfigModel.isAuto(), displayConfigModel.isRight(),
                            displayConfigModel.isHighlight(), displayConfigModel.isWrist(),
                            displayConfigModel.isSleep()), new ResponseCallback() {
                                  @Override
                                  public void onReceive(byte[] bytes) {
                                    new StringBuilder().append(getProductType()).append("同步用户 syncScreenSetting onReceive ")
                                        .append(HexUtil.toHexString(bytes));
                                    syncScreenSettings();
                                  }

                                  @Override
                                  public void onError(Exception e) {
                                    Log.e("Bong3HRBindFragment", getProductType() + "同步用户 syncScreenSetting", e);
                                    syncScreenSettings();
                                  }

                                  @Override
                                  public void onComplete() {
                                    new StringBuilder().append(getProductType()).append("同步用户syncScreenSetting 成功!");
                                  }
                                }
                    ));
                  }

                  @Override
                  public void onError(Exception e) {
                    DisplayConfigModel displayConfigModel = BongApp.getComponent().getSettings().displayConfigSetting.displayConfigModel;
                    BongApp.getComponent().getBleManager().enqueue(new AlarmRequest(CommandEncoder
                        .buildFunctionSwitchCommand(displayConfigModel.isVertical(),
                        displayConfigModel.isAuto(), displayConfigModel.isRight(),
                            displayConfigModel.isHighlight(), displayConfigModel.isWrist(),
                            displayConfigModel.isSleep()), new ResponseCallback() {
                                  @Override
                                  public void onReceive(byte[] bytes) {
                                    new StringBuilder().append(getProductType()).append("同步用户 syncScreenSetting onReceive ")
                                        .append(HexUtil.toHexString(bytes));
                                    syncScreenSettings();
                                  }

                                  @Override
                                  public void onError(Exception e) {
                                    Log.e("Bong3HRBindFragment", getProductType() + "同步用户 syncScreenSetting", e);
                                    syncScreenSettings();
                                  }

                                  @Override
                                  public void onComplete() {
                                    new StringBuilder().append(getProductType()).append("同步用户syncScreenSetting 成功!");
                                  }
                                }
                    ));
                  }

                  @Override
                  public void onComplete() {
                  }
                }
            ));
          }

          @Override
          public void onComplete() {
            new StringBuilder().append(getProductType()).append("同步用户信息成功!");
          }
        }));
    // Enqueued directly rather than from a callback, so it does not depend on the chain above. Its
    // callbacks ignore every outcome, so its result never affects binding.
    BongApp.getComponent().getBleManager().enqueue(new AlarmRequest(CommandEncoder.buildUserCommand(BongApp.getComponent().getUserManager().getUser())
        , new ResponseCallback() {
          @Override
          public void onReceive(byte[] bytes) {
          }

          @Override
          public void onError(Exception e) {
          }

          @Override
          public void onComplete() {

          }
        }));
  }

  /**
   * Clears both stored watch-face choices to 0 and writes the model back through setPlateModel. It
   * then enqueues the buildCommand18 request, whose callbacks only log a failure.
   */
  protected void syncScreenSettings() {
    BXPlateModel model = BongApp.getComponent().getSettings().plateSetting.plateModel;
    model.setWatchFace(0);
    model.setB4WatchFace(0);
    BongApp.getComponent().getSettings().plateSetting.setPlateModel(model);
    AlarmSyncRequest request =
        new AlarmSyncRequest(CommandEncoder.buildCommand18(),
            new BleCallback() {
              @Override
              public void onError(Exception e) {
                Log.e("Bong3HRBindFragment", getProductType() + "同步showBindSuccess 失败", e);
              }

              @Override
              public void onSuccess() {
                new StringBuilder().append(getProductType()).append("同步showBindSuccess 成功!");
              }
            });
    BongApp.getComponent().getBleManager().enqueue(request);
    // Called immediately rather than from the request's callback, so the step sequence does not
    // wait for the device's answer.
    runStep(100);
  }

}
