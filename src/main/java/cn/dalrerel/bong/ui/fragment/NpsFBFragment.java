/*
 * Collects a free-text suggestion after the user has picked a satisfaction score, using the score
 * and product id passed in through newInstance. onActivityCreated reads both arguments, and a
 * score of exactly 10 switches the title and hint to praise wording that names the device. On
 * confirm, empty text just closes the host activity. Otherwise an Nps record is built, stored
 * locally, uploaded, and, for scores of 9 or more, a web page is opened before the activity
 * finishes.
 */
package cn.dalrerel.bong.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.model.Nps;
import cn.dalrerel.bong.ui.activity.WebViewActivity;

import unnamed.BongModel;
import unnamed.HawkUtil;
import unnamed.NpsHelper;
import unnamed.SecurityUtils;

public class NpsFBFragment extends BaseFragment {

    /**
     * Starts at 0 and is replaced from the arguments; NpsFragment passes the selected heart index
     * plus one, so values run from 1 upward.
     */
    private int satisfy = 0;
    @BindView(R.id.nps_title)
    TextView mNpsTitle;
    @BindView(R.id.nps_advice_content)
    EditText mNpsAdvice;
    @BindView(R.id.nps_cancle)
    TextView mCancel;
    @BindView(R.id.nps_confirm)
    TextView mConfirm;

    /**
     * Product id compared against BONG_FIT's pid to decide which device name to show, and copied
     * into the uploaded record.
     */
    private String pid;

    public NpsFBFragment() {
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nps_fb, container, false);
        // Binding right after inflation fills the @BindView fields before onActivityCreated
        // touches mNpsTitle and mNpsAdvice.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Assumes arguments exist, which newInstance guarantees; a missing score key reads as 0
        // and leaves the default texts.
        satisfy = getArguments().getInt("nps_satisfy", 0);
        pid = getArguments().getString("nps_pid");

        // Only an exact 10 changes the texts; a 9 keeps the default title and hint but still opens
        // the web page in onConfirm.
        if (satisfy == 10) {

            String typeName ;
            if (TextUtils.equals(BongModel.BONG_FIT.getPid(), pid)) {
                typeName = BongModel.BONG_FIT.getName(getContext());
            } else {
                // Any pid other than BONG_FIT's falls back to the logged-in user's bound device
                // type, so a user with a bong is required here.
                typeName = BongApp.getComponent().getUserManager().getUser().getBong().getBongType().getName(getContext());
            }

            mNpsTitle.setText(R.string.npt_advice);
            mNpsAdvice.setHint(getString(R.string.hint_nps_prise, typeName));
        }
    }

    /**
     * Keeping both values in the argument bundle lets them survive the fragment being re-created
     * by the system.
     */
    public static NpsFBFragment newInstance(int satisfy, String pid) {
        Bundle args = new Bundle();
        args.putInt("nps_satisfy", satisfy);
        args.putString("nps_pid", pid);
        NpsFBFragment fragment = new NpsFBFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.nps_cancle)
    public void onCancel(View v) {
        back();
    }

    @OnClick(R.id.nps_confirm)
    public void onConfirm() {

        new StringBuilder("onConfirm: ").append(satisfy).append(", mpid = ").append(pid);

        String advice = mNpsAdvice.getText().toString();
        // With no text typed, nothing is stored or uploaded, so the score alone is never sent from
        // this screen.
        if (TextUtils.isEmpty(advice)) {
            getActivity().finish();
            return;
        }

        Nps nps = new Nps();
        nps.setRecommendLevel(satisfy);
        nps.setAdvice(advice);
        nps.setToken(SecurityUtils.encryptPluginToken());
        nps.setPid(pid);
        // The record is saved under "hawk_json_nps" before the upload call is made.
        HawkUtil.put("hawk_json_nps", nps);

        NpsHelper.uploadNps(nps);

        // For example, a score of 9 or 10 opens the web view with sharing turned off, while an 8
        // goes straight to finish().
        if (satisfy >= 9) {

            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("web_view_url", "http://share.example/coupon");
            intent.putExtra("web_view_share", false);
            this.startActivity(intent);
        }

        // Runs in every non-empty path, after the web view (if any) has been started from this
        // activity.
        getActivity().finish();
    }


}
