/*
 * Shows a list of evaluation reports for one of two device tabs and opens a tapped report in a web
 * view. Each tab maps to a pid (1 for BONG_3HR, 2 for BONG_NX2) that is sent to
 * getTestReportDetail. The returned list is cached per tab in bong3Data or x2Data, so switching
 * back to a tab reuses its cache instead of requesting again. A progress dialog covers each
 * request and is closed by the response callbacks or by onDestroyView, which also drops the
 * pending subscription.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.BongModel;
import unnamed.DebouncedClickListener;
import unnamed.ToastUtils;

/**
 * Registered as the adapter's item listener in onCreateView, so taps on report rows arrive in
 * onItemClick.
 */
public class TestReportFragment extends BaseFragment implements TestReportListAdapter.ItemClickListener {
    @BindView(R.id.back)
    IconTextView back;
    /**
     * Bound as an ImageView despite its ll_ id; tapping it opens EmailTipDialogFragment.
     */
    @BindView(R.id.ll_report_email)
    ImageView ivReportEmail;
    @BindView(R.id.bong_3_text)
    TextView bong3Text;
    @BindView(R.id.ll_bong_3)
    LinearLayout llBong3;
    @BindView(R.id.bong_x2_text)
    TextView x2Text;
    @BindView(R.id.ll_bong_x2)
    LinearLayout llBongX2;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Shown in place of the list whenever the adapter is given a null or empty item list.
     */
    @BindView(R.id.no_data_layout)
    View mNoData;
    //1 Bong-3 ；2Bong X2
    private BongModel reportType = BongModel.BONG_3HR;

    private TestReportListAdapter reportAdapter;
    private ProgressDialog progressDialog;
    /**
     * Holds only the latest request, since each requestData call overwrites it, so onDestroyView
     * can cancel it.
     */
    private Subscription reportSubscription;

    /**
     * Per-tab caches of the last successful response: null means not loaded yet, while an empty
     * list counts as loaded and is shown as the empty state.
     */
    private List<ReportItem.EvaluationReportEntity.DataEntity> x2Data;
    private List<ReportItem.EvaluationReportEntity.DataEntity> bong3Data;

    public TestReportFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_test_report, container, false);
        // Binding must come before the listener and adapter setup below, because every @BindView
        // field is null until this call.
        ButterKnife.bind(this, view);
        back.setOnClickListener(clickListener);
        ivReportEmail.setOnClickListener(clickListener);
        llBong3.setOnClickListener(clickListener);
        llBongX2.setOnClickListener(clickListener);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        final SwipeDismissItemAnimator animator = new SwipeDismissItemAnimator();
        recyclerView.setItemAnimator(animator);

        reportAdapter = new TestReportListAdapter(getActivity());
        recyclerView.setAdapter(reportAdapter);
        reportAdapter.itemClickListener = this;
        // Switches between the list and mNoData on every setItems call, including the null that a
        // failed request passes.
        reportAdapter.emptyStateListener = new TestReportListAdapter.EmptyStateListener() {
            @Override
            public void onEmptyChanged(boolean empty) {
                if (empty) {
                    mNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.INVISIBLE);
                } else {
                    mNoData.setVisibility(View.INVISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
        };

        // Reapplies the colors for the current tab, because the caches and reportType survive when
        // only the view is recreated.
        updateTabColors(reportType);
        return view;
    }

    /**
     * The arguments are an empty Bundle, and nothing in this class reads them.
     */
    public static TestReportFragment newInstance() {
        final Bundle args = new Bundle();
        TestReportFragment fragment = new TestReportFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows the chosen tab in white and dims the other to color_848793; any value other than
     * BONG_3HR counts as the X2 tab.
     */
    private void updateTabColors(BongModel bongModel) {
        if (bongModel == BongModel.BONG_3HR) {
            bong3Text.setTextColor(getResources().getColor(R.color.white));
            x2Text.setTextColor(getResources().getColor(R.color.color_848793));
        } else {
            bong3Text.setTextColor(getResources().getColor(R.color.color_848793));
            x2Text.setTextColor(getResources().getColor(R.color.white));
        }
    }

    DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            // Dispatches by view id; ids not listed here fall through with no action.
            switch (v.getId()) {
                case R.id.back:
                    back();
                    break;
                case R.id.ll_report_email:
                    final EmailTipDialogFragment emailTipDialogFragment = new EmailTipDialogFragment();
                    emailTipDialogFragment.show(getChildFragmentManager(), null);
                    break;
                case R.id.ll_bong_3:
                    // The analytics event fires on every tap, even when this tab is already
                    // selected and nothing else happens.
                    onUmengEvent("hotevent_chatwithbong");
                    // Reselecting the current tab does nothing, so it never triggers a reload.
                    if (reportType != BongModel.BONG_3HR) {
                        reportType = BongModel.BONG_3HR;
                        updateTabColors(reportType);
                        // The tab and colors change first because the response reads reportType to
                        // decide which cache receives the data.
                        if (bong3Data != null) {
                            reportAdapter.setItems(bong3Data);
                        } else {
                            requestData(1);
                        }
                    }
                    break;
                case R.id.ll_bong_x2:
                    onUmengEvent("hotevent_bedstory");
                    if (reportType != BongModel.BONG_NX2) {
                        reportType = BongModel.BONG_NX2;
                        updateTabColors(reportType);
                        if (x2Data != null) {
                            reportAdapter.setItems(x2Data);
                        } else {
                            requestData(2);
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the adapter and views exist. The load uses the selected
        // tab's cache, or its pid when nothing is cached.
        if (reportType == BongModel.BONG_NX2) {
            if (x2Data != null) {
                reportAdapter.setItems(x2Data);
            } else {
                requestData(2);
            }
        } else if (bong3Data != null) {
            reportAdapter.setItems(bong3Data);
        } else {
            requestData(1);
        }
    }

    /**
     * Passes the tapped report to WebViewActivity as the web_view_url extra, plus a LinkShareModel
     * built from subtitle, icon, title and URL with is_share_link set; a null item is ignored.
     */
    @Override
    public void onItemClick(ReportItem.EvaluationReportEntity.DataEntity data) {
        if (data != null) {
            LinkShareModel linkShareModel = new LinkShareModel();
            linkShareModel.setContent(data.getSubtitle());
            linkShareModel.setIcon(data.getIcon());
            linkShareModel.setTitle(data.getTitle());
            linkShareModel.setUrl(data.getUrl());

            String url = data.getUrl();
            Intent i = new Intent(getActivity(), WebViewActivity.class);
            i.putExtra("web_view_url", url);
            Bundle bundle = new Bundle();
            bundle.putSerializable("share_link_model", linkShareModel);
            bundle.putBoolean("is_share_link", true);
            i.putExtras(bundle);

            startActivity(i);
        }
    }


    /**
     * Shows the dialog, then fetches the report list for pid on the io scheduler and delivers it
     * on the main thread. The cache that receives the data is chosen by reportType when the
     * response arrives, not by pid, so the tab must be set before this is called. Each callback
     * checks isAdded first because the fragment may have been detached by then.
     */
    public void requestData(int pid) {
        showDialog("");
        final LoginedParams params = new LoginedParams();
        params.append("pid", String.valueOf(pid));

        reportSubscription = BongApp.getComponent().getApi()
                .getTestReportDetail(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TestReportFragment", "requestData onError: ", e);
                        if (!isAdded()) return;
                        dismissProgress();
                        ToastUtils.showSuccessToast(getActivity(), getString(R.string.not_net));
                        // Clearing the adapter shows the empty state but leaves both caches
                        // untouched, so the next switch to this tab requests again.
                        reportAdapter.setItems(null);
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (!isAdded()) return;
                        dismissProgress();
                        if (baseModel.success()) {
                            if (reportType == BongModel.BONG_3HR) {
                                bong3Data = ((ReportItem) baseModel.getResult()).getEvaluationReport().getData();
                                reportAdapter.setItems(bong3Data);
                            } else if (reportType == BongModel.BONG_NX2) {
                                x2Data = ((ReportItem) baseModel.getResult()).getEvaluationReport().getData();
                                reportAdapter.setItems(x2Data);
                            }
                        } else {
                            // A response without success keeps whatever the adapter already shows
                            // and caches nothing.
                            ToastUtils.showSuccessToast(getActivity(), getString(R.string.sync_fail));
                        }
                    }
                });
    }

    /**
     * Posts through runOnUiThread so it can be called from any thread; the isAdded check comes
     * first because getActivity() returns null once the fragment is detached.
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
     * Reuses a single non-cancelable dialog, so only the response callbacks or onDestroyView can
     * close it.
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
        // Cancels the pending request so that no callback touches views that are about to be
        // unbound.
        if (reportSubscription != null) {
            reportSubscription.unsubscribe();
        }
        // Closes the dialog here so it does not stay on screen after the view is gone partway
        // through a request.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The caches outlive view recreation and are dropped only when the fragment itself is
        // destroyed.
        bong3Data = null;
        x2Data = null;
    }

}
