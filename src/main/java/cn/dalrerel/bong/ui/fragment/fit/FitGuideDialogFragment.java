/*
 * Shows a full-screen, non-cancelable guide of two pages in a ViewPager, with two dots marking the
 * current page. onCreateView binds the views and wires the two buttons. onViewCreated then
 * attaches the adapter and the page listener, and onCreateDialog makes the window transparent and
 * full-screen. The next icon moves to the second page, where the confirm text takes its place.
 * Tapping the confirm text dismisses the dialog and then calls the OnConfirmListener passed to
 * setOnDialogListener, if there is one. That listener is a plain field, so it is not restored if
 * the fragment is recreated.
 */
package cn.dalrerel.bong.ui.fragment.fit;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.view.IconTextView;

/**
 * @Description 体脂秤第一次进入时显示的引导
 */
public class FitGuideDialogFragment extends DialogFragment {
    /**
     * Receives the confirm callback; it may stay null, and then confirming only dismisses the
     * dialog.
     */
    private OnConfirmListener listener;
    @BindView(R.id.iv_point_one)
    ImageView ivPointOne;
    @BindView(R.id.iv_point_two)
    ImageView ivPointTwo;
    @BindView(R.id.tv_know)
    TextView tvKnow;
    @BindView(R.id.icon_next)
    IconTextView iconNext;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private GuidePagerAdapter adapter;

    /**
     * Callback for the confirm text, run after dismiss has been requested.
     */
    public interface OnConfirmListener {
        void onConfirm();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fit_guide, container, false);
        ButterKnife.bind(this, view);
        // With cancel disabled, back and outside taps do nothing, so the confirm text on the last
        // page is the only in-dialog way to close it.
        setCancelable(false);
        // initData uses the bound views, so it must come after ButterKnife.bind.
        initData();
        return view;
    }

    private void initData() {
        // Index 1 is the second and last page, given a count of 2.
        iconNext.setOnClickListener(view -> viewpager.setCurrentItem(1));
        // Confirm closes the dialog first and then notifies the listener; with no listener set it
        // only closes.
        tvKnow.setOnClickListener(view -> {
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views the pager and the listener touch were bound in onCreateView, which runs before
        // this method.
        adapter = new GuidePagerAdapter();
        viewpager.setAdapter(adapter);
        // Keeps the dots and the buttons in step with the visible page: page 0 shows the next
        // icon, and any other page shows the confirm text.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    ivPointOne.setImageDrawable(getResources().getDrawable(R.drawable.logo_point_choice));
                    ivPointTwo.setImageDrawable(getResources().getDrawable(R.drawable.logo_point_default));
                    tvKnow.setVisibility(View.GONE);
                    iconNext.setVisibility(View.VISIBLE);
                } else {
                    ivPointOne.setImageDrawable(getResources().getDrawable(R.drawable.logo_point_default));
                    ivPointTwo.setImageDrawable(getResources().getDrawable(R.drawable.logo_point_choice));
                    tvKnow.setVisibility(View.VISIBLE);
                    iconNext.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // ViewPager does not report onPageSelected for its starting page, so the page-0 state is
        // applied by hand here.
        ivPointOne.setImageDrawable(getResources().getDrawable(R.drawable.logo_point_choice));
        ivPointTwo.setImageDrawable(getResources().getDrawable(R.drawable.logo_point_default));
        tvKnow.setVisibility(View.GONE);
        iconNext.setVisibility(View.VISIBLE);
    }

    /**
     * Must be called before the user can confirm; a later call replaces the earlier listener.
     */
    public void setOnDialogListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public
    @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {
        // An empty full-size FrameLayout is set as content, and the window is made transparent and
        // match_parent in both directions; the view from onCreateView becomes the dialog content
        // afterwards, so the guide fills the screen over a clear background.
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        FrameLayout frameLayout = new FrameLayout(getActivity());
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setContentView(frameLayout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Builds the two guide pages on demand; each page object is the inflated view itself, which is
     * why isViewFromObject compares by identity and destroyItem casts the object back to View.
     */
    public final class GuidePagerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without a parent and then added to the container by hand, since a
            // PagerAdapter must add its own page views.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_fit_guide, null, false);
            container.addView(view);
            TextView tvContent = (TextView) view.findViewById(R.id.tv_guide);
            ImageView ivLogo = (ImageView) view.findViewById(R.id.iv_logo);
            // Position 0 shows the scale picture with get_rule_account; any other position, which
            // with a count of 2 can only be 1, shows the QR code with rule_account.
            if (position == 0) {
                tvContent.setText(getString(R.string.get_rule_account));
                ivLogo.setImageDrawable(getResources().getDrawable(R.drawable.scale_picture));
            } else {
                tvContent.setText(getString(R.string.rule_account));
                ivLogo.setImageDrawable(getResources().getDrawable(R.drawable.qrcode));
            }
            return view;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Overridden as no-ops, so the pager gets no extra work on primary-item changes or at the
         * end of updates.
         */
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public void finishUpdate(ViewGroup container) {
        }

        @Override
        public int getCount() {
            // Fixed at two pages; the dot indicator and onPageSelected only handle positions 0 and
            // 1.
            return 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return object == view;
        }
    }
}
