/*
 * Presenter for the member screen. It loads a group's members page by page, appends each page to
 * loadedMembers and hands the whole accumulated list to the view. It also runs one-shot requests
 * for removal, member count and ownership transfer. Every request is subscribed on the io
 * scheduler, observed on the main thread and added to the view's composite subscription. pageIndex
 * and totalPages carry paging state between calls, and refreshMembers resets them before loading
 * the first page.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.GroupMember;
import cn.dalrerel.bong.model.GroupMemberDto;
import cn.dalrerel.bong.model.GroupNum;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class GroupMemberPresenterImpl implements GroupMemberContract.GroupMemberPresenter {
    GroupMemberContract.GroupMemberView view;
    Context context;

    public GroupMemberPresenterImpl(GroupMemberContract.GroupMemberView view, Context context) {
        this.view = view;
        this.context = context;
        // Registers itself with the view, so the view can call back into this presenter.
        this.view.setPresenter(this);
    }


    @Override
    public void start() {

    }

    @Override
    public void stop() {
        // Only the accumulated list is emptied; pageIndex and totalPages remain. A later
        // loadMembers therefore continues from the next page unless refreshMembers runs first.
        loadedMembers.clear();
    }

    /**
     * pageIndex is the last page requested or confirmed, 0 before any load. totalPages starts at 1
     * so the first load passes the guard.
     */
    int pageIndex = 0;
    int totalPages = 1;
    List<GroupMember> loadedMembers = new ArrayList<>();

    @Override
    public void refreshMembers(int groupId) {
        totalPages = 1;
        pageIndex = 0;
        // A fresh list is made instead of clearing, so the list instance the view already holds
        // from onSearchResult is not emptied.
        loadedMembers = new ArrayList<>();
        loadMembers(groupId);
    }

    @Override
    public void loadMembers(int groupId) {
        // With pageIndex 3 and totalPages 3, no request is made and the view is told there is
        // nothing more to load.
        if (pageIndex >= totalPages) {
            view.onNeedLoadMore(false);
            return;
        } else {
            // The index is advanced before the request is sent, so a second call made while one is
            // in flight asks for the following page.
            pageIndex++;
            // Captured so the error handler can tell whether a later call has already moved
            // pageIndex.
            final int requestedPage = pageIndex;
            LoginedParams params = new LoginedParams();
            params.append("groupId", String.valueOf(groupId));
            params.append("pageIndex", String.valueOf(pageIndex));
            params.append("status", "1");
            params.append("pattern", "");
            Subscription sub = BongApp.getComponent().getApi()
                    .queryMemeber(params).subscribeOn(
                            Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseModel<GroupMemberDto>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // The index is rolled back only if no later request advanced it. If
                            // page 2 fails while pageIndex is still 2, it returns to 1, so the
                            // next load asks for page 2 again.
                            if (pageIndex == requestedPage) {
                                pageIndex = requestedPage - 1;
                            }
                            view.onNetworkError();
                            Log.e("GroupMemberPresenter", "onError: ", e);
                        }

                        @Override
                        public void onNext(BaseModel<GroupMemberDto> model) {
                            if (model.success()) {
                                // The server's lastPage and currentPage overwrite the local
                                // counters.
                                totalPages = model.getResult().getLastPage();
                                pageIndex = model.getResult().getCurrentPage();
                                new StringBuilder("onNext: index = ").append(pageIndex).append(", total = ").append(totalPages);
                                // Pages are appended in the order their responses arrive.
                                loadedMembers.addAll(model.getResult().getMemberList());
                                // The same list instance is passed on every page, growing each
                                // time.
                                view.onSearchResult(loadedMembers);
                                if (pageIndex >= totalPages) {
                                    view.onNeedLoadMore(false);
                                } else {
                                    view.onNeedLoadMore(true);
                                }
                            } else {
                                view.onNetworkError();
                            }
                        }
                    });
            view.getCompositeSubscription().add(sub);
        }
    }

    @Override
    public void removeMember(int groupId, final GroupMember member) {
        // The progress indicator opened here is dismissed in both onNext and onError.
        view.showProgress("");
        LoginedParams params = new LoginedParams();
        params.append("groupId", ParamUtils.toParam(groupId));
        params.append("memberId", String.valueOf(member.getUserId()));
        params.append("status", "-2");
        Subscription sub = BongApp.getComponent().getApi()
                .changeMemberStatus(params).subscribeOn(
                        Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("GroupMemberPresenter", "onError: ", e);
                        view.dismissProgress();
                        view.onShowToast(R.string.error_network);
                    }

                    @Override
                    public void onNext(BaseModel model) {
                        view.dismissProgress();
                        if (model.success()) {
                            // Sets the shared AppState flags before the view is told to drop the
                            // member.
                            AppState.membersChanged = true;
                            AppState.refreshGroupSetting = true;
                            view.onDeleteMember(member);
                        } else {
                            Log.e("GroupMemberPresenter", "onNext: error msg = " + model.getMessage());
                            view.onShowToast(model.getMessage());
                        }
                    }
                });
        view.getCompositeSubscription().add(sub);
    }

    @Override
    public void loadMemberNum(int groupId) {
        LoginedParams params = new LoginedParams();
        params.append("groupId", ParamUtils.toParam(groupId));
        params.append("status", "0");
        Subscription sub = BongApp.getComponent().getApi()
                .getGroupMemberNum(params).subscribeOn(
                        Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<GroupNum>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("GroupMemberPresenter", "onError: ", e);
                        // Both a failed request and an unsuccessful response report a count of 0.
                        view.onMemberNum(0);
                    }

                    @Override
                    public void onNext(BaseModel<GroupNum> model) {
                        if (model.success()) {
                            view.onMemberNum(model.getResult().getMemberNum());
                        } else {
                            view.onMemberNum(0);
                        }
                    }
                });
        view.getCompositeSubscription().add(sub);
    }

    @Override
    public void transferOwner(int groupId, final GroupMember mem) {
        view.showProgress("");
        LoginedParams params = new LoginedParams();
        params.append("groupId", ParamUtils.toParam(groupId));
        params.append("newOwner", String.valueOf(mem.getUserId()));
        Subscription sub = BongApp.getComponent().getApi()
                .transferGroupOwner(params).subscribeOn(
                        Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("GroupMemberPresenter", "onError: ", e);
                        view.dismissProgress();
                        // The error text is resolved through context here, while removeMember
                        // passes the resource id instead.
                        view.onShowToast(context.getResources().getString(R.string.error_network));
                    }

                    @Override
                    public void onNext(BaseModel model) {
                        view.dismissProgress();
                        if (model.success()) {
                            // Only refreshGroupSetting is raised here, not membersChanged.
                            AppState.refreshGroupSetting = true;
                            view.onTransferMember(mem);
                        } else {
                            Log.e("GroupMemberPresenter", "onNext: error msg = " + model.getMessage());
                            view.onShowToast(model.getMessage());
                        }
                    }
                });
        view.getCompositeSubscription().add(sub);
    }

}
