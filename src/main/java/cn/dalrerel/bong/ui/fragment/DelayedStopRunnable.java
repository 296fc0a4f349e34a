/*
 * Runs thirty seconds after a start command succeeds, to end one of the three body-test games. It
 * sends a switch-off command to the band, unregisters the shared broadcast receiver and copies the
 * receiver's payload into the fragment field for that game type. After the third game it passes
 * all three payloads and the user's age to BongAlg.toBalanceResult and stores the result on the
 * fragment. When the result code is 0 it uploads per-game intermediate values and scores through
 * the API, with UploadObserver handling the reply; a null result, or the other code checked here,
 * ends the test with an error dialog.
 */
package cn.dalrerel.bong.ui.fragment;

import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.model.GameMidData;
import cn.dalrerel.bong.model.User;
import cn.dalrerel.bong.sdk.BongAlg;
import cn.dalrerel.bong.ui.fragment.PhysicalTestBodyFragment.TestStage;

import com.google.gson.Gson;
import com.rqg.common.R;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.AlarmSyncRequest;
import unnamed.BleCallback;
import unnamed.CommandEncoder;
import unnamed.DateUtils;
import unnamed.ToastUtils;

/**
 * Created by StartCommandCallback with the type of the game it just started; the fragment and type
 * stay fixed for the life of the runnable.
 */
final class DelayedStopRunnable implements Runnable {
  final PhysicalTestBodyFragment fragment;
  final int type;

  DelayedStopRunnable(PhysicalTestBodyFragment fragment, int type) {
    this.fragment = fragment;
    this.type = type;
  }

  @Override public void run() {
    // The fragment may have been detached during the 30-second delay; in that case nothing is sent
    // and the payload stays in the receiver.
    if (fragment.isAdded()) {
      BongApp.getComponent()
          .getBleManager()
          .enqueue(new AlarmSyncRequest(CommandEncoder.buildSwitchCommand(false), new BleCallback() {
            @Override public void onCommandError(final Exception e) {
              Log.e(PhysicalTestBodyFragment.TAG, "onError: ", e);
              if (fragment.isAdded()) {
                ToastUtils.showErrorToast(fragment.getActivity(), "关闭身体测试失败~~  type: " + type);
              }
            }

            @Override public void onCommandSuccess() {
              Log.d(PhysicalTestBodyFragment.TAG, "onCommandSuccess: type = " + type);
            }
          }));
      // The receiver is unregistered before its payload is read, so no later broadcast adds to
      // this game's data; TimerProgressListener registers and resets it again when the next game
      // starts.
      LocalBroadcastManager.getInstance(fragment.getActivity()).unregisterReceiver(fragment.bodyTestReceiver);

      // Types come from TestStage.getType: 0 meditation, 1 stand on, 2 step up.
      if (type == TestStage.MEDITATION.getType()) {
        fragment.gameOneData = fragment.bodyTestReceiver.getPayload();
      } else if (type == TestStage.STAND_ON.getType()) {
        fragment.gameTwoData = fragment.bodyTestReceiver.getPayload();
      } else if (type == TestStage.STEP_UP.getType()) {
        fragment.gameThreeData = fragment.bodyTestReceiver.getPayload();
        // The log reads the length of all three arrays, so the step-up branch needs gameOneData
        // and gameTwoData stored by the two earlier runs.
        Log.d(PhysicalTestBodyFragment.TAG, "run: ...gameOne = " + fragment.gameOneData.length + ", two = " + fragment.gameTwoData
            .length + ", three = " + fragment.gameThreeData.length);

        // Age is the current year minus getBirthday, so the birthday is used as a year; a value 30
        // below the current year gives an age of 30.
        User user = BongApp.getComponent().getUserManager().getUser();
        // gameResult is also read by TimerProgressListener at the final tick 160; this branch runs
        // about 30 s after step up starts at tick 115, so the result is set well before then.
        fragment.gameResult = BongAlg.toBalanceResult(DateUtils.getCurrentYear() - user.getBirthday(), fragment.gameOneData, fragment.gameTwoData, fragment.gameThreeData);
        Log.d(PhysicalTestBodyFragment.TAG, "run: .... parseBodyData = " + fragment.gameResult);
        // Progress and countdown are stopped before the dialog, so the final tick does not also
        // try to show results.
        if (fragment.gameResult == null) {
          if (fragment.isAdded()) {
            fragment.progressView.stopProgress();
            fragment.timerDownTextView.cancelTimer();
            fragment.showErrorAndExit(fragment.getString(R.string.pt_test_error));
          }
        } else if (fragment.gameResult.code == 285212672) {
          if (fragment.isAdded()) {
            fragment.progressView.stopProgress();
            fragment.timerDownTextView.cancelTimer();
            fragment.showErrorAndExit(fragment.getString(R.string.pt_data_err));
          }
        } else if (fragment.gameResult.code == 0) {
          if (fragment.gameResult != null) {
            Gson gson = new Gson();
            // One GameMidData per game, typed with getGameType values 1, 2 and 3 rather than
            // getType's 0 to 2; meditation carries one intermediate value, stand on five and step
            // up three.
            List<GameMidData> list = new ArrayList<>();
            int userId = BongApp.getComponent().getUserManager().getUser().getId();
            LoginedParams params = new LoginedParams();

            GameMidData midData = new GameMidData();
            midData.userId = userId;
            midData.type = TestStage.MEDITATION.getGameType();
            midData.mid1 = fragment.gameResult.game1Mid1;
            list.add(midData);

            midData = new GameMidData();
            midData.userId = userId;
            midData.type = TestStage.STAND_ON.getGameType();
            midData.mid1 = fragment.gameResult.game2Mid1;
            midData.mid2 = fragment.gameResult.game2Mid2;
            midData.mid3 = fragment.gameResult.game2Mid3;
            midData.mid4 = fragment.gameResult.game2Mid4;
            midData.mid5 = fragment.gameResult.game2Mid5;
            list.add(midData);

            midData = new GameMidData();
            midData.userId = userId;
            midData.type = TestStage.STEP_UP.getGameType();
            midData.mid1 = fragment.gameResult.game3Mid1;
            midData.mid2 = fragment.gameResult.game3Mid2;
            midData.mid3 = fragment.gameResult.game3Mid3;
            list.add(midData);

            // The list goes out as one JSON string under "data", next to the three scores and the
            // game age.
            params.append("data", gson.toJson(list));
            params.append("balance", String.valueOf(fragment.gameResult.scoreBalance));
            params.append("stamina", String.valueOf(fragment.gameResult.scoreStamina));
            params.append("agility", String.valueOf(fragment.gameResult.scoreAgility));
            params.append("clientTag", "api-test");
            params.append("age", String.valueOf(fragment.gameResult.gameAge));
            // The request runs on the IO scheduler and delivers on the main thread, so
            // UploadObserver can touch the fragment directly.
            Subscription subscription = BongApp.getComponent()
                .getApi()
                .uploadPhysicalTestData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UploadObserver(fragment));
            // Registered with the fragment's composite subscription rather than kept in this
            // runnable.
            fragment.getCompositeSubscription().add(subscription);
          }
        }
      }
    }
  }
}
