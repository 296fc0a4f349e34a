/*
 * Drives the member screen: loadMembers pages through the group's members from the server, while
 * acceptMember and rejectMember send a status change for one member. Each request runs on the IO
 * scheduler and delivers its result on the main thread. Each is also added to the view's
 * CompositeSubscription, so unsubscribing that composite cancels pending requests. Loaded pages
 * accumulate in members, and each successful page sends the whole list to the view. The
 * constructor registers the presenter with the view.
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

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class MemberPresenter implements MemberNewContract.Presenter {
    MemberNewContract.View view;
    /**
     * Last page requested or confirmed by the server; 0 means nothing has been loaded yet.
     */
    int page = 0;
    /**
     * Starts at 1 so the first loadMembers call passes the page check; after that it holds the
     * server's last page number.
     */
    int totalPages = 1;
    /**
     * Grows with every loaded page and is handed to the view as a whole.
     */
    List<GroupMember> members = new ArrayList<>();
    private Context context;

    public MemberPresenter(final MemberNewContract.View view, final Context context) {
        this.view = view;
        this.context = context;
        view.setPresenter(this);
    }

    @Override
    public void release() {

    }

    @Override
    public void clearMembers() {
        // Only the list is emptied; page and totalPages keep their values.
        members.clear();
    }

    @Override
    public void loadMembers(final int groupId) {
        // Example: with page 0 and totalPages 1, the request asks for pageIndex 1. If the server
        // replies with lastPage 3 and currentPage 1, onNeedLoadMore(true) follows. Once page
        // reaches 3, the next call stops here with onNeedLoadMore(false) and sends no request.
        if (page >= totalPages) {
            view.onNeedLoadMore(false);
            return;
        }
        // The page advances before the request so pageIndex carries the next page; onError rolls
        // it back so the next call retries the same page.
        page += 1;
        LoginedParams params = new LoginedParams();
        params.append("groupId", String.valueOf(groupId));
        params.append("pageIndex", String.valueOf(page));
        params.append("status", "0");
        params.append("pattern", "");
        Subscription subscription = BongApp.getComponent().getApi().queryMemeber(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseModel<GroupMemberDto>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(final Throwable e) {
                        page -= 1;
                        view.onNetworkError();
                        Log.e("MemberNewPresenter", "onError: ", e);
                    }

                    @Override
                    public void onNext(final BaseModel<GroupMemberDto> memberListBaseModel) {
                        if (memberListBaseModel.success()) {
                            if (memberListBaseModel.getResult() == null) {
                                view.onNoData();
                                return;
                            }
                            // The server's page numbers replace the local ones, so the counters
                            // follow the response even if it differs from the page asked for.
                            totalPages = memberListBaseModel.getResult().getLastPage();
                            page = memberListBaseModel.getResult().getCurrentPage();
                            // debug message, built but not logged
                            new StringBuilder("onNext: index = ").append(page).append(", total = ").append(totalPages);
                            // A page count of zero or a missing member list is treated as no data
                            // rather than as an error.
                            if (totalPages == 0 || memberListBaseModel.getResult() == null || memberListBaseModel.getResult().getMemberList() == null) {
                                view.onNoData();
                            } else {
                                members.addAll(memberListBaseModel.getResult().getMemberList());
                                view.onSearchResult(members);
                                if (page >= totalPages) {
                                    view.onNeedLoadMore(false);
                                } else {
                                    view.onNeedLoadMore(true);
                                }
                            }
                        } else {
                            // A response whose success() is false is shown as a network error, the
                            // same as a failed request.
                            view.onNetworkError();
                        }
                    }
                });
        view.getCompositeSubscription().add(subscription);
    }

    @Override
    public void rejectMember(final int groupId, final GroupMember member) {
        // Progress stays visible during the request and is dismissed on both the result path and
        // the error path.
        view.showProgress("");
        LoginedParams params = new LoginedParams();
        params.append("groupId", String.valueOf(groupId));
        params.append("memberId", String.valueOf(member.getUserId()));
        // Reject and accept differ only in the status value sent and in what happens on success.
        params.append("status", "-1");
        Subscription subscription = BongApp.getComponent().getApi().changeMemberStatus(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(final Throwable e) {
                        view.dismissProgress();
                        view.onShowToast(R.string.text_operation_failed);
                    }

                    @Override
                    public void onNext(final BaseModel baseModel) {
                        view.dismissProgress();
                        if (baseModel.success()) {
                            view.onRejectResult(member);
                        } else {
                            view.onShowToast(R.string.text_operation_failed);
                        }
                    }
                });
        view.getCompositeSubscription().add(subscription);
    }

    @Override
    public void acceptMember(final int groupId, final GroupMember member) {
        view.showProgress("");
        LoginedParams params = new LoginedParams();
        params.append("groupId", String.valueOf(groupId));
        params.append("memberId", String.valueOf(member.getUserId()));
        params.append("status", "1");
        Subscription subscription = BongApp.getComponent().getApi().changeMemberStatus(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(final Throwable e) {
                        view.dismissProgress();
                        view.onShowToast(R.string.text_operation_failed);
                    }

                    @Override
                    public void onNext(final BaseModel baseModel) {
                        view.dismissProgress();
                        if (baseModel.success()) {
                            // Only an accepted member sets these shared AppState flags; a
                            // rejection leaves them unchanged.
                            AppState.membersChanged = true;
                            AppState.groupListChanged = true;
                            view.onAcceptResult(member);
                        } else {
                            view.onShowToast(R.string.text_operation_failed);
                        }
                    }
                });
        view.getCompositeSubscription().add(subscription);
    }
}
