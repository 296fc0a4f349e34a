/*
 * Pairs a presenter with a single load call and a view that reports its current date, shows a date
 * label and receives DomainBase blocks.
 */
package unnamed;

import cn.dalrerel.bong.domain.DomainBase;

import java.util.List;

public interface DateContract {

    interface Presenter extends BasePresenter {
        void load();
    }

    interface View extends BaseView<Presenter>{
        void onDateChange(String dateLabel);

        long getCurrentDate();

        void onLoadBlockResult(List<DomainBase> block);
    }

}
