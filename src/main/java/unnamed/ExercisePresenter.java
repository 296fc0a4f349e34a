/*
 * Drives the exercise reminder screen. It reads the stored reminder and switch state from
 * ExerciseReminderSetting and pushes changes to the device through a sender chosen once in the
 * constructor. The store is written only after the sender reports success; on failure, each
 * handler restores the view from the stored values. Every change opens a loading dialog first and
 * closes it in both callbacks. For the isBong2S/isBong2P/isBong2PH group, refresh hides the time
 * and week rows, and setOnOff either sends a null reminder or refuses the change, depending on the
 * device version.
 */
package unnamed;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.model.ExerciseReminder;
import cn.dalrerel.bong.model.User;

import java.util.List;

/**
 * ExerciseActivity presenter
 */
public final class ExercisePresenter implements ExerciseReminderContract.Presenter {

    /**
     * activity page
     */
    ExerciseReminderContract.View view;
    /**
     * data store
     */
    ExerciseReminderSetting dataStore;
    /**
     * 判断是否是bong3,4
     */
    private final UserManager userManager;
    /**
     * 设置的发送者
     */
    private ExerciseReminderContract.SaveCallback sender;

    /**
     * Registers with the view first, then picks the sender. DisplayConfigSender is used when
     * isBong3Hr() or isBong42() is true, ExerciseReminderCloudSender for the 2S/2P/2PH group, and
     * ExerciseReminderSender otherwise. The first matching branch wins.
     */
    public ExercisePresenter(ExerciseReminderContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
        dataStore = BongApp.getComponent().getSettings().exerciseReminderSetting;
        userManager= BongApp.getComponent().getUserManager();
        if (userManager.isBong3Hr() || userManager.isBong42()){
            sender = new DisplayConfigSender();
        }else if (userManager.isBong2P() || userManager.isBong2S() || userManager.isBong2PH()){
            sender = new ExerciseReminderCloudSender();
        }else {
            sender = new ExerciseReminderSender();
        }
    }

    /**
     * callback of set on of switch
     *
     * @param enabled on of off of switch
     */
    @Override
    public void setOnOff(final boolean enabled) {
        showLoading();
        User user = BongApp.getComponent().getUserManager().getUser();
        //判断 bong2版本
        if (userManager.isBong2S()||userManager.isBong2P()||userManager.isBong2PH()){
            //bong2S 2.30
            if ((user.isBong2s() && AppUtils.isStrictNewVersion("2.30", user.getBong().getVersion()))
                //bong2P 3.1
                    ||(user.isBong2p() && AppUtils.isStrictNewVersion("3.1", user.getBong().getVersion())||user.isBong2PH()
                    )){
                // Reached for a 2S whose version AppUtils.isStrictNewVersion accepts against
                // "2.30", a 2P accepted against "3.1", or any 2PH. Only the switch is sent, with a
                // null reminder.
                sender.onResult(enabled, null, "ExercisePresenter", new RequestCallback() {
                    @Override
                    public void onSuccess() {
                        view.showTipSuccess(2131231925);
                        // The store changes only after the device accepted the change, so on
                        // failure isEnabled() still holds the last confirmed state for onError to
                        // restore.
                        dataStore.setEnabled(enabled);
                        view.closeDialog();
                    }

                    @Override
                    public void onError(Exception e) {
                        view.showTipError(2131231924);
                        // Resets the switch from the store rather than from !enabled, because the
                        // store holds the last confirmed state.
                        view.setOnOffChecked(dataStore.isEnabled());
                        view.closeDialog();
                    }
                });
                //版本不支持
            }else {
                //不支持暂时使用提示信息
                view.showTipError(2131231765);
                // No request is sent for an unsupported version; the switch is flipped back to the
                // value it had before the tap.
                view.setOnOffChecked(!enabled);
                view.closeDialog();
            }
        }else {

            // Other models receive the full stored reminder together with the new switch state,
            // and the repeat section's visibility follows the switch.
            final ExerciseReminder reminder = dataStore.reminder;
            sender.onResult(enabled, reminder, "ExercisePresenter", new RequestCallback() {
                @Override
                public void onSuccess() {
                    view.showTipSuccess(2131231925);
                    dataStore.setEnabled(enabled);
                    view.closeDialog();
                    view.repeatVisibility(enabled);
                }

                @Override
                public void onError(Exception e) {
                    view.showTipError(2131231924);
                    view.setOnOffChecked(dataStore.isEnabled());
                    view.closeDialog();
                    view.repeatVisibility(dataStore.isEnabled());
                }
            });
        }
    }

    /**
     * callback of set valid time
     *
     * @param startHour new setting of reminder start hour
     * @param startMin  new setting of reminder start minute
     * @param endHour   new setting of reminder end hour
     * @param endMin    new setting of reminder end minute
     */
    @Override
    public void setValidTime(final int startHour, final int startMin, final int endHour, final int endMin) {
        // current is the stored instance. The request carries a new object with the new times and
        // the stored days. current is changed and handed to setReminder only in onSuccess, so
        // onError can still restore the old times from it.
        final ExerciseReminder current = dataStore.reminder;
        showLoading();
        final ExerciseReminder reminder = new ExerciseReminder();
        reminder.setDayOn(current.getDayOn());
        reminder.setStartHour(startHour);
        reminder.setStartMin(startMin);
        reminder.setEndHour(endHour);
        reminder.setEndMin(endMin);

        sender.onResult(dataStore.isEnabled(), reminder, "ExercisePresenter", new RequestCallback() {
            @Override
            public void onSuccess() {
                view.showTipSuccess(2131231925);
                current.setStartHour(startHour);
                current.setStartMin(startMin);
                current.setEndHour(endHour);
                current.setEndMin(endMin);
                dataStore.setReminder(current);
                view.closeDialog();
            }

            @Override
            public void onError(Exception e) {
                view.showTipError(2131231924);
                view.setValidTime(current.getStartHour(), current.getStartMin(), current.getEndHour(), current.getEndMin());//set to old time
                view.closeDialog();
            }
        });
    }

    /**
     * callback of set reminder week
     *
     * @param weeks new setting of reminder week
     */
    @Override
    public void setWeeks(final List<Boolean> weeks) {
        // Same pattern as setValidTime: new days with the stored times, and the stored copy is
        // updated only on success.
        final ExerciseReminder current = dataStore.reminder;
        // The request carries the new days with the stored times.
        showLoading();
        final ExerciseReminder reminder = new ExerciseReminder();
        reminder.setDayOn(weeks);
        reminder.setStartHour(current.getStartHour());
        reminder.setStartMin(current.getStartMin());
        reminder.setEndHour(current.getEndHour());
        reminder.setEndMin(current.getEndMin());
        sender.onResult(dataStore.isEnabled(), reminder, "ExercisePresenter", new RequestCallback() {
            @Override
            public void onSuccess() {
                view.showTipSuccess(2131231925);
                current.setDayOn(weeks);
                dataStore.setReminder(current);
                view.closeDialog();
            }

            @Override
            public void onError(Exception e) {
                view.showTipError(2131231924);
                view.setWeeks(current.getDayOn());//set to old week
                view.closeDialog();

            }
        });
    }

    /**
     * 界面的刷新
     */
    @Override
    public void refresh() {

        // The 2S/2P/2PH group gets the time and week rows hidden and not filled. The switch below
        // is set from the store for every model.
        if (userManager.isBong2S()||userManager.isBong2P()||userManager.isBong2PH()){
            view.repeatVisibility(false);
        }else {
            ExerciseReminder reminder = dataStore.reminder;
            view.setValidTime(reminder.getStartHour(), reminder.getStartMin(), reminder.getEndHour(), reminder.getEndMin());
            view.setWeeks(reminder.getDayOn());
            view.repeatVisibility(dataStore.isEnabled());
        }
        view.setOnOffChecked(dataStore.isEnabled());

    }

    /**
     * 取消本页面发出的设备请求
     */
    @Override
    public void release() {
        // ExercisePresenter is final, so getSimpleName() is "ExercisePresenter", the same string
        // passed to every sender.onResult call here.
        BongApp.getComponent().getBleManager().cancel(getClass().getSimpleName());
    }

    /**
     * Every request path opens this dialog. Each callback closes it, and setOnOff's unsupported
     * branch closes it directly.
     */
    private void showLoading() {
        view.showDialog(2131231809);
    }
}
