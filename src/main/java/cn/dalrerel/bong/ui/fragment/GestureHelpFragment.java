/*
 * Full-screen transparent dialog that shows the band's gestures across two pages of tips. While
 * the dialog is resumed, a main-thread Handler flips a pair of ViewSwitchers every 600 ms,
 * choosing the pair on the visible page, and onPause stops that loop. Next and previous both
 * switch to the other page, and done dismisses the dialog. When the device profile reports a click
 * gesture that is not the default, onViewCreated swaps the title, texts and images for the click
 * version.
 */
package cn.dalrerel.bong.ui.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.BongApp;

import com.rqg.common.R;

public class GestureHelpFragment extends android.support.v4.app.DialogFragment {
    @BindView(R.id.mTipOne)
    LinearLayout mTipOne;
    @BindView(R.id.mViewSwitch11)
    ViewSwitcher mViewSwitch11;
    @BindView(R.id.mTipText11)
    TextView mTipText11;
    @BindView(R.id.mGetstureImg1)
    ImageView mGetstureImg1;
    @BindView(R.id.mViewSwitch12)
    ViewSwitcher mViewSwitch12;
    @BindView(R.id.mGetstureImg2)
    ImageView mGetstureImg2;
    @BindView(R.id.mGetstureImg3)
    ImageView mGetstureImg3;
    @BindView(R.id.mGetstureImg4)
    ImageView mGetstureImg4;
    @BindView(R.id.mTipTwo)
    LinearLayout mTipTwo;
    @BindView(R.id.mTipPan21)
    LinearLayout mTipPan21;
    @BindView(R.id.mViewSwitch21)
    ViewSwitcher mViewSwitch21;
    @BindView(R.id.mTipText21)
    TextView mTipText21;
    @BindView(R.id.mGetstureImg5)
    ImageView mGetstureImg5;
    @BindView(R.id.mViewSwitch22)
    ViewSwitcher mViewSwitch22;
    @BindView(R.id.mGetstureImg6)
    ImageView mGetstureImg6;
    @BindView(R.id.mTipText22)
    TextView mTipText22;
    @BindView(R.id.mGetstureImg7)
    ImageView mGetstureImg7;
    @BindView(R.id.mGetstureImg8)
    ImageView mGetstureImg8;
    @BindView(R.id.mDone)
    TextView mDone;
    @BindView(R.id.mPrevious)
    TextView mPrevious;
    @BindView(R.id.mNextStep)
    TextView mNextStep;
    /**
     * Created in onActivityCreated, before onResume posts to it; using the main looper keeps the
     * switcher changes on the UI thread.
     */
    private Handler handler;
    @BindView(R.id.title)
    TextView mTitle;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Set before super.onCreateDialog so the dialog is built without a title bar.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gesture_help, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Self-reposting runnable: each run flips two switchers and schedules itself 600 ms later,
        // so it keeps going until its callbacks are removed.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Page one is tested by visibility; when it is not VISIBLE, page two's switchers
                // are flipped instead.
                if (mTipOne.getVisibility() == View.VISIBLE) {
                    mViewSwitch11.showNext();
                    mViewSwitch12.showNext();
                } else {
                    mViewSwitch21.showNext();
                    mViewSwitch22.showNext();
                }
                handler.postDelayed(this, 600);
            }
        }, 600);
    }

    @Override
    public void onPause() {
        // Removing every pending callback before super.onPause ends the loop, so each onResume
        // starts exactly one new loop instead of stacking them.
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With two pages, hiding the visible one and showing the other means each tap
                // lands on the opposite page.
                if (mTipOne.getVisibility() == View.VISIBLE) {
                    mTipOne.setVisibility(View.INVISIBLE);
                    mTipTwo.setVisibility(View.VISIBLE);
                } else {
                    mTipOne.setVisibility(View.VISIBLE);
                    mTipTwo.setVisibility(View.INVISIBLE);
                }
            }
        });
        mPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTipOne.getVisibility() == View.VISIBLE) {
                    mTipOne.setVisibility(View.INVISIBLE);
                    mTipTwo.setVisibility(View.VISIBLE);
                } else {
                    mTipOne.setVisibility(View.VISIBLE);
                    mTipTwo.setVisibility(View.INVISIBLE);
                }
            }
        });
        mDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Page two starts GONE so only page one shows when the dialog opens.
        mTipTwo.setVisibility(View.GONE);

        // The click version applies only when the profile is not on default gestures and reports a
        // click gesture; otherwise the layout's own texts and images stay.
        if (!BongApp.getComponent().getDeviceProfile().isDefaultGesture() && BongApp.getComponent().getDeviceProfile().isClickGesture()) {
            mTitle.setText(R.string.demo_btn_after_motion_title);
            mTipText11.setText(R.string.get_setting_click_motion);
            mTipText21.setText(R.string.get_setting_click_gesture_double_motion);
            mTipText22.setText(R.string.get_setting_click_gesture_hand);
            mGetstureImg1.setImageResource(R.drawable.demo_tip_click);
            mGetstureImg2.setImageResource(R.drawable.demo_tip_click_one);
            mGetstureImg3.setImageResource(R.drawable.demo_tip_click_two);
            mGetstureImg4.setImageResource(2130837693);
            mGetstureImg5.setImageResource(2130837694);
            mGetstureImg6.setImageResource(R.drawable.demo_tip_double_click_one);
            mGetstureImg7.setImageResource(R.drawable.demo_tip_double_click_two);
            mGetstureImg8.setImageResource(R.drawable.demo_tip_double_click_two);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog can return null, so the window is only resized when a dialog exists.
        if (dialog != null) {
            // MATCH_PARENT on both axes plus a transparent background makes the dialog cover the
            // whole screen without the default window frame.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
