/*
 * Shows a list of test-report entries and opens a tapped entry in WebViewActivity with share data
 * attached. onCreateView binds the views, attaches a TestReportListAdapter and registers two
 * listeners on it: this fragment for item clicks, and an empty-state listener that switches
 * between the no_data view and the list. onActivityCreated shows a progress dialog, requests the
 * report detail with pid "3", and gives the returned data list to adapter.setItems, or null on a
 * network error. showDialog, dismissProgress and onDestroyView share the progressDialog field.
 */
package cn.dalrerel.bong.ui.fragment.find;

import android.app.ProgressDialog;
import android.content.Intent;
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
import cn.dalrerel.bong.model.LinkShareModel;
import cn.dalrerel.bong.model.ReportItem;
import cn.dalrerel.bong.ui.activity.WebViewActivity;
import cn.dalrerel.bong.ui.fragment.BaseFragment;
import cn.dalrerel.bong.ui.view.IconTextView;

import com.h6ah4i.android.widget.advrecyclerview.animator.SwipeDismissItemAnimator;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.DebouncedClickListener;
import unnamed.ToastUtils;

public class YanXiSuoFragment extends BaseFragment implements TestReportListAdapter.ItemClickListener {

    @BindView(R.id.back)
    IconTextView back;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.no_data)
    View mNoData;
    /**
     * The adapter is package-visible, and both of its listeners are set in onCreateView right
     * after it is created.
     */
    TestReportListAdapter adapter;
    private ProgressDialog progressDialog;

    public YanXiSuoFragment() {
    }

    public static YanXiSuoFragment newInstance() {

        Bundle args = new Bundle();

        YanXiSuoFragment fragment = new YanXiSuoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_second_test_report, container, false);
        ButterKnife.bind(this, root);
        back.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View view) {
                back();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        SwipeDismissItemAnimator animator = new SwipeDismissItemAnimator();
        recyclerView.setItemAnimator(animator);
        adapter = new TestReportListAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        // This fragment implements TestReportListAdapter.ItemClickListener, so a tap on a row
        // arrives at onItemClick with that row's DataEntity.
        adapter.itemClickListener = this;
        // When the adapter reports that it is empty or not, this listener shows one of no_data and
        // the list and hides the other. INVISIBLE keeps the hidden view's layout space.
        adapter.emptyStateListener = new TestReportListAdapter.EmptyStateListener() {
            @Override
            public void onEmptyChanged(boolean isEmpty) {
                if (isEmpty) {
                    mNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.INVISIBLE);
                } else {
                    mNoData.setVisibility(View.INVISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                }

            }
        };
        return root;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The request is made inline here instead of in a separate method, after the activity
        // exists, because showDialog and the callbacks call getActivity().
        showDialog("");
        LoginedParams params = new LoginedParams();
        params.append("pid", "3");
        BongApp.getComponent().getApi().getTestReportDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseModel<ReportItem>>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("YanXiSuoFragment", "requestData onError: ", e);
                        // A reply can arrive after the fragment is detached, so it returns before
                        // touching the adapter, the dialog or any resources.
                        if (!isAdded()) return;
                        // The error path passes null instead of a list, so setItems has to accept
                        // null.
                        adapter.setItems(null);
                        dismissProgress();
                        ToastUtils.showErrorToast(getActivity(),
                                getString(R.string.network_error));
                    }

                    @Override
                    public void onNext(BaseModel<ReportItem> sportHourDataBaseModel) {
                        new StringBuilder("onNext() called with: sportHourDataBaseModel = [").append(sportHourDataBaseModel).append("]");
                        if (!isAdded()) {
                            return;
                        }
                        dismissProgress();
                        if (sportHourDataBaseModel.success()) {
                            // getResult() and getEvaluationReport() are used without null checks,
                            // so a successful response must carry both for this line to work.
                            List<ReportItem.EvaluationReportEntity.DataEntity> items = sportHourDataBaseModel.getResult().getEvaluationReport().getData();
                            adapter.setItems(items);
                        } else {
                            ToastUtils.showErrorToast(getActivity(),
                                    getString(R.string.response_error));
                        }
                    }
                });
    }

    @Override
    public void onItemClick(ReportItem.EvaluationReportEntity.DataEntity item) {
        if (item != null) {
            LinkShareModel model = new LinkShareModel();
            model.setContent(item.getSubtitle());
            model.setIcon(item.getIcon());
            model.setTitle(item.getTitle());
            model.setUrl(item.getUrl());
            String webViewUrl = item.getUrl();

            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("web_view_url", webViewUrl);
            Bundle bundle = new Bundle();
            bundle.putSerializable("share_link_model", model);
            bundle.putBoolean("is_share_link", true);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Runs on the UI thread; the null check covers a dialog that was never created or has already
     * been cleared by onDestroyView.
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
     * The dialog is created lazily and made non-cancelable, so the back key cannot close it while
     * the request is running.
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
        // super.onDestroyView runs first here; after that the dialog is dismissed and set to null,
        // so the next showDialog creates a new one.
        super.onDestroyView();
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
