/*
 * Pairs a home presenter, which loads data and can be detached, with a view the presenter can
 * drive. Through the view it can start and finish refreshing, set the top date, show tips, toasts
 * and loaded DomainBase blocks, update summary and weight metric items, switch to measurement or
 * Bluetooth error screens and pass on the selected account group. The view also supplies its
 * current date, main Handler, Activity and HomeFragment.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;

import cn.dalrerel.bong.domain.DomainBase;
import cn.dalrerel.bong.model.FitWeightModel;
import cn.dalrerel.bong.ui.home.HomeFragment;

import java.util.List;

public interface HomeContract {

    interface Presenter extends BasePresenter {
        void loadData();

        void onDetach();
    }

    interface View extends BaseView<Presenter>{
        void displayDefaultUI(DataType type);

        void startRefresh();

        void finishRefresh();

        void showBleErrorFragment();

        void gotoFitMeasureFragment();

        void refreshTopDate(String dateTitle, String dateContent);

        long getCurrentDate();

        void refreshTitleStatus();

        void onLoadTip(boolean isAdjust, int tipResId);

        void onToastTip(int resID);

        void onLoadBlockResult(List<DomainBase> blocks);

        void onSummaryUpdate(FitMetricItem metricTitle, FitMetricItem fitResult);

        void onWeightUpdate(FitMetricItem fitWeight);

        Handler getMainHandler();

        /**
         * Passes the whole FitAccountGroup along with the FitWeightModel that was picked from it.
         */
        void onSelectFitData(FitAccountGroup accountGroup, FitWeightModel selectedModel);

        Activity getHomeActivity();

        HomeFragment getHomeFragment();

    }

}
