/*
 * Pulls the scale's weight records for a time window from the connected device and stores them per
 * fit account. sync checks that the user is bound, picks the window from the stored last sync time
 * or the past seven days, and sends one range query. The replies are parsed on a computation
 * thread. Records are assigned to accounts by sub-id, or, for the newest unassigned one, by
 * closeness of weight, and are then saved. The count is reported on the main thread. A newest
 * record still without a user is kept aside as selectable data and signalled through onSynced.
 */
package unnamed;

import android.util.Log;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.model.FitAccount;
import cn.dalrerel.bong.model.FitWeightModel;
import cn.dalrerel.bong.model.User;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public final class FitWeightSync extends SyncTask {

  /**
   * Stored so the asynchronous callbacks report to the caller of the latest sync call. A second
   * sync before the first finishes redirects the first one's results.
   */
  SyncCallback callback;

  // First account whose last stored weight differs from the given weight by less than 3.
  private static FitAccount findAccountByWeight(final float weight) {
    final List<FitAccount> fitAccounts = BongApp.getComponent().getFitAccountManager().fitAccounts;
    for (int i = 0; i < fitAccounts.size(); i++) {
      final FitAccount fitAccount = fitAccounts.get(i);
      final FitWeightModel modelExisted = BongApp.getComponent()
          .getFitWeightRepository()
          .getLatest(fitAccount.getId());
      // Example: a latest stored weight of 63.5 matches a reading of 65.0 (difference 1.5), but
      // not 68.0, since a difference of exactly 3 fails the strict test. Accounts without a stored
      // weight are skipped, and list order decides among several close accounts.
      if (modelExisted != null && Math.abs(modelExisted.getWeight() - weight) < 3f) {
        return fitAccount;
      }
    }
    return null;
  }

  @Override public final void sync(final SyncCallback callback) {
    this.callback = callback;
    final User user = BongApp.getComponent().getUserManager().getUser();
    if (user == null || !user.isBindFit()) {
      callback.onUnbound();
      return;
    }

    // A stored time of 0 means no earlier sync, so the window falls back to the seven days before
    // now.
    long startTime = HawkStore.getFitSyncTime();
    final long endTime = System.currentTimeMillis();
    if (startTime == 0) {
      Calendar calendar = Calendar.getInstance();
      calendar.setTimeInMillis(endTime);
      calendar.add(Calendar.DATE, -7);
      startTime = calendar.getTimeInMillis();
    }

    // This holds only when the stored sync time lies in the future. Nothing is queried, and zero
    // records are reported.
    if (startTime > endTime) {
      callback.onResult(0);
      return;
    }

    // Clears the previously kept record before querying. It is set again only in onNext, when a
    // record without a user remains.
    HawkStore.setFitSelectData(null);
    new StringBuilder("syncHistoryData: startTime = ").append(DateUtils.formatTime(startTime))
        .append(", endTime = ")
        .append(DateUtils.formatTime(endTime));
    final int userId = BongApp.getComponent().getUserManager().getUser().getId();
    // The device query takes the user id and the window in seconds, hence both millisecond bounds
    // are divided by 1000.
    BongApp.getComponent()
        .getConnectionManager()
        .send(new MultiResponseRequest(
            CommandEncoder.buildRangeQueryCommand(userId, startTime / 1000, endTime / 1000),
            new MultiResponseCallback() {

              @Override public void onResult(final List<byte[]> rsp) {
                // The sync time advances on any reply, even an empty one, so the next window
                // starts from this moment.
                HawkStore.setFitSyncTime(System.currentTimeMillis());
                if (rsp == null || rsp.size() == 0) {
                  FitWeightSync.this.callback.onResult(0);
                  return;
                }
                Observable.just(rsp)
                    .subscribeOn(Schedulers.computation())
                    .map(new Func1<List<byte[]>, List<FitWeightModel>>() {

                      @Override public List<FitWeightModel> call(final List<byte[]> rsp) {

                        final List<FitWeightModel> list = new ArrayList<>();
                        FitWeightModel weightModel = null;
                        // Some records cannot be assigned directly: those with no user or no
                        // positive fit sub-id, and those whose sub-id matches no account. Of
                        // these, only the one with the latest data time is kept as a candidate;
                        // the others are discarded.
                        for (int i = 0; i < rsp.size(); i++) {
                          final FitWeightModel model =
                              FitWeightParser.parseFitWeightModel(rsp.get(i));
                          if (model.getUserId() == 0 || model.getBongFitUserId() <= 0) {
                            if (weightModel == null
                                || model.getDataTime() > weightModel.getDataTime()) {
                              weightModel = model;
                            }
                            continue;
                          }
                          final int id = model.getBongFitUserId();
                          final FitAccount account = BongApp.getComponent()
                              .getFitAccountManager()
                              .findBySubId(id);
                          if (account != null) {
                            // The device's sub-id is replaced by the local account id before the
                            // record is stored.
                            model.setBongFitUserId(account.getId());
                            list.add(model);
                          } else {
                            if (weightModel == null
                                || model.getDataTime() > weightModel.getDataTime()) {
                              weightModel = model;
                            }
                          }
                        }
                        // The candidate is appended last. When a weight match exists, its account
                        // and parent user are filled in. The next step relies on this position.
                        if (weightModel != null) {
                          final FitAccount fitAccount = findAccountByWeight(weightModel.getWeight());
                          if (fitAccount != null) {
                            weightModel.setBongFitUserId(fitAccount.getId());
                            weightModel.setUserId(fitAccount.getParentUserId());
                          }
                          list.add(weightModel);
                        }
                        return list;
                      }
                    })
                    .map(new Func1<List<FitWeightModel>, RxResult<Integer, FitWeightModel>>() {

                      @Override
                      public RxResult<Integer, FitWeightModel> call(final List<FitWeightModel>
                          results) {
                        RxResult<Integer, FitWeightModel> result = new RxResult<>();
                        FitWeightModel select = null;
                        if (results.size() > 0) {
                          // Only the last element can be the unassigned candidate. If its user id
                          // is still 0, it is removed from the list and passed on as the
                          // selectable record. The remaining records are saved, and their number
                          // is what the caller receives.
                          final FitWeightModel model = results.get(results.size() - 1);
                          if (model.getUserId() == 0) {
                            results.remove(results.size() - 1);
                            select = model;
                          }
                          BongApp.getComponent().getFitWeightRepository().saveAll(results, true);
                        }
                        result.one = results.size();
                        result.two = select;
                        return result;
                      }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<RxResult<Integer, FitWeightModel>>() {

                      @Override public void onCompleted() {

                      }

                      // A parse or save failure is reported as zero records. onFailed is used only
                      // for errors from the device request.
                      @Override public void onError(final Throwable e) {
                        Log.e("SyncFitService_helper", "onError: ", e);
                        FitWeightSync.this.callback.onResult(0);
                      }

                      @Override
                      public void onNext(final RxResult<Integer, FitWeightModel> result) {
                        new StringBuilder("onNext: result = ").append(result);
                        FitWeightSync.this.callback.onResult(result.one);
                        // Only a leftover unassigned record is stored for selection, and onSynced
                        // follows onResult only in that case.
                        if (result.two != null) {
                          HawkStore.setFitSelectData(result.two);
                          FitWeightSync.this.callback.onSynced();
                        }
                      }
                    });
              }

              @Override public void onPacket(final byte[] rsp) {
              }

              @Override public void onError(final Exception error) {
                FitWeightSync.this.callback.onFailed();
              }

              @Override public void onComplete() {

              }
            }), null);
  }
}
