/*
 * First step of the post-sync check: finds the admin scale account's latest weight record up to
 * now and emits its data time, which BlockFilter compares with the presenter's last recorded
 * value.
 */
package unnamed;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.model.FitAccount;
import cn.dalrerel.bong.model.FitWeightModel;

import rx.functions.Func1;

public final class SourceMapper implements Func1<Object, Long> {
    
    final HomeFragmentPresenter presenter;
    
    public SourceMapper(HomeFragmentPresenter presenter) {
        this.presenter = presenter;
    }
    
    @Override
    public Long call(Object o) {
        // The input value is ignored.
        FitAccount account = BongApp.getComponent().getFitAccountManager()
                .getAdminAccount();

        FitWeightModel model = BongApp.getComponent()
                .getFitWeightRepository().getLatestBeforeTime(account.getId(), System.currentTimeMillis());

        if (model != null) {
            return model.getDataTime();
        } else {
            // With no record the result is 0, which still differs from the presenter's starting
            // -1, so the first check passes.
            return 0L;
        }
    }
}
