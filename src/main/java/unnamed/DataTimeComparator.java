/*
 * Orders FitWeightModel items newest first by subtracting lhs data time from rhs, so lhs 100
 * against rhs 200 returns 100.
 */
package unnamed;

import cn.dalrerel.bong.model.FitWeightModel;

import java.util.Comparator;

final class DataTimeComparator implements Comparator {
	final FitDataMapper mapper;

	DataTimeComparator(FitDataMapper mapper) {
		this.mapper = mapper;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return (int) (((FitWeightModel) rhs).getDataTime() - ((FitWeightModel) lhs).getDataTime());
	}
}
