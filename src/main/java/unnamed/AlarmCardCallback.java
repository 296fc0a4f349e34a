/*
 * Handles the result of one alarm-card request during binding. Success and failure are treated
 * alike, and only the instance for the last alarm moves the chain on to syncExerciseReminder.
 */
package unnamed;

import java.util.List;

final class AlarmCardCallback implements DataCallback {
    final X2BindPresenter presenter;
    /**
     * With three alarms, only the callback for index 2 gets true.
     */
    final boolean isLast;

    AlarmCardCallback(X2BindPresenter presenter, boolean isLast) {
        this.presenter = presenter;
        this.isLast = isLast;
    }

    @Override
    public void onReceivePerPackage(Object perRsp) {

    }

    @Override
    public void onReceive(List listRsp) {
        if (isLast) {
            presenter.syncExerciseReminder();
        }
    }

    @Override
    public void onSendPerPackage(int current, int size) {

    }

    @Override
    public void onError(Exception e) {
        if (isLast) {
            presenter.syncExerciseReminder();
        }
    }
}
