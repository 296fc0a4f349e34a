/*
 * Shows a full-screen, transparent dialog that asks the user to rate the device for the given
 * product id. Tapping a heart in the selector records the score, and on the first selection it
 * slides the submit button in. Submit replaces the content of view_container with an NpsFBFragment
 * that carries the score and pid, then dismisses this dialog. The back control finishes the host
 * activity. Because the dialog is not cancelable, these two controls are the only ways out.
 */
package cn.dalrerel.bong.ui.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.view.HeartSelectView;

import unnamed.BongModel;

public class NpsFragment extends DialogFragment {

    private String pid;
    /**
     * Holds the selected heart index plus one; it remains 0 until a heart is picked.
     */
    private int satisfy = 0;
    private TextView submitButton;


    public NpsFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate so it is set before onCreateView uses it for the device name.
        pid = getArguments().getString("nps_pid");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dect_dialog_nps, container, false);
        ButterKnife.bind(this, view);
        // Disables dismissal by the back key and by touches outside the dialog.
        setCancelable(false);

        view.findViewById(R.id.nps_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        submitButton = (TextView) view.findViewById(R.id.nps_submit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new StringBuilder("showNps: mSatisfy = ").append(satisfy).append(", pid = ").append(pid);
                // The feedback screen goes into the host's view_container, and the dialog is
                // dismissed after the transaction is committed.
                NpsFBFragment fragment = NpsFBFragment.newInstance(satisfy, pid);
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.replace(R.id.view_container, fragment);
                ft.commit();
                dismiss();
            }
        });


        TextView titleView = (TextView) view.findViewById(R.id.nps_title);
        TextView bestView = (TextView) view.findViewById(R.id.nps_best);
        String deviceName;
        // Uses the same device-name rule as NpsFBFragment: BONG_FIT's own name if the pid matches,
        // otherwise the user's bound device type.
        if (TextUtils.equals(BongModel.BONG_FIT.getPid(), pid)) {
            deviceName = BongModel.BONG_FIT.getName(getActivity());
        } else {
            deviceName = BongApp.getComponent().getUserManager().getUser().getBong().getBongType().getName(getActivity());
        }
        titleView.setText(getString(R.string.nps_title, deviceName));
        bestView.setText(getString(R.string.nps_best, deviceName));

        ((HeartSelectView)view.findViewById(R.id.nps_scoring)).setOnItemSelectListener(new HeartSelectView.OnItemSelectListener() {
            @Override
            public void onItemSelected(int index) {
                new StringBuilder("onSelected() called with: index = [").append(index).append("]");

                // Only the first selection animates the button in; later selections only update
                // the score.
                if (submitButton.getVisibility() != View.VISIBLE) {
                    // Moves the button from twice its own width to the right back to its place, a
                    // slide-in from the right lasting 200 ms.
                    TranslateAnimation translateAnimation = new TranslateAnimation(
                            Animation.RELATIVE_TO_SELF, 2f,
                            Animation.RELATIVE_TO_SELF, 0f,
                            Animation.RELATIVE_TO_SELF, 0f,
                            Animation.RELATIVE_TO_SELF, 0f);
                    translateAnimation.setDuration(200);
                    submitButton.startAnimation(translateAnimation);
                    submitButton.setVisibility(View.VISIBLE);
                }
                // The index is zero-based, so index 9 gives a score of 10, the value that
                // NpsFBFragment treats as praise.
                satisfy = index + 1;
            }
        });


        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);

        FrameLayout content = new FrameLayout(getActivity());
        content.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        dialog.setContentView(content);

        // A transparent background and a window that matches its parent let the inflated layout
        // cover the whole screen without the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        return dialog;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The pid travels in the arguments so onCreate can read it back after re-creation.
     */
    static public NpsFragment newInstance(String pid) {
        Bundle args = new Bundle();
        args.putString("nps_pid", pid);
        NpsFragment fragment = new NpsFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
