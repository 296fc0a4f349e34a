package cn.dalrerel.bong.ui.fragment.report;

import android.util.Log;

import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.SportHourData;

import java.util.List;

import rx.Subscriber;

import unnamed.ToastUtils;

final class DataReportFragment$8 extends Subscriber<BaseModel> {
    /**
     * Always 24 bars, one per hour. The constructor's int argument is not stored.
     */
    final int barCount = 24;
    final DataReportFragment fragment;

    DataReportFragment$8(DataReportFragment dataReportFragment, int i) {
        this.fragment = dataReportFragment;
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable th) {
        Log.e("DataReportFragment", "onError: ", th);
        if (this.fragment.isAdded()) {
            // On error, the chart is still shown, using a null list with 24 bars.
            this.fragment.showHourlySteps(null, this.barCount);
        }
    }

    @Override
    public final void onNext(BaseModel baseModel) {
        if (this.fragment.isAdded()) {
            if (baseModel.success()) {
                List<SportHourData.HourlyStepEntity> hourlyStep = ((SportHourData) baseModel.getResult()).getHourlyStep();
                // The list is passed to showHourlySteps first and then added entry by entry. An
                // empty list adds nothing.
                this.fragment.showHourlySteps(hourlyStep, this.barCount);
                for (SportHourData.HourlyStepEntity entity : hourlyStep) {
                    DataReportFragment.addHourlyStepEntity(this.fragment, entity);
                }
                return;
            }
            // An unsuccessful result only shows a toast and leaves the chart unchanged.
            ToastUtils.showErrorToast(this.fragment.getActivity(), this.fragment.getString(2131231769));
        }
    }
}
