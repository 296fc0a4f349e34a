/*
 * Shows the totals for one sport type, with subclasses supplying the type and the texts built from
 * summary. When the activity is created, the summary is read from the local database on an IO
 * thread and rendered. It is then fetched from the server, stored with insertOrReplace and
 * rendered again. For GPS sport types the fragment checks the GPS provider: when it is off, it
 * offers the location settings; otherwise it starts the manual sport service with command 2 and
 * collects its satellite counts. A click on the calorie text publishes the touch point and the
 * sport type, after a weak-signal dialog when fewer than four satellites are in use; destroying
 * the view stops the service.
 */
package cn.dalrerel.bong.sport.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Point;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.db.DbSportSummeryDao;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.SportSum;
import cn.dalrerel.bong.sport.ManualSportService;
import cn.dalrerel.bong.ui.fragment.BaseFragment;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.maps.MapsInitializer;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import unnamed.DbSportSummery;
import unnamed.DebouncedClickListener;
import unnamed.EventTracker;
import unnamed.FragmentSportsSumBinding;
import unnamed.IntegerBus;
import unnamed.PointBus;
import unnamed.SignalBus;
import unnamed.SportType;

public abstract class BaseSportSumFragment extends BaseFragment {
  protected FragmentSportsSumBinding binding;
  /**
   * Latest summary for this type. It is null when no cached row exists, and the text builders read
   * it.
   */
  protected DbSportSummery summary;
  /**
   * Number of satellites in the current fix, as posted by the service. It stays -1 until the first
   * count arrives, which skips the weak-signal check.
   */
  protected int satelliteCount = -1;
  private LocationManager locationManager;
  /**
   * Screen coordinates of the last press on the calorie text; publishSelection sends them.
   */
  Point touchPoint = new Point();

  /**
   * The type selects the stored row, the API parameter and the tracked event.
   */
  protected abstract SportType getSportType();

  /**
   * Called on the main thread after each summary update; summary may be null the first time.
   */
  protected abstract CharSequence buildAutofitText();

  protected abstract CharSequence buildTimeText();

  protected abstract CharSequence buildPaceText();

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
          savedInstanceState) {
    // Binds this fragment as sumFragment so the layout can reach it.
    this.binding = DataBindingUtil.inflate(inflater, 2130968803, container, false);
    this.binding.sumFragment = this;
    return this.binding.getRoot();
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    this.binding.calorieText.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public final boolean onTouch(View v, MotionEvent e) {
        // Only presses are recorded, as the view's screen position plus the touch offset; a view
        // at (100, 400) with a touch at (20, 30) gives (120, 430).
        switch (e.getActionMasked()) {
          case MotionEvent.ACTION_DOWN:
            int tx = (int) e.getX();
            int ty = (int) e.getY();
            int[] locations = new int[2];
            v.getLocationOnScreen(locations);
            int x = locations[0];
            int y = locations[1];
            touchPoint.set(tx + x, ty + y);
            break;
          default:
            break;
        }
        // Returning false leaves the event unconsumed, so the click listener still fires.
        return false;
      }
    });
    this.binding.calorieText.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View v) {
        BongApp.getComponent().getUserManager();
        if (TextUtils.equals("international", "prod")) {
          switch (MapsInitializer.initialize(getActivity())) {
            case ConnectionResult.SUCCESS:
              if (satelliteCount != -1 && satelliteCount < 4) {
                showWeakGpsDialog();
              } else {
                publishSelection();
              }
              break;
            default:
              AlertDialog dialog = new AlertDialog.Builder(BaseSportSumFragment.this.getActivity(), 2131362072)
                      .setMessage(2131231314)
                      .setPositiveButton(2131231045, new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                          if (satelliteCount != -1 && satelliteCount < 4) {
                            showWeakGpsDialog();
                          } else {
                            publishSelection();
                          }
                        }
                      })
                      .create();
              dialog.show();
              break;
          }
        } else {
          // With fewer than four satellites in the fix, the weak-signal dialog is shown first; an
          // unknown count (-1) publishes directly.
          if (satelliteCount != -1 && satelliteCount < 4) {
            showWeakGpsDialog();
          } else {
            publishSelection();
          }
        }
      }
    });
    this.binding.settingsIcon.setOnClickListener(new DebouncedClickListener() {
      @Override
      public final void onSafeClick(View v) {
        // Goes back and records a back event tagged with the sport type id.
        BaseSportSumFragment.this.back();
        EventTracker.trackSportEvent(getSportType().getTypeInt(), "back");
      }
    });


    // The pipeline starts on an IO thread, with the sport type id as its value.
    Subscription subscription = Observable.just(this.getSportType().getTypeInt())
            .subscribeOn(Schedulers.io())
            .map(new Func1<Integer, DbSportSummery>() {
              @Override
              public DbSportSummery call(Integer integer) {
                List<DbSportSummery> list = BongApp.getComponent()
                        .getSportSummeryDao()
                        .queryBuilder()
                        .where(DbSportSummeryDao.Properties.sportType.eq(getSportType().getTypeInt()))
                        .build()
                        .forCurrentThread()
                        .list();
                // An empty result maps to null; otherwise the first matching row is used.
                return list.size() == 0 ? null : list.get(0);
              }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .map(new Func1<DbSportSummery, DbSportSummery>() {
              @Override
              public DbSportSummery call(DbSportSummery dbSportSummery) {
                // Runs on the main thread and renders the cached summary, even when it is null,
                // before the network call.
                summary = dbSportSummery;
                binding.autofitText.setText(buildAutofitText());
                binding.timeText.setText(buildTimeText());
                binding.paceText.setText(buildPaceText());
                return dbSportSummery;
              }
            })
            .observeOn(Schedulers.io())
            .flatMap(new Func1<DbSportSummery, Observable<BaseModel<SportSum>>>() {
              @Override
              public Observable<BaseModel<SportSum>> call(DbSportSummery dbSportSummery) {
                LoginedParams loginedParams = new LoginedParams();
                loginedParams.append("type", String.valueOf(getSportType().getTypeInt()));
                return BongApp.getComponent().getApi().getSportSum(loginedParams);
              }
            })
            .map(new Func1<BaseModel<SportSum>, DbSportSummery>() {
              @Override
              public DbSportSummery call(BaseModel<SportSum> sportSumBaseModel) {
                DbSportSummery fetchedSummary = null;
                // A successful response is copied into a new row and written with insertOrReplace;
                // a failed one yields null.
                if (sportSumBaseModel.success()) {
                  SportSum sportSum = sportSumBaseModel.getResult();

                  fetchedSummary = new DbSportSummery();
                  fetchedSummary.calories = sportSum.getCalories();
                  fetchedSummary.distances = sportSum.getDistances();
                  fetchedSummary.duration = sportSum.getDuration();
                  fetchedSummary.sportType = getSportType().getTypeInt();
                  fetchedSummary.steps = sportSum.getSteps();
                  fetchedSummary.times = sportSum.getTimes();
                  BongApp.getComponent().getSportSummeryDao().insertOrReplace(fetchedSummary);
                }
                return fetchedSummary;
              }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<DbSportSummery>() {
              @Override
              public void onCompleted() {

              }

              @Override
              public void onError(Throwable e) {
                // Errors from the query or the request are only logged, and the screen keeps
                // whatever it last rendered.
                Log.e("BaseSportSumFragment", "onError: ", e);
              }

              @Override
              public void onNext(DbSportSummery fetchedSummary) {
                // A null result leaves the cached summary on screen.
                if (fetchedSummary != null) {
                  summary = fetchedSummary;
                  binding.autofitText.setText(buildAutofitText());
                  binding.timeText.setText(buildTimeText());
                  binding.paceText.setText(buildPaceText());
                }
              }
            });
    // Registered with the fragment's composite subscription.
    this.getCompositeSubscription().add(subscription);
    if (this.getSportType().hasGps()) {
      this.locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
      // With GPS off, the dialog offers the location settings or a dismiss. The sport starts only
      // when GPS is on now or is on after returning from the settings.
      if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), 2131362072);
        builder.setTitle(2131231315);
        builder.setMessage(this.getString(2131231316, this.getString(this.getSportType()
                .getLongNameRes())));
        builder.setPositiveButton(2131231770, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // The dialog can outlive the fragment, so clicks are ignored once it is detached or
            // its activity is finishing.
            if (!isAdded() || getActivity().isFinishing()) {
              return;
            }
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            // Request code 10 brings the return to onActivityResult, which rechecks the provider.
            startActivityForResult(intent, 10);
          }
        });
        builder.setNeutralButton(2131231004, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            if (!isAdded()) {
              return;
            }
            dialog.dismiss();
          }
        });
        builder.show();
      } else {
        startManualSport();
      }
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    Intent intent = new Intent(getActivity(), ManualSportService.class);
    // Stopping the service runs its onDestroy, which tears down the session.
    getActivity().stopService(intent);
  }

  /**
   * Lets the user publish despite the weak signal, or dismiss the dialog and publish nothing.
   */
  final void showWeakGpsDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), 2131362072);
    builder.setTitle(2131231317);
    builder.setMessage(getString(2131231318));
    builder.setPositiveButton(2131231790, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        publishSelection();
      }
    });
    builder.setNeutralButton(2131231004, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
      }
    });
    builder.show();
  }

  private void startManualSport() {
    // Subscribes before the service starts, so counts posted by it reach satelliteCount.
    Subscription subscription = IntegerBus.observe()
            .subscribe(new Action1<Integer>() {
              @Override
              public void call(Integer count) {
                new StringBuilder("call: ").append(count);
                satelliteCount = count;
              }
            });
    getCompositeSubscription().add(subscription);
    // Command 2 makes the service use an idle control and begin GPS recording without starting a
    // session.
    Intent intent = new Intent(getActivity(), ManualSportService.class);
    intent.putExtra("sport_command", 2);
    getActivity().startService(intent);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a return from the location settings with GPS now enabled starts the sport.
    // locationManager is set here because that request is made only in the GPS branch.
    if (requestCode == 10 && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
      startManualSport();
    }
  }


  final void publishSelection() {
    // Posts the press position first, then the sport type id as the signal.
    PointBus.post(touchPoint);
    SignalBus.post(getSportType().getTypeInt());
  }

}
