/*
 * Declares the weight view and presenter. The presenter returns hourly and daily weights by group
 * id, throwing IOException, and the goal weight.
 */
package unnamed;

import cn.dalrerel.bong.model.HourlyWeight;
import cn.dalrerel.bong.model.WeightInfo;

import java.io.IOException;
import java.util.List;

public interface WeightContract {

    interface WeightView extends BaseView<WeightPresenterContract> {

    }

    interface WeightPresenterContract extends BasePresenter {

        HourlyWeight getHourlyWeight(int groupId) throws IOException;

        List<WeightInfo> getDailyWeights(int startGroupId, int endGroupId) throws IOException;

        float getGoalWeight();
    }
}
