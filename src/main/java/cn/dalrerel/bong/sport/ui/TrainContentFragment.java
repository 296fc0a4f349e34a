/*
 * Lists the training levels built by WorkoutStep.createPlans and fills in each level's latest
 * record, first from the local database and then from the server. A single Rx chain does this: a
 * database query on an io thread, adapter update on the main thread, API call and conversion on
 * io, then a final adapter update on the main thread. Both updates also refill details, the list
 * handed to the detail screen when a row is tapped. levelCount and showAllLevels are static and
 * set by newInstance, so every instance shares them, and newInstance must run before
 * onActivityCreated.
 */
package cn.dalrerel.bong.sport.ui;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.db.DBRunTrainerDao;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.TrainerDetail;
import cn.dalrerel.bong.ui.activity.CommonActivity;
import cn.dalrerel.bong.ui.fragment.BaseFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import unnamed.RecordAdapter;
import unnamed.RunTrainContentBinding;
import unnamed.DBRunTrainer;
import unnamed.SportType;
import unnamed.TrainDetailStore;
import unnamed.WorkoutStep;

public class TrainContentFragment extends BaseFragment {

    private RunTrainContentBinding binding;
    RecordAdapter adapter;

    /**
     * Built fresh in each onActivityCreated; its size is the first number in the subtitle.
     */
    private List<ArrayList<WorkoutStep>> levelGroups;

    static int levelCount;
    private static boolean showAllLevels;

    /**
     * Sent to the detail screen on click; the database stage adds to it and the server stage
     * replaces it.
     */
    List<DBRunTrainer> details = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.run_train_content, container, false);
        binding.setFragment(this);

        return binding.getRoot();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setCustomStatusColor(R.color.bong_green);
        levelGroups = new WorkoutStep().createPlans();

        binding.subtitleText.setText(
                getString(R.string.train_program_info, levelGroups.size(), showAllLevels ? levelCount : levelCount - 1));
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        binding.contentList.setLayoutManager(manager);

        adapter = new RecordAdapter(getContext(), levelGroups, levelCount);
        adapter.clickListener = new RecordAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only the first levelCount rows open the detail screen; with levelCount 3,
                // positions 0 to 2 respond and later rows do nothing.
                if (position + 1 <= levelCount) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putInt("run_train_detail_position", position);
                    bundle.putInt("run_train_content_level", levelCount);
                    bundle.putSerializable("run_train_content_data", (Serializable) details);
                    intent.putExtras(bundle);
                    CommonActivity.launchWithIntent(getActivity(), "bong_train_detail", intent);
                }
            }
        };

        binding.contentList.setAdapter(adapter);

        //db data
        Subscription subscription = Observable.just(levelCount)
                .subscribeOn(Schedulers.io())
                .map(new Func1<Integer, List<DBRunTrainer>>() {
                    @Override
                    public List<DBRunTrainer> call(Integer sport) {
                        List<DBRunTrainer> list = new ArrayList<>();
                        // Level types are taken as consecutive integers from RunTrainer_1; with
                        // levelCount 3 this runs three queries, each returning at most the newest
                        // record by startTime.
                        for (int i = SportType.RunTrainer_1.getTypeInt(); i < SportType.RunTrainer_1.getTypeInt() + levelCount; i++) {
                            List<DBRunTrainer> latest = BongApp.getComponent().getRunTrainerDao()
                                    .queryBuilder()
                                    .where(DBRunTrainerDao.Properties.type.eq(i))
                                    .orderDesc(DBRunTrainerDao.Properties.startTime)
                                    .limit(1)
                                    .build().forCurrentThread().list();
                            // Levels without a record are skipped, so list positions need not
                            // match level positions.
                            if (latest.size() != 0) {
                                list.add(latest.get(0));
                            }
                        }
                        // An empty result becomes null, which the next stage checks for.
                        return list.size() == 0 ? null : list;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<List<DBRunTrainer>, List<DBRunTrainer>>() {
                    @Override
                    public List<DBRunTrainer> call(List<DBRunTrainer> list) {
                        if (list != null) {
                            // Appends without clearing, so the server stage's onNext clears the
                            // list before replacing it.
                            details.addAll(list);
                            adapter.setRecords(list);
                        }
                        return list;
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Func1<List<DBRunTrainer>, Observable<BaseModel<TrainerDetail>>>() {
                    @Override
                    public Observable<BaseModel<TrainerDetail>> call(List<DBRunTrainer> records) {
                        LoginedParams params = new LoginedParams();
                        // The database records are ignored here, so the server request is made
                        // whether or not local data exists.
                        return BongApp.getComponent().getApi().getTrainerDetailData(params);
                    }
                })
                .map(new Func1<BaseModel<TrainerDetail>, List<DBRunTrainer>>() {
                    @Override
                    public List<DBRunTrainer> call(BaseModel<TrainerDetail> model) {
                        List<DBRunTrainer> runTrainers = null;
                        // An unsuccessful response, or a successful one with an empty or missing
                        // list, yields null.
                        if (model.success()) {
                            runTrainers = new ArrayList<>();
                            List<TrainerDetail.AllLastListBean> list = model.getResult().getAllLastList();
                            if (list != null && list.size() > 0) {
                                for (TrainerDetail.AllLastListBean bean : list) {
                                    DBRunTrainer runTrainer = new DBRunTrainer();
                                    runTrainer.startTime = bean.getStartTime();
                                    runTrainer.endTime = bean.getEndTime();
                                    runTrainer.distances = bean.getDistance();
                                    runTrainer.calories = bean.getCalories();
                                    // nowStep and allStep map to the record's index and total.
                                    runTrainer.index = bean.getNowStep();
                                    runTrainer.total = bean.getAllStep();
                                    runTrainer.speedCollection = bean.getCustom();
                                    runTrainer.type = bean.getLevelType();
                                    runTrainers.add(runTrainer);
                                }

                                // runTrainers was created as an ArrayList just above, so this cast
                                // holds; the converted records are stored before being emitted.
                                TrainDetailStore.saveRunTrainers((ArrayList<DBRunTrainer>) runTrainers);
                            } else {
                                runTrainers = null;
                            }
                        }
                        return runTrainers;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<DBRunTrainer>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        new StringBuilder("error").append(e);
                    }

                    @Override
                    public void onNext(List<DBRunTrainer> records) {
                        // The server result replaces whatever the database stage put in details; a
                        // null result leaves details empty and passes null to the adapter.
                        details.clear();
                        if (records != null && records.size() > 0)
                            details.addAll(records);
                        adapter.setRecords(records);
                    }
                });

        getCompositeSubscription().add(subscription);
    }

    /**
     * The values are written to static fields, so a later call changes them for every instance,
     * including ones already created.
     */
    public static TrainContentFragment newInstance(int count, boolean showAll) {
        levelCount = count;
        showAllLevels = showAll;
        return new TrainContentFragment();
    }
}
