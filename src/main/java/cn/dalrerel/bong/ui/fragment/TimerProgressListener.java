/*
 * Reacts to each countdown tick to drive the test timeline. The tick index first picks a countdown
 * label: game ranges update tvTimeDown and rest ranges update tvRestTimeDown. Fixed indexes then
 * start each game by registering and resetting the receiver, sending a switch-on command with
 * StartCommandCallback and showing the stage; other indexes play voice prompts or switch to a rest
 * stage. On the final tick it cancels the timer and shows the result fragment built from
 * gameResult, or exits with an error.
 */
package cn.dalrerel.bong.ui.fragment;

import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.model.PhysicalData;
import cn.dalrerel.bong.ui.fragment.PhysicalTestBodyFragment.TestStage;
import cn.dalrerel.bong.ui.view.TimerDownTextView;

import com.rqg.common.R;

import java.util.concurrent.TimeUnit;

import unnamed.AlarmSyncRequest;
import unnamed.CommandEncoder;
import unnamed.HawkStore;

/**
 * Set on TimerDownTextView when the test starts; it holds the fragment to reach its views and
 * shared test state.
 */
final class TimerProgressListener implements TimerDownTextView.TickListener {
  final PhysicalTestBodyFragment fragment;

  TimerProgressListener(PhysicalTestBodyFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onTick(int index, int progress, int total) {
    Log.d(PhysicalTestBodyFragment.TAG,
        "onProgress() called with: " + "index = [" + index + "], progress = [" + progress + "], total = [" + total + "]");
    // Games cover ticks 1 to 30, 61 to 90 and 116 to 145; rests cover 31 to 60, 91 to 115 and 146
    // to 159. Tick 70 falls in the second game and shows 90 - 70 = "20s".
    if (index <= 30) {
      fragment.tvTimeDown.setText((30 - index) + "s");
    } else if (index <= 60) {
      fragment.tvRestTimeDown.setText((60 - index) + "s");
    } else if (index <= 90) {
      fragment.tvTimeDown.setText((90 - index) + "s");
    } else if (index <= 115) {
      fragment.tvRestTimeDown.setText((115 - index) + "s");
    } else if (index <= 145) {
      fragment.tvTimeDown.setText((145 - index) + "s");
    } else if (index < 160) {
      fragment.tvRestTimeDown.setText((160 - index) + "s");
    } else if (index == total || progress <= 0) {
      // end test
      fragment.timerDownTextView.cancelTimer();
      if (fragment.isAdded()) {
        FragmentManager manager = fragment.getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.setCustomAnimations(R.anim.fragment_in, R.anim.fragment_out, R.anim
            .fragment_pop_in, R.anim.fragment_pop_out);
        // 测试完成，跳转到结果界面;
        PhysicalData physicalData;
        // A null or non-zero result ends here with the data-error dialog, and the begun
        // transaction is not committed.
        if (fragment.gameResult == null || fragment.gameResult.code != 0) {
          fragment.showErrorAndExit(fragment.getString(R.string.pt_data_err));
        } else {
          physicalData = fragment.physicalData;
          // Without earlier data, all five averages default to 3, and the new object is stored
          // back on the fragment.
          if (physicalData == null) {
            physicalData = new PhysicalData();
            PhysicalData.FitnessAvgEntity avgEntity = new PhysicalData.FitnessAvgEntity();
            avgEntity.setAgility(3);
            avgEntity.setBalance(3);
            avgEntity.setStamina(3);
            avgEntity.setStrength(3);
            avgEntity.setEndurance(3);
            physicalData.setFitnessAvg(avgEntity);
            fragment.physicalData = physicalData;
          }
          // Only age, agility, stamina and balance come from the result; the record is saved
          // through HawkStore before the results are shown.
          PhysicalData.FitnessRecordEntity recordEntity = new PhysicalData.FitnessRecordEntity();
          recordEntity.setAge(fragment.gameResult.gameAge);
          recordEntity.setAgility(fragment.gameResult.scoreAgility);
          recordEntity.setStamina(fragment.gameResult.scoreStamina);
          recordEntity.setBalance(fragment.gameResult.scoreBalance);
          physicalData.setFitnessRecord(recordEntity);
          HawkStore.setPhysicalData(physicalData);
          fragment.onUmengEvent("bodytest_result");
          // The result fragment is added over this one, which is hidden, and the back stack entry
          // lets back return here.
          transaction.add(R.id.fl_container, PhysicalTestResultFragment.newInstance(physicalData));
          transaction.addToBackStack(null);
          transaction.hide(fragment);
          transaction.commit();
        }
      }
    }

    // do play voice
    if (index == 1) {

      // begin game 1
      LocalBroadcastManager.getInstance(fragment.getActivity())
          .registerReceiver(fragment.bodyTestReceiver, new IntentFilter("cn.dalrerel.bong.body_test"));
      // Reset after registering so the receiver holds only this game's payload.
      fragment.bodyTestReceiver.reset();
      // StartCommandCallback gets the game type and, on success, schedules the stop 30 s later; a
      // start at tick 1 stops around tick 31.
      BongApp.getComponent()
          .getBleManager()
          .enqueue(new AlarmSyncRequest(CommandEncoder.buildSwitchCommand(true),
              new StartCommandCallback(fragment, TestStage.MEDITATION.getType())));
    } else if (index == 20) {
      fragment.stopVoice();
      fragment.mediaPlayer = MediaPlayer.create(fragment.getActivity(), fragment.buildResourceUri(R.raw.physical_test_first_voice));
      fragment.mediaPlayer.start();
    } else if (index == 30) {
      // show rest
      fragment.showStage(TestStage.REST_ONE);
      fragment.stopVoice();
      fragment.mediaPlayer = MediaPlayer.create(fragment.getActivity(), fragment.buildResourceUri(R.raw.physical_test_second_voice));
      fragment.mediaPlayer.start();
    } else if (index == 53) {
      fragment.stopVoice();
      fragment.mediaPlayer = MediaPlayer.create(fragment.getActivity(), fragment.buildResourceUri(R.raw.physical_test_three_voice));
      fragment.mediaPlayer.start();
    } else if (index == 60) {
      // begin game 2

      LocalBroadcastManager.getInstance(fragment.getActivity())
          .registerReceiver(fragment.bodyTestReceiver, new IntentFilter("cn.dalrerel.bong.body_test"));
      fragment.bodyTestReceiver.reset();

      BongApp.getComponent()
          .getBleManager()
          .enqueue(new AlarmSyncRequest(CommandEncoder.buildSwitchCommand(true),
              new StartCommandCallback(fragment, TestStage.STAND_ON.getType())));
      // Stand on begins at tick 60, and progress restarts for its 30-second game.
      fragment.showStage(TestStage.STAND_ON);
      fragment.progressView.startProgress(TimeUnit.SECONDS.toMillis(30));
      fragment.stepView2.start();
    } else if (index == 80) {
      fragment.stopVoice();
      fragment.mediaPlayer = MediaPlayer.create(fragment.getActivity(), fragment.buildResourceUri(R.raw.physical_test_first_voice));
      fragment.mediaPlayer.start();
    } else if (index == 90) {
      // show rest
      fragment.showStage(TestStage.REST_TWO);
      fragment.stopVoice();
      fragment.mediaPlayer = MediaPlayer.create(fragment.getActivity(), fragment.buildResourceUri(R.raw.physical_test_voice_five));
      fragment.mediaPlayer.start();
    } else if (index == 108) {
      fragment.stopVoice();
      fragment.mediaPlayer = MediaPlayer.create(fragment.getActivity(), fragment.buildResourceUri(R.raw.physical_test_three_voice));
      fragment.mediaPlayer.start();
    } else if (index == 115) {
      // begin game 3
      LocalBroadcastManager.getInstance(fragment.getActivity())
          .registerReceiver(fragment.bodyTestReceiver, new IntentFilter("cn.dalrerel.bong.body_test"));
      fragment.bodyTestReceiver.reset();
      BongApp.getComponent()
          .getBleManager()
          .enqueue(new AlarmSyncRequest(CommandEncoder.buildSwitchCommand(true),
              new StartCommandCallback(fragment, TestStage.STEP_UP.getType())));

      fragment.progressView.startProgress(TimeUnit.SECONDS.toMillis(30));
      fragment.stepView3.start();
      // Step up begins at tick 115; its delayed stop at about tick 145 computes the gameResult
      // that the final tick needs.
      fragment.showStage(TestStage.STEP_UP);
    } else if (index == 135) {
      fragment.stopVoice();
      fragment.mediaPlayer = MediaPlayer.create(fragment.getActivity(), fragment.buildResourceUri(R.raw.physical_test_first_voice));
      fragment.mediaPlayer.start();
    } else if (index == 145) {
      // three end
      fragment.showStage(TestStage.REST_THREE);
      fragment.stopVoice();
      fragment.mediaPlayer = MediaPlayer.create(fragment.getActivity(), fragment.buildResourceUri(R.raw
          .physical_test_voice_nine));
      fragment.mediaPlayer.start();
    }
  }
}
