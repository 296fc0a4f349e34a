/*
 * Declares the presenter and view interfaces for the exercise reminder screen, plus SaveCallback
 * for reporting a save result. The presenter takes the on/off switch, the weekday flags and the
 * valid time range; the view mirrors each of these and adds dialog and tip calls that take
 * resource ids.
 */
package unnamed;

import cn.dalrerel.bong.model.ExerciseReminder;

import java.util.List;

public final class ExerciseReminderContract {
   public interface Presenter extends BasePresenter {
      void setOnOff(boolean onOff);

      void setWeeks(List<Boolean> weeks);


      void setValidTime(int startHour, int startMin, int endHour, int endMin);

      void refresh();

      void release();
   }

   public interface View extends BaseView<Presenter> {



      void setValidTime(int startHour, int startMin, int endHour, int endMin);


      void closeDialog();

      void showDialog(int tipResId);

      void showTipError(int msgResId);

      void showTipSuccess(int msgResId);

      void setWeeks(List<Boolean> weeks);

      void repeatVisibility(boolean visible);

      void setOnOffChecked(boolean isChecked);

   }

   public interface SaveCallback {
      public void onResult(boolean successful, ExerciseReminder exerciseReminder,
                           String msg, RequestCallback
                                   callback);
   }
}
