/*
 * Shows the message reminder screen. It lists installed apps in two groups: those the reminder
 * setting has listed and all others. onCreateView chooses a header layout based on the smart card
 * setting. onActivityCreated shows a blocking progress dialog, builds the adapter from the stored
 * AppMsgModel, then loads installed apps on an IO thread and fills the adapter's enabled and
 * disabled lists on the main thread. onPause writes the model back to the reminder setting, so
 * changes made through the adapter are saved when the screen is left.
 */
package cn.dalrerel.bong.ui.fragment;

import android.app.ProgressDialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.adpater.CardMessageAdapter;
import cn.dalrerel.bong.model.AppMsgModel;

import com.rqg.common.R;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.AppMsgReminderSetting;
import unnamed.DebouncedClickListener;
import unnamed.ListItem;

public class CardMessageFragment extends BaseFragment {
    public static final String TAG = CardMessageFragment.class.getSimpleName();

    @BindView(R.id.left)
    LinearLayout left;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    AppMsgReminderSetting appRepository;
    AppMsgModel appMsgModel;
    CardMessageAdapter adapter;
    /**
     * Header inflated in onCreateView and handed to the adapter in onActivityCreated, so the
     * adapter must be built after the view exists.
     */
    private View headerView;

    ProgressDialog progressDialog;
    public CardMessageFragment() {// Required empty public constructor
    }

    DebouncedClickListener backClickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            switch (v.getId()) {
                case R.id.left:
                    back();
                    break;
                default:
                    break;
            }
        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_cardmessage, container, false);
        // The smart card setting picks one of two header layouts, and both are inflated without
        // being attached to the container.
        if(BongApp.getComponent().getUserManager().isSmartCardEnabled()){
            headerView = inflater.inflate(R.layout.fragment_cardmessage_header_smartcard, container, false);
        }else {
            headerView = inflater.inflate(R.layout.fragment_cardmessage_header, container, false);
        }
        ButterKnife.bind(this, v);
        setCustomStatusColor(R.color.text_gray_white);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        left.setOnClickListener(backClickListener);
        tvTitle.setText(R.string.text_card_message_reminder);
        Resources resources = getResources();
        resources.getColor(R.color.calendar_detail_date_bg);

        // The progress dialog blocks input until the app list arrives or loading fails, because it
        // is not cancelable.
        String message = getString(R.string.text_loading_app_list);
        if (isAdded()) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setCancelable(false);
            }
            progressDialog.setMessage(message);
            if (!progressDialog.isShowing())
                progressDialog.show();
        }
        appRepository = BongApp.getComponent().getSettings().appMsgReminderSetting;
        appMsgModel = appRepository.appMsgModel;
        // Stable ids are declared, and the load below gives each app a distinct id.
        adapter = new CardMessageAdapter(headerView, appMsgModel);
        adapter.setHasStableIds(true);
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setHasFixedSize(true);
        // installed apps are loaded off the main thread and split into listed and other apps
        Subscription load = Observable.create(new Observable.OnSubscribe<AppListResult>() {
            @Override
            public void call(Subscriber<? super AppListResult> subscriber) {
                // The whole scan runs on the IO scheduler because loading icons and labels for
                // every installed app goes through the PackageManager.
                subscriber.onStart();
                PackageManager pm = getContext().getPackageManager();
                List<ApplicationInfo> installedApps = pm.getInstalledApplications(PackageManager.GET_META_DATA);
                List<ListItem> appAllList = new ArrayList<>(installedApps.size());
                List<ListItem> appOtherList = new ArrayList<>(installedApps.size());
                // Ids are counted across both groups in install-list order. For example, the third
                // app gets id 2 whichever group it lands in, so ids stay distinct within one load.
                int id = 0;
                AppMsgReminderSetting appRepository = BongApp.getComponent().getSettings().appMsgReminderSetting;
                for (ApplicationInfo ai : installedApps) {
                    ListItem item = new ListItem();
                    item.icon = ai.loadIcon(pm);
                    item.title = ai.loadLabel(pm);
                    item.key = ai.packageName;
                    item.id = id++;
                    // Apps the reminder setting has listed go to apps, and every other app goes to
                    // otherApps.
                    if (appRepository.isPackageListed(ai.packageName)) {
                        appAllList.add(item);
                    } else {
                        appOtherList.add(item);
                    }
                }
                AppListResult result = new AppListResult();
                result.apps = appAllList;
                result.otherApps = appOtherList;
                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AppListResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError ", e);
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        showToast("Load App Info Error");
                    }

                    @Override
                    public void onNext(AppListResult appListResult) {
                        // Both adapter lists are cleared before refilling, so a second delivery
                        // replaces the groups instead of appending to them.
                        adapter.enabledApps.clear();
                        adapter.enabledApps.addAll(appListResult.apps);
                        adapter.disabledApps.clear();
                        adapter.disabledApps.addAll(appListResult.otherApps);
                        adapter.notifyDataSetChanged();
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                });
        // The subscription is added to the fragment's composite subscription from the base class.
        getCompositeSubscription().add(load);
    }

    public static CardMessageFragment newInstance() {
        return new CardMessageFragment();
    }
    /**
     * Unsubscribes the base fragment's subscriptions, then stores the same AppMsgModel instance
     * that was given to the adapter back into the reminder setting.
     */
    @Override
    public void onPause() {
        super.onPause();
        subscriptions.unsubscribe();
        appRepository.setAppMsgModel(appMsgModel);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Carries both app groups from the loading thread to onNext in one emission.
     */
    final class AppListResult {
        List<ListItem> apps;
        List<ListItem> otherApps;
    }

}
