/*
 * Shows the running-training progress card. It loads the locally cached RunTrainer_1 summary on an
 * io thread and fills the views on the main thread. It then asks the server for fresh totals,
 * writes them to the cache on an io thread and fills the views again on the main thread. Both
 * passes update trainLevel and allFinished, which the start text passes on to the training content
 * screen. A one-shot stored flag or the settings icon opens an info dialog that hides the content
 * until it is dismissed.
 */
package cn.dalrerel.bong.sport.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.db.DbSportSummeryDao;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.TrainerSum;
import cn.dalrerel.bong.ui.activity.CommonActivity;
import cn.dalrerel.bong.ui.fragment.BaseFragment;
import cn.dalrerel.bong.ui.view.IconTextView;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import unnamed.DbSportSummery;
import unnamed.EventTracker;
import unnamed.FragmentSportsRunTrainBinding;
import unnamed.HawkUtil;
import unnamed.SpanUtil;
import unnamed.SportType;

public class RunningTrainFragment extends BaseFragment {
    /**
     * Created in onCreateView and used by every later step, so onActivityCreated and the Rx
     * callbacks rely on it being set.
     */
    FragmentSportsRunTrainBinding binding;
    /**
     * Starts at 1 to match the default progress until the cache or the server supplies the level.
     */
    int trainLevel = 1;
    /**
     * Mirrors a duration value of 1 from the last summary loaded; false until then.
     */
    boolean allFinished = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
        Bundle savedInstanceState) {
        // Inflated with a null parent and attachToRoot false, so the fragment manager attaches the
        // root view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sports_run_train, null,
            false);
        // Exposes this fragment to the layout's binding expressions.
        binding.setRunningTrainFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        binding.iconImage.setImageResource(R.drawable.icon_home_run);
        binding.goalText.setText(R.string.sport_target);
        binding.titleText.setText(R.string.sport_duration);
        binding.distanceText.setText(R.string.distance);
        binding.calorieText.setText(R.string.diagnosis_column_calorie);
        binding.timeText.setText(R.string.sport_default_time);

        // The flag is removed before the dialog opens, so the dialog opens automatically only once
        // each time the flag is set.
        if (HawkUtil.getOrDefault("hawk_run_train", false)) {
            HawkUtil.remove("hawk_run_train");
            binding.contentLayout.setVisibility(View.GONE);
            showTrainDialog();
        }

        // Show the cached summary first, then refresh it from the server and cache the result.
        Subscription subscription = Observable.just(SportType.RunTrainer_1.getTypeInt())
            .subscribeOn(Schedulers.io())
            .map(new Func1<Integer, DbSportSummery>() {
                @Override
                public DbSportSummery call(Integer typeInt) {
                    // forCurrentThread gives a greenDAO query bound to the io thread that runs
                    // this map.
                    List<DbSportSummery> list = BongApp.getComponent().getSportSummeryDao().queryBuilder().where
                        (DbSportSummeryDao.Properties.sportType.eq(typeInt)).build()
                        .forCurrentThread().list();
                    // An empty cache maps to null; the later steps pass it along and the next map
                    // falls back to placeholders.
                    return list.size() == 0 ? null : list.get(0);
                }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .map(new Func1<DbSportSummery, DbSportSummery>() {
                @Override
                public DbSportSummery call(DbSportSummery detailData) {
                    if (detailData != null) {
                        binding.autofitText.setText(String.format(Locale.getDefault(), "%.2f",
                            detailData.distances.floatValue() / 1000f));
                        binding.subtitleText.setText(String.valueOf((int)(detailData
                            .calories.intValue() / 4.184f)));
                        binding.paceText.setText(SpanUtil.formatDuration(TimeUnit.SECONDS.toSeconds
                            (detailData.times)));
                        // The level number is the last character of the level name, so a name
                        // ending in "3" gives level 3. A name not ending in a digit would throw
                        // here and end the chain in onError before the server request.
                        String levelName = SportType.valueOf(detailData.currentLevel).getRunTrainLevel();
                        Integer level = Integer.valueOf(levelName.substring(
                            levelName.length() - 1));
                        binding.progressBar.setAchieveProgress(level);
                        binding.heartText.setText(levelName);
                        trainLevel = level;
                        // duration holds the server's all-finished value parsed to an int; 1 hides
                        // speedText.
                        allFinished = detailData.duration == 1;
                        binding.speedText.setVisibility(allFinished ? View.GONE : View.VISIBLE);
                    } else {
                        binding.autofitText.setText("-");
                        binding.subtitleText.setText("-");
                        binding.paceText.setText("-");
                        binding.progressBar.setAchieveProgress(1);
                        binding.heartText.setText(SportType.RunTrainer_1.getRunTrainLevel());
                        trainLevel = 1;
                        allFinished = false;
                    }
                    return detailData;
                }
            })
            .observeOn(Schedulers.io())
            .flatMap(new Func1<DbSportSummery, Observable<BaseModel<TrainerSum>>>() {
                @Override
                public Observable<BaseModel<TrainerSum>> call(DbSportSummery detailData) {
                    LoginedParams params = new LoginedParams();
                    return BongApp.getComponent().getApi().getTrainerSumData(params);
                }
            })
            .map(new Func1<BaseModel<TrainerSum>, DbSportSummery>() {
                @Override
                public DbSportSummery call(BaseModel<TrainerSum> trainerSumBaseModel) {
                    DbSportSummery dbSportSummery = null;
                    // A failed response yields null, which onNext skips, so the cached values stay
                    // on screen.
                    if (trainerSumBaseModel.success()) {
                        TrainerSum trainerSum = trainerSumBaseModel.getResult();

                        dbSportSummery = new DbSportSummery();
                        dbSportSummery.sportType = SportType.RunTrainer_1.getTypeInt();
                        dbSportSummery.calories = trainerSum.getCalories();
                        dbSportSummery.distances = trainerSum.getDistance();
                        dbSportSummery.times = trainerSum.getTime();
                        dbSportSummery.currentLevel = trainerSum.getCurrentLevel();
                        // isAllFinished must parse as an int; a non-numeric value throws and the
                        // chain ends in onError without caching.
                        dbSportSummery.duration = Integer.parseInt(trainerSum.getIsAllFinished());
                        // The fresh summary is cached under the RunTrainer_1 type, which the next
                        // launch reads in the first map.
                        BongApp.getComponent().getSportSummeryDao().insertOrReplace
                            (dbSportSummery);
                    }
                    return dbSportSummery;
                }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<DbSportSummery>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // Any failure in the query, the request or the parsing ends here and is only
                    // logged; the views keep their last values.
                    Log.e("RunningTrainFragment", "onError: ", e);
                }

                @Override
                public void onNext(DbSportSummery detailData) {
                    // Repeats the cached-pass formatting, so both passes render the same way, but
                    // only when the server answered successfully.
                    if (detailData != null) {
                        binding.autofitText.setText(String.format(Locale.getDefault(), "%.2f",
                            detailData.distances.floatValue() / 1000f));
                        binding.subtitleText.setText(String.valueOf((int) (detailData.calories.intValue() / 4.184f)));
                        binding.paceText.setText(SpanUtil.formatDuration(TimeUnit.SECONDS.toSeconds
                            (detailData.times)));
                        String levelName = SportType.valueOf(detailData.currentLevel).getRunTrainLevel();
                        Integer level = Integer.valueOf(levelName.substring(
                            levelName.length() - 1));
                        binding.progressBar.setAchieveProgress(level);
                        binding.heartText.setText(levelName);
                        trainLevel = level;
                        allFinished = detailData.duration == 1;
                        binding.speedText.setVisibility(allFinished ? View.GONE : View.VISIBLE);
                    }
                }
            });
        // Registered with the subscription set held by BaseFragment instead of being kept in a
        // field.
        getCompositeSubscription().add(subscription);

        binding.timeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Passes the level and finished flag as they stand at click time, which are the
                // defaults if no data has loaded yet.
                bundle.putInt("run_train_content_level", trainLevel);
                bundle.putBoolean("run_train_all_finished", allFinished);
                intent.putExtras(bundle);
                onUmengEvent("training_all");
                CommonActivity.launchWithIntent(getActivity(), "bong_train_content", intent);
            }
        });

        binding.settingsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onUmengEvent("training_info");
                showTrainDialog();
            }
        });
    }

    /**
     * Kept in a field so onDestroyView can close a dialog that is still showing.
     */
    private AlertDialog trainDialog;

    void showTrainDialog() {
        // The content is hidden while the dialog is up; the dismiss listener brings it back.
        binding.contentLayout.setVisibility(View.GONE);
        trainDialog = new AlertDialog.Builder(getContext()).create();
        trainDialog.show();
        // Set after show() because an AlertDialog installs its own layout when it is first shown,
        // which would replace a view set earlier; findViewById below also needs this layout in
        // place.
        trainDialog.setContentView(R.layout.dialog_bong_train);
        // A transparent window background lets the custom layout draw its own edges.
        trainDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touches outside do not close it; the close text is the dialog's own way out.
        trainDialog.setCanceledOnTouchOutside(false);
        IconTextView closeText = (IconTextView) trainDialog.findViewById(R.id.close_text);
        closeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trainDialog.dismiss();
            }
        });
        // Runs on every dismissal, including the one forced in onDestroyView, so the content is
        // visible again whichever way the dialog closes.
        trainDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                binding.contentLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Dismissing here keeps the dialog window from outliving the fragment's view.
        if (trainDialog != null && trainDialog.isShowing()) {
            trainDialog.dismiss();
        }
        super.onDestroyView();
    }

    public static RunningTrainFragment newInstance() {
        // The event is logged every time a new instance is built, before it is shown.
        EventTracker.trackEvent("training_pro");
        Bundle args = new Bundle();
        RunningTrainFragment fragment = new RunningTrainFragment();
        fragment.setArguments(args);
        return fragment;
    }

}
