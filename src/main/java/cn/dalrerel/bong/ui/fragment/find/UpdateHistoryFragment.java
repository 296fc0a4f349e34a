/*
 * Shows the app's update history, fetched from the server, in a list. onCreateView inflates the
 * layout, binds the views, wires the back button and attaches an UpdateHistoryAdapter.
 * onActivityCreated then calls requestData, which shows a progress dialog and requests the history
 * for target "Android" on an IO thread, handling the reply on the main thread. On success the
 * returned entries replace the adapter's items. On a network error or an unsuccessful response a
 * toast appears and the no_data view is shown. showDialog, dismissProgress and onDestroyView share
 * the progressDialog field.
 */
package cn.dalrerel.bong.ui.fragment.find;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.HistoryItem;
import cn.dalrerel.bong.ui.fragment.BaseFragment;
import cn.dalrerel.bong.ui.view.IconTextView;

import com.h6ah4i.android.widget.advrecyclerview.animator.SwipeDismissItemAnimator;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.DebouncedClickListener;
import unnamed.ToastUtils;

public class UpdateHistoryFragment extends BaseFragment {

    @BindView(R.id.back)
    IconTextView back;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.no_data)
    View mNoData;
    /**
     * Created on the first showDialog call and reused after that; onDestroyView sets it to null,
     * so the next showDialog builds a new dialog for the current activity.
     */
    private ProgressDialog progressDialog;
    private UpdateHistoryAdapter adapter;

    public UpdateHistoryFragment() {
    }

    /**
     * The arguments bundle is empty; nothing in this class reads it.
     */
    public static UpdateHistoryFragment newInstance() {

        Bundle args = new Bundle();

        UpdateHistoryFragment fragment = new UpdateHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_update_history, container, false);
        ButterKnife.bind(this, root);
        // The back button calls BaseFragment's back() from onSafeClick rather than from onClick.
        back.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View view) {
                back();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        SwipeDismissItemAnimator animator = new SwipeDismissItemAnimator();
        recyclerView.setItemAnimator(animator);
        // The adapter must exist before onActivityCreated calls requestData, because onNext writes
        // adapter.items directly.
        adapter = new UpdateHistoryAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        setCustomStatusColor(R.color.status_bar_color);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The request starts here rather than in onCreateView because showDialog and the callbacks
        // call getActivity().
        requestData();
    }

    public void requestData() {
        // An empty message shows the dialog with no text.
        showDialog("");
        LoginedParams params = new LoginedParams();
        params.append("target", "Android");
        // subscribeOn(io) keeps the network call off the main thread, and observeOn(mainThread)
        // lets the callbacks touch views and the adapter.
        Subscription subscription = BongApp.getComponent().getApi().getAppUpdateHistory(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseModel<HistoryItem>>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TestReportFragment", "requestData onError: ", e);
                        // A reply can arrive after the fragment is detached, and getString and
                        // getActivity would then fail, so the callback stops here.
                        if (!isAdded()) return;
                        dismissProgress();
                        ToastUtils.showErrorToast(getActivity(),
                                getString(R.string.network_error));
                        // Once shown, no_data stays visible, because nothing in this class sets it
                        // back to hidden.
                        if (mNoData.getVisibility() != View.VISIBLE) {
                            mNoData.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onNext(BaseModel<HistoryItem> sportHourDataBaseModel) {
                        new StringBuilder("onNext() called with: sportHourDataBaseModel = [").append(sportHourDataBaseModel).append("]");
                        if (!isAdded()) {
                            return;
                        }
                        dismissProgress();
                        // On success the history list is assigned straight to adapter.items, and
                        // notifyDataSetChanged redraws every row.
                        if (sportHourDataBaseModel.success()) {
                            adapter.items = sportHourDataBaseModel.getResult().getAppHistory();
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showErrorToast(getActivity(),
                                    getString(R.string.response_error));
                            if (mNoData.getVisibility() != View.VISIBLE) {
                                mNoData.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
        // The subscription goes into the fragment's composite subscription from BaseFragment
        // instead of being kept in a field.
        getCompositeSubscription().add(subscription);
    }

    /**
     * Posts to the UI thread with runOnUiThread, which runs at once when already on it. The null
     * check covers the cases where showDialog never ran or onDestroyView has already cleared the
     * dialog.
     */
    public void dismissProgress() {
        if (!isAdded()) return;

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Because setCancelable(false) is set, the back key cannot close the dialog; only
     * dismissProgress or onDestroyView closes it.
     */
    public void showDialog(final String message) {
        if (!isAdded()) return;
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


    @Override
    public void onDestroyView() {
        // The dialog is dismissed before the reference is dropped, so its window does not stay
        // attached to the activity after the view is gone.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
