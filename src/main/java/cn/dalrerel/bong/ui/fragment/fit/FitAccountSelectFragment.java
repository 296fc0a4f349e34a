/*
 * Shows the Fit accounts in a three-column grid with the admin account preselected, lets the user
 * add an account, and deletes accounts in edit mode. Deletion runs in a fixed order: first a
 * command goes to the band over Bluetooth, then the server call runs once the band answers, and
 * last the account is removed from the account manager's in-memory list and from the database.
 * From onResume on, the adapter shares the manager's account list. The owner set through
 * setItemListener hears about back presses, selections and deletions. One progress dialog is
 * created lazily, shown while a deletion runs and hidden through dismissProgress.
 */
package cn.dalrerel.bong.ui.fragment.fit;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.db.FitUserDao;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.FitAccount;
import cn.dalrerel.bong.ui.activity.CommonShareActivity;
import cn.dalrerel.bong.ui.fragment.BaseFragment;
import cn.dalrerel.bong.ui.fragment.BongDialogFragment;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.AlarmRequest;
import unnamed.BluetoothHelper;
import unnamed.CommandEncoder;
import unnamed.FitAccountManager;
import unnamed.HexUtil;
import unnamed.ResponseCallback;
import unnamed.ToastUtil;

/**
 * Receives item taps and delete requests from the adapter, acting as its AccountSelectListener.
 */
public class FitAccountSelectFragment extends BaseFragment implements AccountSelectAdapter.AccountSelectListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_add)
    TextView btnAdd;

    /**
     * Created on the first delete and reused after that; it stays null until then, which
     * dismissProgress checks.
     */
    ProgressDialog progressDialog;

    AccountSelectAdapter adapter;
    /**
     * Owner callbacks; this may be null, so every use checks it first.
     */
    FitAccountSelectListener listener;

    public FitAccountSelectFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sync_whole, container,false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new AccountSelectAdapter(getContext());
        recyclerView.setHasFixedSize(false);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The admin account's id sets which cell starts selected; the account list itself is
        // filled in onResume.
        FitAccount fitAccount =  BongApp.getComponent().getFitAccountManager().getAdminAccount();
        adapter.selectedId = fitAccount.getId();
        adapter.listener = this;

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onUmengEvent("bongfit_user_add");
                // Adding requires the user to have a Fit bound; otherwise only a toast is shown.
                if (BongApp.getComponent().getUserManager().getUser().isBindFit()) {

                    int mAccountSize = BongApp.getComponent().getFitAccountManager().fitAccounts.size();
                    // Sixteen or more accounts block adding: with 15 the check 15 > 15 fails and
                    // the add screen opens, while with 16 the limit dialog appears.
                    if (mAccountSize > 15) {
                        // The dialog is shown only while the fragment is attached and resumed,
                        // because a fragment transaction committed after the state is saved
                        // throws.
                        if (isAdded() && isResumed()){
                            BongDialogFragment fragment = new BongDialogFragment();
                            fragment.setOneBtn(true);
                            fragment.setCancel(getString(R.string.i_know));
                            fragment.setContent(getString(R.string.fit_account_limit));
                            fragment.show(getChildFragmentManager(), null);
                        }
                    } else {
                        CommonShareActivity.launchFromContext(getContext(), "fit_add_account");
                    }
                } else {
                    ToastUtil.showToast(getString(R.string.fit_on_band));
                }
            }
        });
    }

    @Override
    public void onSelected(FitAccount account) {
        if (listener != null) {
            listener.onAccountSelected(account.getId());
        }
    }


    @Override
    public void onDelete(final FitAccount account) {
        // The whole deletion goes ahead only when BluetoothHelper returns true for request code 1;
        // otherwise nothing is shown or sent.
        if(BluetoothHelper.requestBluetoothEnable(this, 1)) {
            final String message = getString(R.string.delete_wait);
            if (isAdded()) {

                // The dialog is non-cancelable, so the user can't dismiss it while the band and
                // server steps run; it is hidden on a band error, a server error and a server
                // answer.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog == null) {
                            progressDialog = new ProgressDialog(getActivity());
                        }
                        progressDialog.setMessage(message);
                        progressDialog.setCancelable(false);

                        progressDialog.show();
                    }
                });

            }
            // The command is built from the account's parent user id and sub id and goes to the
            // band first; the server delete starts only inside onReceive, so a band error leaves
            // server and local data untouched.
            AlarmRequest cmdModel = new AlarmRequest(CommandEncoder.buildUserModeCommand(account.getParentUserId(), account.getSubId()), new ResponseCallback() {
                @Override
                public void onReceive(byte[] p) {
                    new StringBuilder().append("onReceive: ..rs p ").append(HexUtil.toHexString(p));
                    LoginedParams params = new LoginedParams();
                    // The server identifies the account by its id, sent as a string under
                    // bongFitUserId.
                    params.append("bongFitUserId", String.valueOf(account.getId()));
                    Subscription subscription = BongApp.getComponent().getApi().deleteFitUser(params).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<BaseModel>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    Log.e("FitSelectFragment", "onError: ", e);
                                    // Guards getString and the toast, which need the fragment to
                                    // be attached.
                                    if (isAdded()) {
                                        dismissProgress();
                                        ToastUtil.showToast(getString(R.string.net_error));
                                    }
                                }

                                @Override
                                public void onNext(BaseModel baseModel) {
                                    new StringBuilder().append("onNext() called with: stringBaseModel = [").append(baseModel).append("]");
                                    if (isAdded()) {
                                        dismissProgress();
                                        // A failed server result only shows an error toast; the
                                        // list stays as it was.
                                        if (baseModel.success()) {
                                            ToastUtil.showToast(getString(R.string.bong_delete_user_success));
                                            FitAccountManager manager = BongApp.getComponent().getFitAccountManager();
                                            // Admin accounts and a null account skip the local
                                            // removal, but the listener and the adapter below are
                                            // told in both branches.
                                            if (account != null && !account.isAdmin()) {
                                                new StringBuilder().append("deleteFitAccount: id = ").append(account.getId())
                                                        .append(", name = ").append(account.getName());
                                                // Removes the first entry whose id matches and then
                                                // stops; because the adapter holds this same list
                                                // after onResume, the adapter's list changes too.
                                                int size = manager.fitAccounts.size();
                                                for (int i = 0; i < size; i++) {
                                                    FitAccount item = manager.fitAccounts.get(i);
                                                    if (account.getId() == item.getId()) {
                                                        manager.fitAccounts.remove(i);
                                                        break;
                                                    }
                                                }
                                                // Deletes every database row whose AccountId equals
                                                // the account id, running at once on the current
                                                // thread without detaching loaded entities.
                                                manager.dao.queryBuilder().where(FitUserDao.Properties.AccountId.eq(account.getId()))
                                                        .buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities();
                                            } else {
                                                Log.e("FitAccountHandle", "deleteFitAccount: \u975e\u9884\u671ffit account = " + account);
                                            }
                                            if (listener != null) {
                                                listener.onAccountDeleted(account.getId());
                                            }
                                            adapter.removeAccount(account);
                                        } else {
                                            ToastUtil.showToast(getString(R.string.bong_delete_user_error));
                                        }
                                    }
                                }
                            });
                    // Tracked with the fragment's other subscriptions instead of being held in a
                    // field.
                    FitAccountSelectFragment.this.getCompositeSubscription().add(subscription);
                }

                @Override
                public void onError(Exception e) {
                    Log.e("FitSelectFragment", "onError: ", e);
                    if (isAdded()) {
                        ToastUtil.showToast(getString(R.string.bong_delete_fail));
                        dismissProgress();
                    }
                }

                public void onTimeout() {
                }
            });
            // The second argument is passed as null.
            BongApp.getComponent().getConnectionManager().send(cmdModel, null);
        }
    }

    @Override
    public boolean onBackPressed() {
        if (listener != null) {
            listener.onBack();
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Assigns the manager's list itself, not a copy, so changes made to the manager's list
        // show up at the next notify.
        adapter.accounts = BongApp.getComponent().getFitAccountManager().fitAccounts;
        adapter.notifyDataSetChanged();
    }

    /**
     * In edit mode the add button is disabled and made INVISIBLE, which keeps its layout space;
     * the adapter's editMode flag is then set and every cell is redrawn.
     */
    public void onEditState(boolean editState) {
        if (editState) {
            btnAdd.setEnabled(false);
            btnAdd.setVisibility(View.INVISIBLE);
        } else {
            btnAdd.setEnabled(true);
            btnAdd.setVisibility(View.VISIBLE);
        }
        adapter.editMode = editState;
        adapter.notifyDataSetChanged();
    }

    /**
     * Updates the selection without notifying the adapter, so the change is seen at the next
     * redraw, such as in onResume or onEditState.
     */
    public void onSelectId(int selectId) {
        this.adapter.selectedId = selectId;
    }

    public void setItemListener(FitAccountSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The arguments bundle is empty; nothing is read back from it.
     */
    public static FitAccountSelectFragment newInstance() {
        Bundle args = new Bundle();
        FitAccountSelectFragment fragment = new FitAccountSelectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Implemented by the owner; the ids passed are FitAccount ids.
     */
    public interface FitAccountSelectListener {

        void onBack();

        void onAccountSelected(int id);

        void onAccountDeleted(int id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Posts to the UI thread so callers on other threads can use it; does nothing when the
     * fragment is detached or when no dialog is showing.
     */
    protected final void dismissProgress() {
        if (isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
        }
    }

}
