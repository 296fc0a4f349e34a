/*
 * Base screen that shows the stored totals for one sport and lets the user start recording it.
 * onCreateView inflates and binds the layout. onActivityCreated then wires the title bar and start
 * button and launches a query that first shows the locally stored summary, then replaces it with
 * one fetched from the server. For GPS sports it also checks the GPS provider before starting the
 * background sport service. Subclasses supply the sport type and the three display strings,
 * reading the shared sportSummary field, while gpsStatus, fed by the GPS subscription, decides
 * whether starting needs a confirmation.
 */
package cn.dalrerel.bong.ui.fragment.sports;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.db.DbSportSummeryDao;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.SportSum;
import cn.dalrerel.bong.sport.ManualSportService;
import cn.dalrerel.bong.ui.activity.CommonActivity;
import cn.dalrerel.bong.ui.fragment.BaseFragment;
import cn.dalrerel.bong.ui.view.IconTextView;

import com.rqg.common.R;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import unnamed.GpsStatusSource;
import unnamed.SportSummary;
import unnamed.SportType;

public abstract class BaseSportSumFragment extends BaseFragment {

  @Bind(R.id.title_left) IconTextView mTitleLeft;
  @Bind(R.id.title_right) IconTextView mTitleRight;
  @Bind(R.id.title) TextView mTitle;

  @Bind(R.id.tv_top_value) TextView mTopValue;
  @Bind(R.id.tv_top_tip) TextView mTopTip;

  @Bind(R.id.tv_left_value) TextView mLeftValue;
  @Bind(R.id.tv_left_tip) TextView mLeftTip;

  @Bind(R.id.tv_right_value) TextView mRightValue;
  @Bind(R.id.tv_right_tip) TextView mRightTip;

  @Bind(R.id.bt_start_sport) Button mStartSport;

  /**
   * Null before the local query returns and when no local row exists for this sport; a successful
   * server reply overwrites it.
   */
  protected SportSummary sportSummary;
  private LocationManager locationManager;
  /**
   * Holds the last value from GpsStatusSource and stays -1 until the first value arrives, which
   * the start button treats as no reading.
   */
  protected int gpsStatus = -1;

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // Binding here, before onActivityCreated runs, is what lets the later code use the @Bind
    // fields.
    View contentView = inflater.inflate(2130968727, container, false);
    ButterKnife.bind(this, contentView);
    return contentView;
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    mTitleLeft.setText(2131166081);
    mTitleRight.setVisibility(View.INVISIBLE);
    mTitleLeft.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        goBack();
      }
    });

    mStartSport.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Only a received status below 4 asks for confirmation: with gpsStatus 2 the dialog
        // appears, while with -1 or 4 recording starts at once.
        boolean shouldStopSportImmediacy = false;
        if (gpsStatus != -1 && gpsStatus < 4) {
          shouldStopSportImmediacy = true;
        }
        if (shouldStopSportImmediacy) {
          final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
          builder.setTitle(2131165481);
          builder.setMessage(getString(2131165482));
          builder.setPositiveButton(2131165415, new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
              // Stops the background service before opening the recording screen, which gets the
              // sport type as an int extra, then finishes this activity so back does not return
              // here.
              stopSportService();
              Intent recordingIntent = new Intent();
              recordingIntent.putExtra("sport_type",
                  getSportType().getTypeInt());
              CommonActivity.startFragment(getActivity(), "bong_sport_recording",
                  recordingIntent);
              getActivity().finish();
            }
          });
          builder.setNeutralButton(2131165370, new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
            }
          });
          builder.show();
        } else {
          stopSportService();
          Intent recordingIntent = new Intent();
          recordingIntent.putExtra("sport_type",
              getSportType().getTypeInt());
          CommonActivity.startFragment(getActivity(), "bong_sport_recording",
              recordingIntent);
          getActivity().finish();
        }
        // Runs on every click for the two GPS sports, even when the dialog above is showing and
        // not yet answered.
        switch (getSportType()) {
          case GpsCycle:
            trackEvent("cycle_startbtn");
            break;
          case GpsRun:
            trackEvent("running_startbtn");
            break;
          default:
            break;
        }
      }
    });

    setStatusBarColor(2131558436);

    // The chain hops threads: the local query runs on io, its result is drawn on the main thread,
    // the server call and database write run on io again, and the final summary is drawn on the
    // main thread.
    Subscription querySub = Observable.just(getSportType().getTypeInt())
        .subscribeOn(Schedulers.io())
        .map(new Func1<Integer, SportSummary>() {
          @Override public SportSummary call(Integer integer) {
            List<SportSummary> list = BongApp.getInstance()
                .getSportSummaryDao()
                .queryBuilder()
                .where(DbSportSummeryDao.Properties.sportType.eq(getSportType().getTypeInt()))
                .build()
                .forCurrentThread()
                .list();
            // Only the first row matching this sport type is used; when there is none, null is
            // passed on, which RxJava 1 map permits.
            SportSummary sportSummary = list.size() == 0 ? null : list.get(0);
            return sportSummary;
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .map(new Func1<SportSummary, SportSummary>() {
          @Override public SportSummary call(SportSummary sportSummary) {
            BaseSportSumFragment.this.sportSummary = sportSummary;

            // Shows the local totals, or the subclasses' dashes when the summary is null, before
            // the network answers.
            mTopValue.setText(getTopValue());
            mLeftValue.setText(getLeftValue());
            mRightValue.setText(getRightValue());
            return sportSummary;
          }
        })
        .observeOn(Schedulers.io())
        .flatMap(new Func1<SportSummary, Observable<BaseModel<SportSum>>>() {
          // The local summary is ignored here; the request carries only the sport type.
          @Override public Observable<BaseModel<SportSum>> call(SportSummary sportSummary) {
            LoginedParams params = new LoginedParams();
            params.append("type", String.valueOf(getSportType().getTypeInt()));
            return BongApp.getComponent().getApi().getSportSum(params);
          }
        })
        .map(new Func1<BaseModel<SportSum>, SportSummary>() {
          @Override public SportSummary call(BaseModel<SportSum> sportSumBaseModel) {
            // A successful reply is saved with insertOrReplace so the next visit shows it from the
            // table first; an unsuccessful one yields null, which onNext skips, leaving the local
            // figures on screen.
            if (sportSumBaseModel.success()) {
              SportSum data = sportSumBaseModel.getResult();
              SportSummary summary = new SportSummary();
              summary.calories = data.getCalories();
              summary.distances = data.getDistances();
              summary.duration = data.getDuration();
              summary.sportType = getSportType().getTypeInt();
              summary.steps = data.getSteps();
              summary.times = data.getTimes();
              BongApp.getComponent().getSportSummeryDao().insertOrReplace(summary);
              return summary;
            }
            return null;
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<SportSummary>() {
          @Override public void onCompleted() {

          }

          @Override public void onError(Throwable e) {
            // A failure anywhere in the chain, database or network, ends it here and is only
            // logged, so the screen keeps whatever it already showed.
            Log.e("BaseSportSumFragment", "onError: ", e);
          }

          @Override public void onNext(SportSummary sportSummary) {
            if (sportSummary != null) {
              //更新显示数据
              BaseSportSumFragment.this.sportSummary = sportSummary;
              mTopValue.setText(getTopValue());
              mLeftValue.setText(getLeftValue());
              mRightValue.setText(getRightValue());
            }
          }
        });
    getSubscriptions().add(querySub);
    // Only GPS sports touch the location manager or start the sport service from this screen.
    if (getSportType().hasGps()) {
      locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
      if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(2131165479);
        builder.setMessage(
            getString(2131165480, getString(getSportType().getLongNameRes())));
        // Opens the location settings with request code 10, which onActivityResult matches so it
        // can check the provider again.
        builder.setPositiveButton(2131165745, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, 10);
          }
        });
        // Dismissing leaves the service unstarted and gpsStatus at -1.
        builder.setNeutralButton(2131165370, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
          }
        });
        builder.show();
      } else {
        startSportService();
      }
    }
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Stops the service started in startSportService so it does not keep running after this view
    // is destroyed.
    stopSportService();
  }

  private void startSportService() {
    // Each status value overwrites gpsStatus, which the start button reads; the subscription joins
    // the query's in the fragment's subscription set.
    Subscription gpsSub = GpsStatusSource.observe().subscribe(new Action1<Integer>() {
      @Override public void call(Integer integer) {
        new StringBuilder("call: ").append(integer);
        gpsStatus = integer;
      }
    });
    getSubscriptions().add(gpsSub);
    Intent sportIntent = new Intent(getActivity(), ManualSportService.class);
    sportIntent.putExtra("sport_command", 2);
    getActivity().startService(sportIntent);
  }

  /**
   * Also called when the service was never started, as onDestroyView and the start button do for
   * non-GPS sports.
   */
  final void stopSportService() {
    Intent sportIntent = new Intent(getActivity(), ManualSportService.class);
    getActivity().stopService(sportIntent);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    new StringBuilder("onActivityResult() called with: "
        + "requestCode = ["
        + requestCode
        + "], resultCode = ["
        + resultCode
        + "], data = ["
        + data
        + "]");
    super.onActivityResult(requestCode, resultCode, data);
    // The settings screen returns no useful result, so the provider is checked directly; if the
    // user left GPS off, the service stays unstarted. locationManager is always set before request
    // 10 is sent.
    if (requestCode == 10) {
      if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
        startSportService();
      }
    }
  }

  /**
   * Used for the database filter, the server request, the recording extra, the GPS check and event
   * tracking.
   */
  protected abstract SportType getSportType();

  /**
   * Each value getter must cope with a null sportSummary, since all three run before any summary
   * is loaded and again when none exists.
   */
  protected abstract CharSequence getTopValue();

  protected abstract CharSequence getLeftValue();

  protected abstract CharSequence getRightValue();
}
