/*
 * Base screen for the account flow. It inflates a shared layout, fills a view stub with the
 * subclass's content layout, and puts the subclass's ButtonProgressFragment into the extra_text
 * slot. When the soft keyboard appears, it animates the title, the header and the bottom frame so
 * they stay visible. The animators drive setTitleView, setContentPan and setBottomView by property
 * name. Those setters move the views and the private ConstraintWidget of each layout params, which
 * is reached by reflection, and they fall back to setLayoutParams when no widget is available.
 * showError and dismissError switch the screen between its error look and its normal look.
 */
package cn.dalrerel.bong.account;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.databinding.DataBindingUtil;
import android.databinding.ViewStubProxy;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintLayout.LayoutParams;
import android.support.constraint.solver.widgets.ConstraintAnchor;
import android.support.constraint.solver.widgets.ConstraintWidget;
import android.support.v4.view.ViewCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.fragment.BaseFragment;
import cn.dalrerel.bong.ui.view.IconTextView;

import java.lang.reflect.Field;

import unnamed.AccountBaseBinding;
import unnamed.AnimatorGroup;
import unnamed.KeyboardHeightObserver;

public abstract class BaseAccountFragment extends BaseFragment {
    protected AccountBaseBinding binding;
    public ButtonProgressFragment buttonProgressFragment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.account_base, container, false);
        binding.setFragment(this);
        final ViewStubProxy contentStub = binding.contentStub;
        // The listener is set before inflate, so onInflateViewStub gets the subclass content
        // during the inflate call below.
        contentStub.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                onInflateViewStub(inflated);
            }
        });
        contentStub.getViewStub().setLayoutResource(getViewStubRes());
        contentStub.getViewStub().inflate();
        // Supplied by the subclass. It replaces whatever is already in extra_text.
        buttonProgressFragment = getButtonProgressFragment();
        getChildFragmentManager().beginTransaction().replace(R.id.extra_text, buttonProgressFragment).commit();
        try {
            // Looks up the private widget field of ConstraintLayout.LayoutParams. If the lookup
            // fails, widgetField keeps its earlier value, which starts as null, so findWidget
            // returns null and the setters use setLayoutParams.
            widgetField = ConstraintLayout.LayoutParams.class.getDeclaredField("widget");
            widgetField.setAccessible(true);
        } catch (NoSuchFieldException e) {
            Log.e("BaseAccountFragment", "onCreateView: ", e);
        }
        return binding.getRoot();
    }

    protected abstract int getViewStubRes();

    protected abstract void onInflateViewStub(View inflated);

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View activityRootView = binding.getRoot();
        KeyboardHeightObserver.KeyboardListener listener = new KeyboardHeightObserver.KeyboardListener() {
            @Override
            public void onKeyboardShown(final Rect visibleRect) {
                new StringBuilder("animateOnKeyboardShow() called with: ").append("visibleRect = [").append(visibleRect).append("]");
                // A running animation is ended and the list is cleared, so each keyboard show
                // builds a fresh set of animators from the current positions.
                if (animators.isAnyRunning()) {
                    animators.endAll();
                }
                animators.animators.clear();

                // 顶部文字的处理
                IconTextView headerView = binding.leftButton;
                // Baselines in parent coordinates. The title is shifted so its baseline lines up
                // with the left button's baseline.
                int headerTop = headerView.getBaseline() + headerView.getTop();
                TextView titleView = binding.footerText;
                int titleTop = titleView.getBaseline() + titleView.getTop();
                LayoutParams layoutParams = (LayoutParams) titleView.getLayoutParams();
                titleWidget = findWidget(layoutParams);
                // 标题需要偏移的高度
                int dy = titleTop - headerTop;
                int titleTopMargin = layoutParams.topMargin - dy;
                // The property name titleView makes ObjectAnimator call setTitleView on this
                // fragment for each frame. bottomView and contentPan work the same way.
                ObjectAnimator titleAnimator = ObjectAnimator.ofInt(BaseAccountFragment.this, "titleView", layoutParams.topMargin, titleTopMargin);

                // 设置底部按钮的边距
                final FrameLayout contentFrame = binding.contentFrame;
                LayoutParams bottomParams = (LayoutParams) contentFrame.getLayoutParams();
                bottomWidget = findWidget(bottomParams);
                // The new bottom margin equals the part of the frame covered by the keyboard. For
                // example, a frame bottom of 1800 and a visible bottom of 1100 give 700, which
                // lifts the frame above the keyboard.
                int bottomMargin = contentFrame.getBottom() - visibleRect.bottom;
                ObjectAnimator bottomAnimator = ObjectAnimator.ofInt(BaseAccountFragment.this, "bottomView", bottomParams.bottomMargin, bottomMargin);

                // 中间区域的处理
                contentWidget = findWidget((LayoutParams) binding.headerLayout.getLayoutParams());
                // left is where the lifted frame's top will be; right is the header's bottom after
                // the title shift. Example: visible bottom 1100 and frame height 300 give 800, and
                // header bottom 900 with dy 300 gives 600. Since 800 > 600, the header is not
                // panned. Only when left <= right is its top margin animated to 0.
                final int left = visibleRect.bottom - contentFrame.getHeight();
                final int right = binding.headerLayout.getBottom() - dy;
                new StringBuilder("animateOnKeyboardShow: left = ").append(left).append(" right = ").append(right);
                if (left <= right) {
                    ObjectAnimator headerAnimator = ObjectAnimator.ofInt(BaseAccountFragment.this,
                            "contentPan", ((LayoutParams) binding.headerLayout.getLayoutParams()).topMargin, 0);
                    animators.add(headerAnimator);
                }
                animators.add(titleAnimator);
                animators.add(bottomAnimator);
                // All animators get the same duration and start together.
                animators.setDurationAll();
                animators.startAll();
            }

            @Override
            public void onKeyboardHidden() {
                // Reverses the animators from the last show. Before any show the list is empty and
                // the loop does nothing.
                for (ValueAnimator animator : animators.animators) {
                    animator.reverse();
                }
            }
        };
        if (activityRootView == null) throw new IllegalArgumentException("activity or listener is null");
        // The observer is built with the root view and the listener, and no reference to it is
        // kept here.
        new KeyboardHeightObserver(activityRootView, listener);
    }

    /**
     * Captured at each keyboard show and reused by the setters. A null widget sends its setter
     * down the setLayoutParams path.
     */
    ConstraintWidget titleWidget, contentWidget, bottomWidget;
    private Field widgetField;

    /**
     * Returns null when widgetField was never found or when reading it throws
     * IllegalAccessException.
     */
    private ConstraintWidget findWidget(LayoutParams lp) {
        ConstraintWidget widget = null;
        if (widgetField != null) {
            try {
                widget = (ConstraintWidget) widgetField.get(lp);
            } catch (IllegalAccessException e) {
            }
        }
        return widget;
    }

    /**
     * dy is the margin change turned into a vertical offset. Growing the margin from 0 to 700
     * gives dy -700, which moves the frame up 700 px. The view and its widget are shifted
     * directly, and no layout is requested on this path.
     */
    public void setBottomView(int toOffset) {
        LayoutParams layoutParams = (LayoutParams) binding.contentFrame.getLayoutParams();
        int dy = -toOffset + layoutParams.bottomMargin;
        // 设置bottom margin
        layoutParams.bottomMargin = toOffset;
        if (bottomWidget != null) {
            bottomWidget.getAnchor(ConstraintAnchor.Type.BOTTOM).setMargin(toOffset);
            binding.contentFrame.offsetTopAndBottom(dy);
            offsetWidget(bottomWidget, dy);
        } else {
            binding.contentFrame.setLayoutParams(layoutParams);
        }
    }

    /**
     * dy is the change in top margin. Going from 40 to 0 gives -40, so the header and its widget
     * move up 40 px.
     */
    public void setContentPan(int toTopMargin) {
        LayoutParams layoutParams = (LayoutParams) binding.headerLayout.getLayoutParams();
        int dy = toTopMargin - layoutParams.topMargin;
        // 设置top margin
        layoutParams.topMargin = toTopMargin;
        if (contentWidget != null) {
            contentWidget.getAnchor(ConstraintAnchor.Type.TOP).setMargin(toTopMargin);
            binding.headerLayout.offsetTopAndBottom(dy);
            offsetWidget(contentWidget, dy);
        } else {
            binding.headerLayout.setLayoutParams(layoutParams);
        }
    }


    /**
     * Moves the title and the header by the same dy so the content follows the title. The direct
     * path needs both widgets; otherwise only the title's layout params are reapplied.
     */
    public void setTitleView(int toTopMargin) {
        LayoutParams layoutParams = (LayoutParams) binding.footerText.getLayoutParams();
        int dy = -layoutParams.topMargin + toTopMargin;
        layoutParams.topMargin = toTopMargin;
        if (titleWidget != null && contentWidget != null) {
            // 本身
            binding.footerText.offsetTopAndBottom(dy);
            // 约束
            titleWidget.getAnchor(ConstraintAnchor.Type.TOP).setMargin(toTopMargin);
            // content
            binding.headerLayout.offsetTopAndBottom(dy);
            offsetWidget(titleWidget, dy);
            offsetWidget(contentWidget, dy);
        } else {
            binding.footerText.setLayoutParams(layoutParams);
        }
    }

    /**
     * Shifts both the widget's draw y and its layout y, so they stay in step with the view that
     * was just offset.
     */
    private static void offsetWidget(ConstraintWidget widget, int dy) {
        widget.setDrawY(widget.getDrawY() + dy);
        widget.setY(widget.getY() + dy);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Asks for window insets to be sent again to the new root.
        ViewCompat.requestApplyInsets(binding.getRoot());
    }

    public abstract void onLeftClick();

    /**
     * Back runs the subclass's left-button action and is always reported as handled.
     */
    @Override
    public boolean onBackPressed() {
        onLeftClick();
        return true;
    }

    /**
     * True from showError until dismissError.
     */
    protected boolean errorShown = false;

    protected abstract ButtonProgressFragment getButtonProgressFragment();

    /**
     * Switches the root to the error colour, shows the message in titleText and plays the shake
     * animation on the header.
     */
    public final void showError(String errorMsg) {
        new StringBuilder("showError() called with: ").append("errorMsg = [").append(errorMsg).append("]");
        errorShown = true;
        binding.getRoot().setBackgroundColor(getResources().getColor(R.color.snackbar_error_color));
        binding.titleText.setText(errorMsg);
        binding.titleText.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
        binding.headerLayout.startAnimation(animation);
    }

    protected final void dismissError() {
        View v = binding.headerLayout;
        new StringBuilder("dismissError: ").append(v).append(" left ").append(v.getLeft()).append(" translate x ").append(v.getTranslationX());
        // Walks up from the header through each ancestor View and stops at the first parent that
        // is not a View. The loop only builds strings and changes no state.
        do {
            new StringBuilder("dismissError: ").append(v).append(" left ").append(v.getLeft()).append(" translate x ").append(v.getTranslationX());
            ViewParent p = v.getParent();
            if (p instanceof View) {
                v = (View) p;
            } else {
                v = null;
                new StringBuilder("dismissError: parent ").append(p);
            }
        } while (v != null);
        errorShown = false;
        // Restores the normal background and hides the message. INVISIBLE keeps the message's
        // space in the layout.
        binding.getRoot().setBackgroundResource(R.drawable.account_bg);
        binding.titleText.setVisibility(View.INVISIBLE);
    }

    /**
     * Shared by both keyboard callbacks: a show fills it and a hide reverses it.
     */
    private AnimatorGroup animators = new AnimatorGroup();

}
