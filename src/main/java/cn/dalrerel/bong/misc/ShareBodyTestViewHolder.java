/*
 * Holds public references to the image and text views, a BalanceView and a second image view of a
 * share layout. The constructor fills each annotated field from the given view by its id through
 * ButterKnife.
 */
package cn.dalrerel.bong.misc;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.view.BalanceView;

public class ShareBodyTestViewHolder {
    @BindView(R.id.user_img)
    public ImageView mUserImg;
    @BindView(R.id.user_name)
    public TextView mUserName;
    @BindView(R.id.describe)
    public TextView mDescribe;
    @BindView(R.id.device_img)
    public ImageView mDeviceImg;
    @BindView(R.id.yearOld)
    public TextView yearOld;
    @BindView(R.id.tvYearTip)
    public TextView tvYearTip;
    @BindView(R.id.balanceView)
    public BalanceView balanceView;
    @BindView(R.id.two_dimen_img)
    public ImageView twoDimenImageView;

    public ShareBodyTestViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}
