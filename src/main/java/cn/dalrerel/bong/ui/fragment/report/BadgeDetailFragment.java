/*
 * Shows one badge in a dialog with no title and a transparent window. newInstance packs the
 * badge's image URLs, name, description and status, plus an optional custom type and day, into the
 * arguments. onCreate reads them back. onCreateView binds the layout, fills the texts and loads
 * both images through the shared ImageLoader, and it shows the custom row only for the sleep and
 * sport types. If the status equals UN_ACHIEVE, the loaded icon is turned grey. An optional
 * listener set from outside is called after the dialog is dismissed.
 */
package cn.dalrerel.bong.ui.fragment.report;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.model.AchievementDay;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import unnamed.AppUtils;
import unnamed.BitmapUtils;

public class BadgeDetailFragment extends DialogFragment {
    public static final String TAG = BadgeDetailFragment.class.getSimpleName();

    /**
     * These are the argument keys. newInstance writes under them and onCreate reads under them, so
     * both must change together.
     */
    private static final String BADGE_BG_URL = "badge_bg_url";
    private static final String BADGE_ICON_URL = "badge_icon_url";
    private static final String BADGE_NAME = "badge_name";
    private static final String BADGE_DESCRIBE = "badge_describe";
    private static final String BADGE_STATUS = "badge_status";

    private static final String BADGE_CUSTOM_TYPE = "badge_custom_type";
    private static final String BADGE_CUSTOM_DAY = "badge_custom_day";
    @BindView(R.id.ivBadgeBg)
    ImageView ivBadgeBg;
    @BindView(R.id.ivBadgeImg)
    ImageView ivBadgeImg;
    @BindView(R.id.tvBadgeName)
    TextView tvBadgeName;
    @BindView(R.id.tvBadgeDescribe)
    TextView tvBadgeDescribe;

    @BindView(R.id.tvCustomKeep)
    TextView tvCustomKeep;
    @BindView(R.id.tvCustomType)
    TextView tvCustomType;
    @BindView(R.id.tvCustomDay)
    TextView tvCustomDay;
    @BindView(R.id.llCustom)
    LinearLayout llCustom;

    private String badgeBgUrl;
    private String badgeIconUrl;
    private String badgeName;
    private String badgeDescribe;
    /**
     * Read from the arguments, or -1 when the key is absent. It is compared with UN_ACHIEVE once
     * the icon finishes loading.
     */
    int badgeStatus;

    private String badgeCustomType;
    private String badgeCustomDay;

    DialogInterface.OnDismissListener onDismissListener = null;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments every field keeps its default: null strings and a status of 0. The
        // texts are then empty, no image is requested and the custom row stays hidden.
        if (bundle != null) {
            badgeBgUrl = bundle.getString(BADGE_BG_URL);
            badgeName = bundle.getString(BADGE_NAME);
            badgeIconUrl = bundle.getString(BADGE_ICON_URL);
            badgeDescribe = bundle.getString(BADGE_DESCRIBE);
            badgeStatus = bundle.getInt(BADGE_STATUS, -1);
            badgeCustomType = bundle.getString(BADGE_CUSTOM_TYPE);
            badgeCustomDay = bundle.getString(BADGE_CUSTOM_DAY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_badge_detail, container, false);
        ButterKnife.bind(this, v);
        tvBadgeDescribe.setText(badgeDescribe);
        tvBadgeName.setText(badgeName);

        // Hidden by default. Only the sleep and sport branches below reveal it.
        llCustom.setVisibility(View.GONE);
        ImageLoader loader = ImageLoader.getInstance();
        if (!TextUtils.isEmpty(badgeIconUrl)) {
            loader.displayImage(badgeIconUrl, ivBadgeImg, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // For an unachieved badge, the displayed icon is replaced with a grey copy
                    // made from the loaded bitmap. The other callbacks do nothing.
                    if (badgeStatus == AchievementDay.AchievementStatus.UN_ACHIEVE.getStatusInt()) {
                        ivBadgeImg.setImageBitmap(BitmapUtils.toGrayBitmap( loadedImage));
                    }
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
        }
        if (!TextUtils.isEmpty(badgeBgUrl)) {
            loader.displayImage(badgeBgUrl, ivBadgeBg);
        }
        // TextUtils.equals handles null. A null custom type, as passed by the five-argument
        // newInstance, therefore falls through to the last branch, and the row stays hidden.
        if (TextUtils.equals("sleep", badgeCustomType)) {
            llCustom.setVisibility(View.VISIBLE);
            tvCustomDay.setText(badgeCustomDay);
            tvCustomKeep.setText(getString(R.string.keep_dig));
            tvCustomType.setText(getString(R.string.sleep_quality));
        } else if (TextUtils.equals("sport", badgeCustomType)) {
            llCustom.setVisibility(View.VISIBLE);
            tvCustomDay.setText(badgeCustomDay);
            tvCustomDay.setTextColor(getActivity().getResources().getColor(R.color.bong_views_orange));
            // In a Chinese locale the sport row uses a different keep text and removes the type
            // label with GONE. Otherwise it uses the same keep text as sleep, plus the trail
            // running label. Only the sport day is coloured orange.
            if (AppUtils.isChineseLocale(getActivity())) {
                tvCustomKeep.setText(getString(R.string.jion_dig));
                tvCustomType.setVisibility(View.GONE);
            } else {
                tvCustomKeep.setText(getString(R.string.keep_dig));
                tvCustomType.setText(getString(R.string.trail_running));
            }
        } else {
            llCustom.setVisibility(View.GONE);
        }


        // Relies on the dialog that DialogFragment created in onCreateDialog. The transparent
        // background lets the layout's own shape show instead of the default dialog frame.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return v;
    }

    /**
     * Passes a null custom type and day, so the custom row stays hidden.
     */
    public static BadgeDetailFragment newInstance(String badgeBgUrl, String badgeName, String describe, String badgeIconUrl, int badgeStatus) {
        return newInstance(badgeBgUrl, badgeName, describe, badgeIconUrl, badgeStatus, null, null);
    }

    /**
     * The values go into the arguments Bundle, so they are restored when the system recreates the
     * fragment. onCreate reads them back.
     */
    public static BadgeDetailFragment newInstance(String badgeBgUrl, String badgeName, String describe, String badgeIconUrl, int badgeStatus, String customType, String customDay) {
        Bundle bundle = new Bundle();
        bundle.putString(BADGE_BG_URL, badgeBgUrl);
        bundle.putString(BADGE_NAME, badgeName);
        bundle.putString(BADGE_ICON_URL, badgeIconUrl);
        bundle.putString(BADGE_DESCRIBE, describe);
        bundle.putInt(BADGE_STATUS, badgeStatus);
        bundle.putString(BADGE_CUSTOM_TYPE, customType);
        bundle.putString(BADGE_CUSTOM_DAY, customDay);

        BadgeDetailFragment f = new BadgeDetailFragment();
        f.setArguments(bundle);

        return f;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The style must be set before super.onCreateDialog builds the dialog. Theme 0 keeps the
        // default theme for that style.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after the base dismissal. The listener is held only in a field, not in the
        // arguments, so it is gone if the fragment is recreated.
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    public void setOnDialogDismissListener(DialogInterface.OnDismissListener listenr) {
        onDismissListener = listenr;
    }
    @Override
    public void onCancel(DialogInterface dialog) {
        // Adds nothing to the base behaviour. A cancelled dialog is also dismissed, and the
        // listener is called there.
        super.onCancel(dialog);

    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }
    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }
}
