/*
 * Saves a successful server fit-data response into the fit-weight repository, sorted newest first
 * by DataTimeComparator, then emits null; HomePresenter.load merges this stream with the block
 * download.
 */
package unnamed;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.FitServerDataModel;
import cn.dalrerel.bong.model.FitWeightModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.functions.Func1;

final class FitDataMapper implements Func1 {
	final HomePresenter presenter;

	FitDataMapper(HomePresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public Object call(Object o) {
		BaseModel baseModel = (BaseModel) o;
		if ((baseModel != null) && baseModel.success()) {
			FitServerDataModel dataModel = (FitServerDataModel) baseModel.getResult();
			// Sorts a new list, so the order of the response model's own list is left as it was.
			final List<FitWeightModel> fitWeightModelList = new ArrayList<>(dataModel.getBongFitDatas());
			Collections.sort(fitWeightModelList, new DataTimeComparator(this));
			BongApp.getComponent().getFitWeightRepository().saveAll(fitWeightModelList, false);
		}
		return null;
	}

}
