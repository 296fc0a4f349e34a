/*
 * Reads and writes weight records for each fit user in the FitWeight table, converting between
 * stored FitWeight rows and FitWeightModel objects. Reads run greenDAO queries bound to the
 * calling thread and return null when nothing matches. Writes use insert-or-replace and may also
 * push the models to the server. The upload runs on the io scheduler and delivers on the Android
 * main thread, so a save returns before any upload finishes.
 */
package unnamed;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.db.FitWeightDao;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.FitWeightModel;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class FitWeightRepository {

    public FitWeightDao dao;

    public FitWeightRepository(FitWeightDao dao) {
        this.dao = dao;
    }

    /**
     * Returns the records for one fit user between start and end, newest first, with both ends
     * included as in SQL BETWEEN. It returns null, not an empty list, when no record matches.
     */
    public final List<FitWeightModel> listByTimeRange(int bongFitId, long start, long end) {
        List<FitWeightModel> weightModels = null;
        List<FitWeight> list = dao.queryBuilder()
            .where(FitWeightDao.Properties.FitId.eq(bongFitId))
            .where(FitWeightDao.Properties.Time.between(start, end))
            .orderDesc(FitWeightDao.Properties.Time)
            .build().forCurrentThread().list();
        if (list != null && list.size() > 0) {
            weightModels = new ArrayList<>(list.size());
            for (FitWeight fitWeight : list) {
                FitWeightModel weightModel = new FitWeightModel();
                weightModel = weightModel.copyModel(fitWeight);
                weightModels.add(weightModel);
            }
        }
        return weightModels;
    }

    /**
     * Returns the newest record at or before latestTime for the user, or null. A record stamped
     * exactly at latestTime qualifies, because the filter is less-or-equal.
     */
    public final FitWeightModel getLatestBeforeTime(int fitId, long latestTime) {
        new StringBuilder("getFitWeightModelByTime: fitId = ").append(fitId)
            .append(", time = ")
            .append(DateUtils.format(latestTime));
        FitWeightModel weightModel = null;
        List<FitWeight> list = dao.queryBuilder()
            .where(FitWeightDao.Properties.FitId.eq(fitId))
            .where(FitWeightDao.Properties.Time.le(latestTime))
            .orderDesc(FitWeightDao.Properties.Time)
            .limit(1)
            .build()
            .forCurrentThread()
            .list();
        if (list != null && list.size() > 0) {
            weightModel = new FitWeightModel().copyModel(list.get(0));
        }
        return weightModel;
    }

    /**
     * Returns the newest record for the user whatever its time, or null when the user has no
     * records.
     */
    public final FitWeightModel getLatest(int fitId) {
        FitWeightModel weightModel = null;
        List<FitWeight> list = dao.queryBuilder()
            .where(FitWeightDao.Properties.FitId.eq(fitId))
            .orderDesc(FitWeightDao.Properties.Time)
            .limit(1)
            .build()
            .forCurrentThread()
            .list();
        if (list != null && list.size() > 0) {
            weightModel = new FitWeightModel().copyModel(list.get(0));
        }
        return weightModel;
    }

    /**
     * Stores the whole batch in one transaction; a null or empty list does nothing, not even an
     * upload.
     */
    public final void saveAll(List<FitWeightModel> list, boolean upload) {
        if (list != null && list.size() > 0) {
            List<FitWeight> fitWeightList = new ArrayList<>(list.size());
            for (FitWeightModel weightModel : list) {
                fitWeightList.add(weightModel.copyDbModel());
            }
            dao.insertOrReplaceInTx(fitWeightList);
            if (upload) {
                uploadToServer(list);
            }
        }
    }

    public final void save(FitWeightModel saveModel, boolean upload) {
        if (saveModel != null) {
            new StringBuilder("saveFitWeightModel: saveModel = ").append(
                DateUtils.format(saveModel.getDataTime()))
                .append(", isUpload = ")
                .append(upload);
            dao.insertOrReplace(saveModel.copyDbModel());
            // Marks the shared app state after the local write, whether or not an upload follows.
            AppState.getInstance().isUpdateload = true;
            // A model with bongFitUserId 0 is stored locally but not uploaded.
            if (upload && saveModel.getBongFitUserId() != 0) {
                List<FitWeightModel> list = new ArrayList<>();
                list.add(saveModel);
                uploadToServer(list);
            }
        }
    }

    /**
     * Sends only the models whose bongFitUserId is above zero, as one JSON array in the
     * bongFitDatas parameter. If none qualify, the request still goes out with an empty array.
     */
    private void uploadToServer(List<FitWeightModel> list) {
        List<FitWeightModel> modelList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (FitWeightModel model : list) {
                if (model.getBongFitUserId() > 0) {
                    modelList.add(model);
                }
            }
        }
        LoginedParams loginedParams = new LoginedParams();
        loginedParams.append("bongFitDatas", new Gson().toJson(modelList));
        // Nothing here waits for the upload or reports its outcome to the caller; the local rows
        // are already written.
        BongApp.getComponent()
            .getApi()
            .putFitData(loginedParams)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<BaseModel<String>>() {
                @Override public void onCompleted() {
                }

                @Override public void onError(Throwable e) {
                }

                @Override public void onNext(BaseModel<String> stringBaseModel) {
                    new StringBuilder("updateToServer onNext: stringBaseModel = ").append(
                        stringBaseModel);
                }
            });
    }
}
