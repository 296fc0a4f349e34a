/*
 * A settings screen with three message-reminder switches. Switch changes go to a presenter through
 * onCheckedChanged, and the presenter sets switch states back through switchWeChat, switchQQ and
 * switchSMS. The SMS switch stays on only while READ_SMS and RECEIVE_SMS are both granted. When
 * the view is created with notification listener access enabled but its service not running, a
 * dialog offers either a phone-brand help page or a restart of that service.
 */
package cn.dalrerel.bong.setting.bong3.appmsg;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.ui.activity.CommonShareActivity;
import cn.dalrerel.bong.ui.fragment.BaseFragment;
import cn.dalrerel.bong.ui.view.IconTextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.rqg.common.R;

import java.util.Locale;

import unnamed.AppMsgContract;
import unnamed.AppMsgPresenterImpl;
import unnamed.DeviceBrandUtil;
import unnamed.DialogUtils;
import unnamed.NotificationUtil;

public class AppMessageFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener, AppMsgContract.AppMsgView {
    /**
     * The annotated view fields are filled by AppMessageFragment_ViewBinding when ButterKnife.bind
     * runs in onCreateView.
     */
    @BindView(R.id.title_left)
    IconTextView mTitleLeft;
    @BindView(R.id.title_right)
    IconTextView mTitleRight;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.wechat)
    SwitchButton mSwitchButtonWechat;
    @BindView(R.id.qq)
    SwitchButton mSwitchButtonQq;
    @BindView(R.id.sms)
    SwitchButton mSwitchButtonSms;

    /**
     * Assigned only through setPresenter; the start() call in onActivityCreated needs it to be set
     * by then.
     */
    private AppMsgContract.AppMsgPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(2130968752, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mTitleLeft.setText(2131232179);
        mTitle.setText(2131231485);
        // INVISIBLE hides the right title icon but keeps its space in the layout, unlike GONE.
        mTitleRight.setVisibility(View.INVISIBLE);
        mTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMessageFragment.this.back();
            }
        });
        // All three switches share one listener; onCheckedChanged tells them apart by view id.
        mSwitchButtonQq.setOnCheckedChangeListener(this);
        mSwitchButtonSms.setOnCheckedChangeListener(this);
        mSwitchButtonWechat.setOnCheckedChangeListener(this);
        setCustomStatusColor(2131558500);
        // The presenter is built with this view, but the returned object is not kept here; this
        // fragment holds the presenter only through setPresenter.
        new AppMsgPresenterImpl(this);

        //判断消息设置权限
        if (NotificationUtil.isNotificationListenerEnabled() && !NotificationUtil.isNotificationServiceRunning()) {
            // The dialog appears only when listener access is granted but the service is not
            // running. One Runnable opens the help page and the other restarts the service.
            DialogUtils.showCancelableDialog(getActivity(), getString(2131231544), getString(2131231545),
                    getString(2131231546), new Runnable() {
                        @Override
                        public void run() {
                            String url_preset = "http://www.vendor.example/";
                            if ("http://proservice.vendor.example/".contains("service-test.vendor.example")) {
                                url_preset = "http://web-test.vendor.example/";
                            }
                            // The language parameter is zh only when the default locale's language
                            // is zh, for example zh_TW; any other locale, such as fr_FR, sends en.
                            String language = "en";
                            Locale locale = Locale.getDefault();
                            if ("zh".equals(locale.getLanguage())) {
                                language = "zh";
                            }

                            // The query carries the phone brand and the language. The extras give
                            // CommonShareActivity the web_view path, the page url and the title.
                            String url = url_preset + "phoneWhiteList/?" + "phone=" + DeviceBrandUtil.getPhoneBrand().toString() + "&language=" + language;
                            Intent intent = new Intent(getActivity(), CommonShareActivity.class);
                            intent.putExtra("fragment_path", "web_view");
                            intent.putExtra("web_view_url", url);
                            intent.putExtra("web_view_title", getString(2131231545));
                            startActivity(intent);
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            NotificationUtil.restartNotificationService();
                            // The restart runs first. The toast is shown only while the fragment
                            // is attached, since getString needs that, and its text depends on
                            // whether the service is now running.
                            if (isAdded()) {
                                if (!NotificationUtil.isNotificationServiceRunning()) {
                                    showToast(getString(2131231547));
                                } else {
                                    showToast(getString(2131231548));
                                }
                            }

                        }
                    });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Throws NullPointerException if setPresenter has not run before this point.
        presenter.start();
    }

    @Override
    public void setPresenter(AppMsgContract.AppMsgPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void switchWeChat(boolean open) {
        mSwitchButtonWechat.setChecked(open, false);
    }

    @Override
    public void switchQQ(boolean open) {
        mSwitchButtonQq.setChecked(open, false);
    }

    @Override
    public void switchSMS(boolean open) {
        // The SMS switch follows the presenter only when both permissions are granted; for
        // example, open = true without RECEIVE_SMS still leaves it unchecked.
        if (open && hasSmsPermission()) {
            mSwitchButtonSms.setChecked(open, false);
        } else {
            mSwitchButtonSms.setChecked(false, false);
        }
    }

    @Override
    public void showToast() {
        super.showToast(getResources().getString(2131231810));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.wechat:
                onUmengEvent("assistant_messagerem_wechat");
                presenter.onWeChatToggled(isChecked);
                break;
            case R.id.qq:
                onUmengEvent("assistant_messagerem_qq");
                presenter.onQqToggled(isChecked);
                break;
            case R.id.sms:
                onUmengEvent("assistant_messagerem_sms");
                // Turning SMS on without both permissions reverts the switch and asks for READ_SMS
                // and RECEIVE_SMS with request code 1, and the presenter is not told. Turning it
                // off is always passed on.
                if (isChecked) {
                    if (hasSmsPermission()) {
                        presenter.onSmsToggled(isChecked);
                    } else {
                        mSwitchButtonSms.setChecked(false, false);
                        ActivityCompat.requestPermissions(getActivity(), new String[]{
                                Manifest.permission.READ_SMS,
                                Manifest.permission.RECEIVE_SMS}, 1);
                    }
                } else {
                    presenter.onSmsToggled(isChecked);
                }
                break;
        }
    }

    private boolean hasSmsPermission() {
        // Each check uses this process's pid and uid and the app's package name; both permissions
        // must be granted.
        boolean hasReceiver = PermissionChecker.checkPermission(getContext(), Manifest.permission.RECEIVE_SMS, android.os.Process.myPid(), android.os.Process.myUid(), getContext().getPackageName()) == PermissionChecker.PERMISSION_GRANTED;
        boolean hasReader = PermissionChecker.checkPermission(getContext(), Manifest.permission.READ_SMS, android.os.Process.myPid(), android.os.Process.myUid(), getContext().getPackageName()) == PermissionChecker.PERMISSION_GRANTED;
        return hasReceiver && hasReader;
    }
}
