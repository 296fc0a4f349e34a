/*
 * Ends the bind flow with the firmware check result. An available update opens the update screen
 * with the stored bong model; anything else advances to the next step.
 */
package unnamed;

import cn.dalrerel.bong.model.FirmwareInfo;

final class FirmwareCheckCallback implements BaseFirmwareUpdater.UpdateCallback {
    final X2BindPresenter presenter;
    final BongModel bong;

    FirmwareCheckCallback(X2BindPresenter presenter, BongModel bong) {
        this.presenter = presenter;
        this.bong = bong;
    }

    @Override
    public void onError(String message) {
        presenter.view.dismissProgress();
        presenter.view.showErrorTip(ErrorIcons.getErrorMessageRes(message));
        // Even after an error the flow moves on, so a failed check never blocks binding.
        presenter.view.gotoNextStep();
    }

    @Override
    public void onNeedUpdate(String mac, FirmwareInfo fw) {
        presenter.view.dismissProgress();
        presenter.view.startToUpdate(mac, fw, bong);
    }

    @Override
    public void onCheckResult(boolean updateNeed, FirmwareInfo fw) {
        presenter.view.dismissProgress();
        if (updateNeed) {
            // mac is null on this path; onNeedUpdate passes one.
            presenter.view.startToUpdate(null, fw, bong);
        } else {
            new StringBuilder("onResult: 固件是最新版本 info = ").append(fw.getVersion());
            presenter.view.gotoNextStep();
        }
    }
}
