/*
 * Edits the watch screen layout settings: arrangement, switching style, wearing hand and
 * highlight. Each setter builds a fresh DisplayConfigModel copied from the stored one, changes one
 * field, and hands it to the DisplayConfigSender. The stored model is replaced only in onSuccess,
 * so a failed save leaves it as it was and onError resets the switch from it. Highlight depends on
 * the user's band: when that check fails, turning highlight on is refused before anything is sent,
 * and start shows it as off.
 */
package unnamed;

import cn.dalrerel.bong.R;
import android.util.Log;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.model.DisplayConfigModel;
import cn.dalrerel.bong.model.User;

public final class ScreenSettingsController implements ScreenSettingsContract.ScreenSettingsPresenter {

    ScreenSettingsContract.ScreenSettingsView view;

    /**
     * Holds the last saved DisplayConfigModel; it is the source both for the copies the setters
     * send and for rolling back a switch on error.
     */
    DisplayConfigSetting settingsStore;
    private ScreenSettingsContract.DisplayConfigSaver saver;


    public ScreenSettingsController(ScreenSettingsContract.ScreenSettingsView view) {
        this.view = view;
        this.view.setPresenter(this);
        settingsStore = BongApp.getComponent().getSettings().displayConfigSetting;
        // This controller always saves through DisplayConfigSender.
        saver = new DisplayConfigSender();
    }

    @Override
    public final void setVertical(final boolean isVertical) {
        // Works on a copy, so the stored model is not touched until the save reports success.
        final DisplayConfigModel model = buildConfig();
        model.setVertical(isVertical);
        view.showProgressDialog(R.string.progress_saveing_config);
        saver.saveConfig(model, getClass().getName(), new RequestCallback() {
            @Override
            public void onSuccess() {
                // Only here does the stored config take the new value; the success tip is shown
                // before the dialog closes.
                settingsStore.setDisplayConfigModel(model);
                view.showSuccessTip(R.string.update_success);
                view.closeProgressDialog();
            }

            @Override
            public void onError(Exception e) {
                Log.e("ScreenPresenter", "onError: ", e);
                // Restores the switch from the stored model, which still holds the old value
                // because only onSuccess replaces it.
                view.setArrangeStyle(settingsStore.displayConfigModel.isVertical());
                view.showErrorTip(R.string.update_failed);
                view.closeProgressDialog();
            }
        });

    }

    @Override
    public final void setAuto(final boolean isAuto) {
        final DisplayConfigModel model = buildConfig();
        model.setAuto(isAuto);
        view.showProgressDialog(R.string.progress_saveing_config);
        saver.saveConfig(model, getClass().getName(), new RequestCallback() {
            @Override
            public void onSuccess() {
                settingsStore.setDisplayConfigModel(model);
                view.showSuccessTip(R.string.update_success);
                view.closeProgressDialog();
            }

            @Override
            public void onError(Exception e) {
                Log.e("ScreenPresenter", "onError: ", e);
                view.setSwitchStyle(settingsStore.displayConfigModel.isAuto());
                view.showErrorTip(R.string.update_failed);
                view.closeProgressDialog();
            }
        });

    }

    @Override
    public final void setRight(final boolean isRight) {
        final DisplayConfigModel model = buildConfig();
        model.setRight(isRight);
        view.showProgressDialog(R.string.progress_saveing_config);
        saver.saveConfig(model, getClass().getName(), new RequestCallback() {
            @Override
            public void onSuccess() {
                settingsStore.setDisplayConfigModel(model);
                view.showSuccessTip(R.string.update_success);
                view.closeProgressDialog();
            }

            @Override
            public void onError(Exception e) {
                Log.e("ScreenPresenter", "onError: ", e);
                view.setWearHand(settingsStore.displayConfigModel.isRight());
                view.showErrorTip(R.string.update_failed);
                view.closeProgressDialog();
            }
        });

    }

    @Override
    public final void setHighlight(final boolean isHighLight) {
        // The band check below runs only when enabling, so turning highlight off is always sent
        // without it.
        User user = BongApp.getComponent().getUserManager().getUser();

        if (isHighLight) {
            // Enabling needs both isBong3HR and AppUtils.isStrictNewVersion("1.23", version) to be
            // true; if either fails, the switch is forced off, a warning dialog is shown and
            // nothing is sent.
            if (!user.isBong3HR()
                    || !AppUtils.isStrictNewVersion("1.23", user.getBong().getVersion())) {
                view.setHighlight(false);
                view.showWarnDialog(R.string.bong_not_supported_this_features, R.string.dialog_bong_update_tip);
                return;
            }

        }

        final DisplayConfigModel model = buildConfig();
        model.setHighlight(isHighLight);
        view.showProgressDialog(R.string.progress_saveing_config);
        saver.saveConfig(model, getClass().getName(), new RequestCallback() {

            @Override
            public void onSuccess() {
                settingsStore.setDisplayConfigModel(model);
                // Highlight uses the open_success and open_failure tips instead of the update tips
                // used by the other setters.
                view.showSuccessTip(R.string.open_success);
                view.closeProgressDialog();
            }

            @Override
            public void onError(Exception e) {
                Log.e("ScreenPresenter", "onError: ", e);
                view.setHighlight(settingsStore.displayConfigModel.isHighlight());
                view.showErrorTip(R.string.open_failure);
                view.closeProgressDialog();
            }
        });

    }

    @Override
    public final void start() {
        // Pushes the stored values to the view; highlight is shown as stored only when the same
        // band check as setHighlight passes, otherwise it appears off.
        DisplayConfigModel current = settingsStore.displayConfigModel;
        view.setArrangeStyle(current.isVertical());
        view.setSwitchStyle(current.isAuto());
        view.setWearHand(current.isRight());

        User user = BongApp.getComponent().getUserManager().getUser();
        if (!user.isBong3HR()
                || !AppUtils.isStrictNewVersion("1.23", user.getBong().getVersion())) {
            view.setHighlight(false);
            return;
        } else {
            view.setHighlight(current.isHighlight());
        }
    }

    @Override
    public final void stop() {
        // Cancels pending BLE work tagged with this class name, matching the tag passed to every
        // saveConfig call.
        BongApp.getComponent().getBleManager().cancel(getClass().getName());
    }

    /**
     * Copies all six flags from the stored model, including wrist and sleep, which no setter here
     * changes, so each save carries their stored values.
     */
    private DisplayConfigModel buildConfig() {
        DisplayConfigModel model = new DisplayConfigModel();
        DisplayConfigModel current = settingsStore.displayConfigModel;
        model.setVertical(current.isVertical());
        model.setAuto(current.isAuto());
        model.setRight(current.isRight());
        model.setHighlight(current.isHighlight());
        model.setWrist(current.isWrist());
        model.setSleep(current.isSleep());
        return model;
    }

}
