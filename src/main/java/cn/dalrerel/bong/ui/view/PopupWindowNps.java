/*
 * Shows a focusable popup at the bottom of the activity that asks the user to rate satisfaction on
 * a HeartSelectView, with the user's device type name filled into its title and content. The first
 * selection slides the next button into view, and every selection stores a 1-based level in
 * mSatisfy. Tapping next passes that level to BlurredActivity before the popup is dismissed.
 */
package cn.dalrerel.bong.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.activity.BlurredActivity;

public class PopupWindowNps extends PopupWindow {


    private Activity mActivity;
    /**
     * 1-based satisfaction level; 0 until an item is selected.
     */
    private int mSatisfy = 0;
    private TextView mNext;

    public PopupWindowNps(final Activity context) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        setOutsideTouchable(false);
        setFocusable(true);

        this.mActivity = context;

        View mMenuView = LayoutInflater.from(context).inflate(R.layout.pop_nps, null);
        setContentView(mMenuView);
        setAnimationStyle(R.style.pop_alpha_anim);

        mNext = (TextView) mMenuView.findViewById(R.id.tv_next);
        mNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs before dismiss so the launch still uses the current mActivity and mSatisfy.
                showNps();
                dismiss();
            }
        });
        // Tapping this area only closes the popup, so no level is sent.
        mMenuView.findViewById(R.id.rl_chose).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView tvTitle = (TextView) mMenuView.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) mMenuView.findViewById(R.id.tv_content);
        // The chain reads the user and their device without null checks, so both must exist when
        // the popup is built.
        String bongName = BongApp.getComponent().getUserManager().getUser().getBong()
                .getBongType().getName(context);
        tvTitle.setText(mActivity.getString(R.string.pop_nps_title, bongName));
        tvContent.setText(mActivity.getString(R.string.pop_nps_content, bongName));


        ((HeartSelectView) mMenuView.findViewById(R.id.select_view)).setOnItemSelectListener(new HeartSelectView.OnItemSelectListener() {
            @Override
            public void onItemSelected(int index) {

                new StringBuilder("onSelected() called with: index = [").append(index).append("]");

                // The slide-in plays only while next is not yet visible, so later selections just
                // update the level.
                if (mNext.getVisibility() != View.VISIBLE) {
                    // Starts two of its own widths to the right and slides to its place over 200
                    // ms.
                    TranslateAnimation translateAnimation = new TranslateAnimation(
                            Animation.RELATIVE_TO_SELF, 2f, Animation.RELATIVE_TO_SELF, 0f
                            , Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
                    translateAnimation.setDuration(200);
                    mNext.startAnimation(translateAnimation);
                    mNext.setVisibility(View.VISIBLE);
                }
                // The index is zero-based, so index 4 gives level 5.
                mSatisfy = index + 1;
            }
        });
    }

    public void show() {
        // Guards against attaching the popup to a finishing or destroyed activity's window, which
        // would fail.
        if (mActivity != null && !mActivity.isFinishing() && !mActivity.isDestroyed()) {
            showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    private void showNps() {
        Intent nps = new Intent();
        nps.putExtra("nps_satisfy", mSatisfy);
        BlurredActivity.startBlurred(mActivity, "blurred_nps", nps);
    }

}
