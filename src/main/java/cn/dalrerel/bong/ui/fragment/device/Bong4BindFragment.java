/*
 * Binds the BONG_4 model through the Bong3HRBindFragment flow, keeping its profile and display
 * chain but adding one step before the screen settings. That step looks up the user's RunTrainer_1
 * level on an I/O thread. It tries the local sport summary table first and then the trainer API,
 * turns the level into a 1-based index and sends it to the band. Whatever that write returns, the
 * inherited syncScreenSettings runs next and finishes with runStep(100).
 */
package cn.dalrerel.bong.ui.fragment.device;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.db.DbSportSummeryDao;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.TrainerSum;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import unnamed.AlarmRequest;
import unnamed.BongModel;
import unnamed.CommandEncoder;
import unnamed.DbSportSummery;
import unnamed.ResponseCallback;
import unnamed.SportType;

public class Bong4BindFragment extends Bong3HRBindFragment {
  public static Bong4BindFragment newInstance(String bindAddress,
      Fragment targetFragment, int requestCode) {
    Bundle args = new Bundle();
    Bong4BindFragment fragment = new Bong4BindFragment();
    fragment.setTargetFragment(targetFragment, requestCode);
    args.putString("bong_x2_bind", bindAddress);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void initViews() {
    tvIsEnsure.setText(getString(2131230861));
    ivProductImg.setImageResource(2130838046);
    tvBindTitle.setText(getString(2131230848));
    ivBongxShock.setVisibility(View.GONE);
  }

  @Override
  protected String getPid() {
    return BongModel.BONG_4.getPid();
  }

  @Override
  protected BongModel getProductType() {
    return BongModel.BONG_4;
  }

  /**
   * Always reaches the inherited step. An error thrown anywhere in the lookup sends index 1, and
   * both outcomes of the index write call super.syncScreenSettings.
   */
  @Override
  protected final void syncScreenSettings() {
    Subscription subscription = Observable
        .just(SportType.RunTrainer_1.getTypeInt())
        .subscribeOn(Schedulers.io())
        .map(new Func1<Integer, DbSportSummery>() {
          @Override
          public DbSportSummery call(Integer type) {
            // Runs on the I/O scheduler and takes the first stored summary of the RunTrainer_1
            // type. When there is none it returns null, which RxJava 1 passes on to the next map.
            List<DbSportSummery> summeries = BongApp.getComponent()
                .getSportSummeryDao().queryBuilder()
                .where(DbSportSummeryDao.Properties.sportType.eq(type)).build()
                .forCurrentThread().list();
            return summeries.size() == 0 ? null : summeries.get(0);
          }
        })
        .map(new Func1<DbSportSummery, Integer>() {
          @Override
          public Integer call(DbSportSummery summery) {
            // The level starts at the RunTrainer_1 type value itself, so when neither source has a
            // level the index comes out as 1.
            Integer level = SportType.RunTrainer_1.getTypeInt();
            if (summery == null) {
              // The network call blocks, which is acceptable because this map still runs on the
              // I/O thread.
              TrainerSum sum = fetchTrainerSum();
              if (sum != null) {
                level = sum.getCurrentLevel();
              }
            } else {
              level = summery.currentLevel;
            }
            // The index counts levels from RunTrainer_1's type value. A level equal to it gives 1,
            // a level two above it gives 3, and anything below it is raised to 1.
            int index = level - SportType.RunTrainer_1.getTypeInt() + 1;
            if (index <= 0) {
              index = 1;
            }
            return index;
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
                new Subscriber<Integer>() {
          @Override
          public void onCompleted() {
          }

          @Override
          public void onError(Throwable e) {
            // Any failure in the lookup falls back to index 1 and still continues to the inherited
            // screen settings.
            BongApp.getComponent().getBleManager().enqueue(new
                AlarmRequest(CommandEncoder.buildIndexCommand(1),
                new ResponseCallback() {
                  @Override
                  public void onReceive(byte[] bytes) {
                    Bong4BindFragment.super.syncScreenSettings();
                  }

                  @Override
                  public void onError(Exception e) {
                    Bong4BindFragment.super.syncScreenSettings();
                  }

                  @Override
                  public void onComplete() {
                  }
                }));
          }

          @Override
          public void onNext(Integer number) {
            // Runs on the main thread after observeOn; reply and error of the index write continue
            // the same way.
            BongApp.getComponent().getBleManager().enqueue(new
                AlarmRequest(CommandEncoder.buildIndexCommand(number),
                new ResponseCallback() {
                  @Override
                  public void onReceive(byte[] bytes) {
                    Bong4BindFragment.super.syncScreenSettings();
                  }

                  @Override
                  public void onError(Exception e) {
                    Bong4BindFragment.super.syncScreenSettings();
                  }

                  @Override
                  public void onComplete() {
                  }
                }));
          }
        });
    // Kept in the base class's composite subscription so it can be released along with the
    // fragment's other subscriptions.
    getCompositeSubscription().add(subscription);
  }

  /**
   * Blocking Retrofit call. It returns null for a non-2xx response, a null body, a body that
   * reports no success, or an IOException. Any other exception reaches the subscriber's onError,
   * which sends index 1.
   */
  private static TrainerSum fetchTrainerSum() {
    Call<BaseModel<TrainerSum>> requestCall;
    requestCall = BongApp.getComponent().getApi().getTrainerSum(new LoginedParams());
    try {
      Response<BaseModel<TrainerSum>> response = requestCall.execute();
      if (response.isSuccessful()) {
        BaseModel<TrainerSum> baseModel = response.body();
        if (baseModel != null && baseModel.success()) {
          return baseModel.getResult();
        }
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    return null;
  }
}
