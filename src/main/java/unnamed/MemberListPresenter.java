/*
 * Pages through a group's members matching a pattern and accumulates them into one list that is
 * handed to the view after each page. It also removes a member by sending status -2 and transfers
 * ownership to a member. Both set static AppState flags on success. Paging state lives in
 * currentPage and lastPage, which reset clears along with the list.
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

public final class MemberListPresenter implements MemberContract.Presenter {
	List<GroupMember> members = new ArrayList<>();
	MemberContract.View view;
	/**
	 * Number of the last page requested; starts at 0, while lastPage starts at 1, so the first
	 * searchMember call passes the guard and asks for page 1.
	 */
	int currentPage = 0;
	int lastPage = 1;
	Context context;

	public MemberListPresenter(MemberContract.View view, Context context) {
		this.view = view;
		this.context = context;
		view.setPresenter(this);
	}

	@Override
	public final void start() {

	}

	@Override
	public final void stop() {
		// Clears the list but not the page counters, so a later searchMember continues with the
		// next page.
		members.clear();
	}

	@Override
	public final void reset() {
		// Call before searching with a new pattern; otherwise the next page of the old counters is
		// fetched and its rows are appended to the old results.
		currentPage = 0;
		lastPage = 1;
		members.clear();
	}

	@Override
	public final void searchMember(int groupId, final String pattern) {
		new StringBuilder().append("searchMember() called with: ").append("groupId = [").append(groupId).append("], pattern = [").append(pattern).append("]");
		// E.g. once the server has reported page 3 of 3, later calls only send
		// onNeedLoadMore(false) and make no request.
		if (currentPage >= lastPage) {
			view.onNeedLoadMore(false);
			return;
		}
		// Incremented before the request so pageIndex is one-based; onError undoes it so a retry
		// asks for the same page.
		currentPage++;

		LoginedParams params = new LoginedParams();
		params.append("groupId", String.valueOf(groupId));
		params.append("pageIndex", String.valueOf(currentPage));
		params.append("status", "1");
		params.append("pattern", pattern.trim());

		Subscription subscription = BongApp.getComponent().getApi().queryMemeber(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseModel<GroupMemberDto>>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public final void onError(Throwable e) {
				currentPage--;
				view.onNetworkError(context.getResources().getString(R.string.error_network));
				Log.e("MemberNewPresenter", "onError: ", e);
			}

			@Override
			public final void onNext(BaseModel<GroupMemberDto> result) {
				if (result.success()) {
					if (result.getResult() == null) {
						view.onNoData();
						return;
					}
					// The server's counters replace the local ones, correcting any drift from the
					// optimistic increment.
					lastPage = result.getResult().getLastPage();
					currentPage = result.getResult().getCurrentPage();
					new StringBuilder("onNext: ").append("index = ").append(currentPage).append(", total = ").append(lastPage);
					if (lastPage == 0 || result.getResult() == null) {
						//no data. double check.
						view.onNoData();
					} else {
						// The view always receives the whole accumulated list, not just the newly
						// fetched page.
						members.addAll(result.getResult().getMemberList());

						//display.
						view.onSearchResult(members);

						// E.g. page 1 of 3 tells the view more can be loaded; page 3 of 3 tells it
						// not.
						if (currentPage >= lastPage) {
							view.onNeedLoadMore(false);
						} else {
							view.onNeedLoadMore(true);
						}
					}
				} else {
					view.onNetworkError(result.getMessage());
				}
			}
		});
		view.getCompositeSubscription().add(subscription);
	}

	@Override
	public final void deleteMember(int groupId, final GroupMember member) {
		view.showProgress("");

		LoginedParams params = new LoginedParams();
		// groupId goes through HexUtils.toParam while memberId is a plain string.
		params.append("groupId", HexUtils.toParam(Integer.valueOf(groupId)));
		params.append("memberId", String.valueOf(member.getUserId()));
		//-2:删除,
		params.append("status", "-2");

		Subscription subscription = BongApp.getComponent().getApi().changeMemberStatus(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseModel>() {
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
				Log.e("MemberNewPresenter", "onError: ", e);
				view.dismissProgress();
				view.onNetworkError(context.getResources().getString(R.string.error_network));
			}

			@Override
			public void onNext(BaseModel result) {
				view.dismissProgress();
				if (result.success()) {
					// AppState holds static flags shared beyond this presenter; both are raised
					// because a removal changes the member list and the group list.
					AppState.membersChanged = true;
					AppState.groupListChanged = true;
					view.onDeleteSuccess(member);
				} else {
					Log.e("MemberNewPresenter", "onNext: error msg = " + result.getMessage());
					view.onNetworkError(result.getMessage());
				}
			}
		});
		view.getCompositeSubscription().add(subscription);
	}

	@Override
	public final void transferOwner(int groupId, final GroupMember member) {
		view.showProgress("");

		LoginedParams params = new LoginedParams();
		params.append("groupId", HexUtils.toParam(Integer.valueOf(groupId)));
		params.append("newOwner", String.valueOf(member.getUserId()));

		Subscription subscription = BongApp.getComponent().getApi().transferGroupOwner(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseModel>() {
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
				Log.e("MemberNewPresenter", "onError: ", e);
				view.dismissProgress();
				view.onNetworkError(context.getResources().getString(R.string.error_network));
			}

			@Override
			public void onNext(BaseModel result) {
				view.dismissProgress();
				if (result.success()) {
					//小组转让
					AppState.refreshGroupSetting = true;
					view.onTransferMember(member);
				} else {
					Log.e("MemberNewPresenter", "onNext: error msg = " + result.getMessage());
					view.onNetworkError(result.getMessage());
				}
			}
		});
		view.getCompositeSubscription().add(subscription);
	}
}
