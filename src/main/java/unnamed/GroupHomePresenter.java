/*
 * Loads two group lists from the API for the group home screen and hands them to the view. Each
 * request runs on the io scheduler, delivers on the Android main thread, and is added to the
 * view's composite subscription, so the view owns cancellation. The constructor registers itself
 * on the view. start and stop do nothing, so loads happen only when the view calls them.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.GroupData;
import cn.dalrerel.bong.model.GroupDto;

import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class GroupHomePresenter implements GroupContract.Presenter {
    GroupContract.View view;

    public GroupHomePresenter(GroupContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void loadMyGroups() {
        Subscription subscription = BongApp.getComponent().getApi().queryGroupList(new LoginedParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.e("GroupHomePresenter", "onError: ", throwable);
                        view.onLoadDataError();
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        // A non-success response is reported with the same onLoadDataError as a
                        // thrown one. On success the result is cast to GroupDto, so any other
                        // result type would throw ClassCastException.
                        if (baseModel.success()) {
                            GroupDto groupDto = (GroupDto) baseModel.getResult();
                            List<GroupData> groupList = groupDto.getGroupList();
                            view.setMyGroupData(groupList);
                            // The all-groups button shows only for four or more groups. For
                            // example, three groups or a null list hide it with GONE, and five
                            // groups show it.
                            if (groupList == null || groupList.size() < 4) {
                                view.setGroupAllButton(View.GONE);
                            } else {
                                view.setGroupAllButton(View.VISIBLE);
                            }
                        } else {
                            view.onLoadDataError();
                        }
                    }
                });
        // Adding the subscription to the view's composite set ties the request to the view, so
        // clearing that set cancels a call still in flight.
        view.getCompositeSubscription().add(subscription);
    }

    @Override
    public void loadRecommendGroups() {
        Subscription subscription = BongApp.getComponent().getApi().getRecommendGroupList(new LoginedParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Recommendation failures never reach onLoadDataError. The view gets null
                        // here, just as it does for a non-success response or a missing result.
                        view.setRecommendData(null);
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        // Unlike loadMyGroups, the result is checked for null before the cast, and
                        // a missing result gives null rather than an error.
                        if (baseModel.success() && baseModel.getResult() != null) {
                            List<GroupData> groupList = ((GroupDto) baseModel.getResult()).getGroupList();
                            view.setRecommendData(groupList);
                        } else {
                            view.setRecommendData(null);
                        }
                    }
                });
        view.getCompositeSubscription().add(subscription);
    }
}
