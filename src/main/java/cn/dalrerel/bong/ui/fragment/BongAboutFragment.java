/*
 * About screen that fills the app, device, algorithm and build rows from the current user held by
 * the app component's user manager. Views are bound in onCreateView and filled in
 * onActivityCreated, so binding must already have happened. Rows without data are hidden. The
 * title's left icon navigates back through BaseFragment.back.
 */
package cn.dalrerel.bong.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.model.User;
import cn.dalrerel.bong.sdk.BongAlg;
import cn.dalrerel.bong.ui.view.IconTextView;

import unnamed.AppUtils;
import unnamed.DebouncedClickListener;

public class BongAboutFragment extends BaseFragment {
    /**
     * Simple class name, usable as a tag in fragment transactions.
     */
    public static final String TAG = BongAboutFragment.class.getSimpleName();
    @BindView(R.id.tv_app)
    TextView tvApp;
    @BindView(R.id.tv_firm)
    TextView tvFirm;
    @BindView(R.id.tv_font)
    TextView tvFont;
    @BindView(R.id.rl_firm)
    RelativeLayout rlFirm;
    @BindView(R.id.rl_font)
    RelativeLayout rlFont;
    @BindView(R.id.tv_mac)
    TextView tvMac;
    @BindView(R.id.rl_mac)
    RelativeLayout rlMac;
    @BindView(R.id.rl_fit_mac)
    RelativeLayout rlFitMac;
    @BindView(R.id.tv_build_time)
    TextView tvBuildTime;
    @BindView(R.id.tv_fit_mac)
    TextView tvFitMac;
    @BindView(R.id.tv_environment)
    TextView tvEnvironment;
    @BindView(R.id.rl_environment)
    RelativeLayout rlEnvironment;
    @BindView(R.id.rl_build_time)
    RelativeLayout rlBuildTime;
    @BindView(R.id.tv_algorithm)
    TextView mTvAlgorithm;

    @BindView(R.id.title_left)
    IconTextView mTitleLeft;
    @BindView(R.id.title_right)
    IconTextView mTitleRight;
    @BindView(com.rqg.common.R.id.title)
    TextView mTitle;

    public BongAboutFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bong_about, container, false);
        ButterKnife.bind(this, view);

        // Only the left title icon gets a listener. The right one is made INVISIBLE, which, unlike
        // GONE, keeps its space in the title bar.
        mTitleLeft.setOnClickListener(backClickListener);

        mTitle.setText(R.string.header01);
        mTitleRight.setVisibility(View.INVISIBLE);
        // The status bar is tinted only when the host activity is a BaseActivity.
        setCustomStatusColor(R.color.colorPrimary);
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The result of getUser is used without a null check, so a user must exist before this
        // screen opens.
        User user = BongApp.getComponent().getUserManager().getUser();
        tvApp.setText("V" + AppUtils.getAppVersionName(getActivity()));
        // When getBong() returns null, the firmware, font and MAC rows are all hidden.
        if (user.getBong() != null) {
            String bongVersion = user.getBong().getVersion();
            // An empty version hides its row, but the text is still set; for example, a null
            // version puts "Vnull" into the hidden view.
            if (TextUtils.isEmpty(bongVersion)) {
                rlFirm.setVisibility(View.GONE);
            }
            tvFirm.setText("V" + bongVersion);
            String fontVersion = user.getBong().getFontVersion();
            if (TextUtils.isEmpty(fontVersion)) {
                rlFont.setVisibility(View.GONE);
            }
            tvFont.setText("V" + user.getBong().getFontVersion());
            String mac = user.getBong().getMac();
            if (TextUtils.isEmpty(mac)) {
                rlMac.setVisibility(View.GONE);
            }
            tvMac.setText(AppUtils.formatMacAddress(mac));
        } else {
            rlMac.setVisibility(View.GONE);
            rlFirm.setVisibility(View.GONE);
            rlFont.setVisibility(View.GONE);
        }
        // Fixed build-time text; its row is hidden a few lines below.
        tvBuildTime.setText("2017-08-22 14:34:44 ");
        mTvAlgorithm.setText(String.valueOf(BongAlg.getVersion()));

        // Both arguments are the same literal, so the environment and build-time rows are hidden
        // on every run and their texts are never seen.
        if (TextUtils.equals("release", "release")) {
            rlEnvironment.setVisibility(View.GONE);
            rlBuildTime.setVisibility(View.GONE);
        }
        tvEnvironment.setText("release");

        //手环信息插入
        if (user.isBindFit()) {
            // The fit MAC row is shown only when isBindFit is true, and getFit() is then used
            // directly, so it must be non-null in that case.
            rlFitMac.setVisibility(View.VISIBLE);
            tvFitMac.setText(AppUtils.formatMacAddress(user.getFit().getMac()));
        } else {
            rlFitMac.setVisibility(View.GONE);
        }
    }

    /**
     * Factory that attaches an empty arguments Bundle; the screen takes no parameters.
     */
    public static BongAboutFragment newInstance() {
        Bundle args = new Bundle();
        BongAboutFragment fragment = new BongAboutFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * onSafeClick receives the debounced click. Only title_left reacts, popping the back stack or
     * finishing the activity through back().
     */
    DebouncedClickListener backClickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.title_left:
                    back();
                    break;
                default:
                    break;
            }
        }
    };
}
