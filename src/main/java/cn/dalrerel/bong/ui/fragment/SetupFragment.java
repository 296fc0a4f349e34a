/*
 * Shows a device setup screen that places one child fragment into a fixed container, chosen by
 * which devices the signed-in user has bound. A drop-down popup in the title bar lets the user
 * switch between bound devices or start a new bind. initInflaterPage is the hub: onResume and taps
 * in the popup call it, and it reads the user through userManager, picks a bind, fit setup, card
 * flow or model-specific settings page, then refreshes the popup's device list. The call order
 * matters: onCreate sets userManager, onCreateView binds the title views, and onViewCreated
 * creates the popup before initInflaterPage can run.
 */
package cn.dalrerel.bong.ui.fragment;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.model.Bong;
import cn.dalrerel.bong.setting.nx2.SettingFragment;
import cn.dalrerel.bong.ui.activity.CommonActivity;
import cn.dalrerel.bong.ui.activity.MainActivity;
import cn.dalrerel.bong.ui.fragment.device.BongBindFragment;
import cn.dalrerel.bong.ui.fragment.fit.BongFitSetupFragment;
import cn.dalrerel.bong.ui.view.IconTextView;

import com.rqg.common.R;

import unnamed.BongModel;
import unnamed.DebouncedClickListener;
import unnamed.DialogUtils;
import unnamed.FirmwareUpdateHelper;
import unnamed.HawkStore;
import unnamed.NotificationUtil;
import unnamed.ToastUtils;
import unnamed.UserManager;

public class SetupFragment extends BaseFragment {
    @BindView(R.id.title)
    TextView mTitle;

    @BindView(2131689641)
    RelativeLayout actionBarCommon;

    @BindView(2131689643)
    IconTextView mTitleRight;

    @BindView(2131689646)
    IconTextView iconArrow;

    @BindView(2131689645)
    LinearLayout mTitleLinearLayout;


    /**
     * Holds the child fragment last placed in the content container. Keeping it lets a return to
     * the same kind of page reuse the instance, and lets visibility hints be passed down to it.
     */
    private Fragment currentFragment;

    /**
     * These cached flags are recomputed from the user on each initInflaterPage. There isBind also
     * requires a non-null bong record, while onCreate only checks isBind().
     */
    boolean isBind = false;
    boolean isBindFit = false;

    private UserManager userManager;

    /**
     * Created in onViewCreated. initInflaterPage dereferences it, so initInflaterPage must not run
     * before that.
     */
    private SpinnerPopWindow spinnerPopWindow;
    /**
     * Drop-down shown under the action bar with a main device row, a fit row and an add row. Which
     * rows are visible depends on the DisplayMode derived from the devices passed to setDevices.
     */
    public class SpinnerPopWindow extends PopupWindow {
        private Context context;

        @BindView(2131690716)
        LinearLayout llBong;
        @BindView(2131690717)
        ImageView deviceImg;
        @BindView(2131690718)
        TextView deviceName;

        @BindView(2131690720)
        ImageView fitImg;
        @BindView(2131690721)
        TextView fitName;

        @BindView(2131690719)
        LinearLayout llFit;
        @BindView(2131690722)
        View viewFItLine;

        @BindView(2131690724)
        TextView tvAdd;
        @BindView(2131690723)
        LinearLayout llAdd;

        /**
         * Holds one of the DisplayMode values. The add row's click handler reads it to decide
         * which kind of device a new bind should search for.
         */
        private int selectedMode;
        private BongModel bongType;
        private BongModel fitType;

        /**
         * Inflates and binds the popup layout, then makes the window full width with a transparent
         * background. Being focusable lets a touch outside or the back key dismiss it, and every
         * dismissal restores the action bar through the listener. The popup starts in NONE mode
         * until initInflaterPage supplies devices.
         */
        public SpinnerPopWindow(Context context) {
            super(context);
            this.context = context;
            LayoutInflater mLayoutInflater = LayoutInflater.from(context);
            View view = mLayoutInflater.inflate(2130968905, null);
            this.setContentView(view);
            ButterKnife.bind(this, view);
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            this.setFocusable(true);
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            this.setBackgroundDrawable(dw);
            this.setAnimationStyle(2131362086);
            this.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    restoreActionBar();
                }
            });

            llBong.setOnClickListener(clickListener);
            llFit.setOnClickListener(clickListener);
            llAdd.setOnClickListener(clickListener);
            tvAdd.getPaint().setFakeBoldText(true);
            setDevices(null, null);
        }

        /**
         * Picks the mode from which arguments are non-null: both give BOTH, only bongType gives
         * BONG_ONLY, only fitType gives FIT_ONLY, and neither gives NONE. For example,
         * setDevices(BONG_X2, null) yields BONG_ONLY, which shows the main row and the add row.
         */
        final void setDevices(BongModel bongType, BongModel fitType) {
            this.bongType = bongType;
            this.fitType = fitType;
            if (bongType != null && fitType != null) {
                updateLayout(DisplayMode.BOTH);
            } else if (bongType != null) {
                updateLayout(DisplayMode.BONG_ONLY);
            } else if (fitType != null) {
                updateLayout(DisplayMode.FIT_ONLY);
            } else {
                updateLayout(DisplayMode.NONE);
            }
        }

        /**
         * The mode is stored even while the fragment is detached. Views, strings and drawables are
         * only updated while the host fragment is added.
         */
        private void updateLayout(@DisplayMode int mode) {
            selectedMode = mode;
            if (SetupFragment.this.isAdded()) {
                if (mode == DisplayMode.BONG_ONLY) {
                    llBong.setVisibility(View.VISIBLE);
                    llFit.setVisibility(View.GONE);
                    llAdd.setVisibility(View.VISIBLE);
                    viewFItLine.setVisibility(View.GONE);
                    deviceName.setText(bongType.getName(context));
                    deviceImg.setImageDrawable(getDeviceIcon(bongType));
                    tvAdd.setText(context.getResources().getString(2131230859));
                } else if (mode == DisplayMode.FIT_ONLY) {
                    llBong.setVisibility(View.VISIBLE);
                    llFit.setVisibility(View.GONE);
                    llAdd.setVisibility(View.VISIBLE);
                    viewFItLine.setVisibility(View.GONE);
                    deviceName.setText(fitType.getName(context));
                    deviceImg.setImageDrawable(getDeviceIcon(fitType));
                    tvAdd.setText(context.getResources().getString(2131230853));
                } else if (mode == DisplayMode.BOTH) {
                    llBong.setVisibility(View.VISIBLE);
                    llFit.setVisibility(View.VISIBLE);
                    llAdd.setVisibility(View.GONE);
                    viewFItLine.setVisibility(View.VISIBLE);
                    deviceName.setText(bongType.getName(context));
                    deviceImg.setImageDrawable(getDeviceIcon(bongType));
                    fitName.setText(fitType.getName(context));
                    fitImg.setImageDrawable(getDeviceIcon(fitType));
                } else {
                    llAdd.setVisibility(View.VISIBLE);
                    llFit.setVisibility(View.GONE);
                    viewFItLine.setVisibility(View.GONE);
                    llBong.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Every click first dismisses the popup, which also restores the action bar through the
         * dismiss listener, and then acts on the tapped row.
         */
        private DebouncedClickListener clickListener = new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                dismiss();
                switch (v.getId()) {
                    case 2131690723:
                        // Only BONG_ONLY searches for a fit device. FIT_ONLY and NONE both search
                        // for a main device, and BOTH never reaches here because the add row is
                        // hidden.
                        if (selectedMode == DisplayMode.BONG_ONLY) {
                            startNewBind("bong_search_fit");
                        } else {
                            startNewBind("bong_search_bong");
                        }
                        break;
                    case 2131690716:
                        BongModel whatDeviceType = null;
                        if (bongType != null) {
                            whatDeviceType = bongType;
                        } else if (fitType != null) {
                            whatDeviceType = fitType;
                        }
                        // Choosing a row saves whether the fit setup page should be preferred, and
                        // initInflaterPage then rebuilds the page. A main row holding a BONG_FIT
                        // device sets the flag to true, and any other model sets it to false.
                        if (whatDeviceType == BongModel.BONG_FIT) {
                            userManager.saveShowFitSetup(true);
                        } else {
                            userManager.saveShowFitSetup(false);
                        }
                        initInflaterPage();
                        break;
                    // The fit row is visible only in BOTH mode, so fitType is set whenever this
                    // row can be tapped.
                    case 2131690719:
                        if (fitType == BongModel.BONG_FIT) {
                            userManager.saveShowFitSetup(true);
                        } else {
                            userManager.saveShowFitSetup(false);
                        }
                        initInflaterPage();
                        break;
                }
            }
        };

        /**
         * Maps a model to its icon, treating each model and its DFU variant alike.
         */
        private Drawable getDeviceIcon(BongModel bongType) {
            Resources resources = context.getResources();

            Drawable icon = null;
            switch (bongType) {
                case BONG_4:
                case BONG_4_DFU:
                    icon = resources.getDrawable(2130837679);
                    break;
                // default sits before the BONG_2S cases and falls through into them. Any model not
                // listed therefore gets the BONG_2S icon rather than null.
                default:
                case BONG_2S:
                case BONG_2S_DFU:
                    icon = resources.getDrawable(2130837677);
                    break;
                case BONG_2P:
                case BONG_2P_DFU:
                case BONG_2PH:
                case BONG_2PH_DFU:
                    icon = resources.getDrawable(2130837676);
                    break;
                case BONG_V:
                case BONG_V_DFU:
                    icon = resources.getDrawable(2130837681);
                    break;
                case BONG_3HR:
                case BONG_3HR_DFU:
                    icon = resources.getDrawable(2130837678);
                    break;
                case BONG_VR:
                case BONG_VR_DFU:
                    icon = resources.getDrawable(2130837682);
                    break;
                case BONG_II:
                    icon = resources.getDrawable(2130837680);
                    break;
                case BONG_XX:
                case BONG_X:
                    icon = resources.getDrawable(2130837684);
                    break;
                case BONG_X2:
                case BONG_NX2:
                case BONG_NX2_DFU:
                    icon = resources.getDrawable(2130837683);
                    break;
                case BONG_FIT:
                    icon = resources.getDrawable(2130837892);
                    break;
            }
            return icon;
        }
    }

    @IntDef({DisplayMode.FIT_ONLY, DisplayMode.BONG_ONLY, DisplayMode.BOTH, DisplayMode.NONE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DisplayMode {
        public static final int FIT_ONLY = 1;
        public static final int BONG_ONLY = 2;
        public static final int BOTH = 3;
        public static final int NONE = 4;

        public static final int[] MODES = {FIT_ONLY, BONG_ONLY, BOTH, NONE};
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserManager userManager = BongApp.getComponent().getUserManager();
        isBind = userManager.getUser() != null && userManager.getUser().isBind();
        if(isBind && HawkStore.isNotificationTipEnabled() && !NotificationUtil.isNotificationListenerEnabled()) {
            DialogUtils.showCustomDialog(getActivity(),
                    getString(2131231543),
                    getString(2131231045),
                    getString(2131231532), new Runnable() {
                        @Override
                        public void run() {
                            try {
                                NotificationUtil.startNotificationService();
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            HawkStore.disableNotificationTip();
                        }
                    });
        }
        // The field must be set here, because setUserVisibleHint and initInflaterPage both read
        // it.
        this.userManager = BongApp.getComponent().getUserManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(2130968731, container, false);
        ButterKnife.bind(this, root);
        // The right title button opens the card editor. Its listener can only be attached once
        // ButterKnife has bound the view.
        mTitleRight.setOnClickListener(titleRightClickListener);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The popup needs the activity context and this fragment's bound title views, so it is
        // built only once the view exists.
        spinnerPopWindow = new SpinnerPopWindow(getActivity());
        mTitleLinearLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                onUmengEvent("device_choose");
                // Tapping the title toggles the popup. Opening it swaps the arrow glyph and
                // recolours the arrow, status bar, action bar and title, and restoreActionBar
                // reverses those changes.
                if (spinnerPopWindow.isShowing()) {
                    spinnerPopWindow.dismiss();
                    restoreActionBar();
                } else {
                    // Anchored to actionBarCommon so the popup drops down just below the title
                    // bar.
                    spinnerPopWindow.showAsDropDown(actionBarCommon);
                    iconArrow.setText(2131232324);
                    iconArrow.setTextColor(getResources().getColor(2131558500));
                    setCustomStatusColor(2131558642);
                    actionBarCommon.setBackgroundColor(getActivity().getResources().getColor(2131558635));
                    mTitle.setTextColor(getResources().getColor(2131558422));
                }
            }
        });
    }

    /**
     * Also runs from the popup's dismiss listener, which can fire after the fragment is detached.
     * The isAdded check keeps it from reaching resources and views then.
     */
    private void restoreActionBar() {
        if (isAdded()) {
            iconArrow.setText(2131232213);
            iconArrow.setTextColor(getContext().getResources().getColor(2131558635));
            setCustomStatusColor(2131558500);
            actionBarCommon.setBackgroundColor(getActivity().getResources().getColor(2131558500));
            mTitle.setTextColor(getResources().getColor(2131558635));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (currentFragment != null) {
            currentFragment.setUserVisibleHint(isVisibleToUser);
        }
        if (isVisibleToUser) {
            isBind = userManager.getUser() != null && userManager.getUser().isBind() && userManager.getUser().getBong() != null;
            if (isBind) {
                setCustomStatusColor(2131558500);
            } else {
                setCustomStatusColor(2131558501);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initInflaterPage();
        if(getActivity() instanceof MainActivity) {
            MainActivity activity = (MainActivity) getActivity();
            if (activity.mTabs.getSelectedIndex() == 3) {
               setUserVisibleHint(true);
            }
        }
    }

    /**
     * Decision order, with B meaning a main device with a record and F meaning a bound fit:
     * neither gives the bind page with the action bar hidden, and only F gives fit setup. Both
     * together with the saved show-fit flag also give fit setup. Every other case has B true, and
     * the model then picks the page.
     */
    private void initInflaterPage() {
        isBind = userManager.getUser() != null && userManager.getUser().isBind() && userManager.getUser().getBong() != null;
        isBindFit = userManager.getUser() != null && userManager.getUser().isBindFit();
        if ((!isBind && !isBindFit)) {
            mTitle.setText(2131231772);
            mTitleRight.setVisibility(View.INVISIBLE);
            actionBarCommon.setVisibility(View.GONE);
            showBindPage();
        } else if (!isBind && isBindFit) {
            showFitSetupPage();
        } else if (isBindFit && userManager.isShowFitSetup()) {
            showFitSetupPage();
        } else {
            mTitle.setText(getString(2131231817));
            actionBarCommon.setVisibility(View.VISIBLE);
            // Reached only with isBind true, which has already checked getBong() for null.
            BongModel bongType = userManager.getUser().getBong().getBongType();
            switch (bongType) {
                // Only BONG_X2 shows the right title button for the card editor and uses the card
                // flow page.
                case BONG_X2: {
                    mTitleRight.setVisibility(View.VISIBLE);
                    mTitleRight.setText(2131231802);
                    mTitleRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(2131296381));
                    showCardFlowPage();
                    break;
                }
                case BONG_NX2: {
                    mTitleRight.setVisibility(View.INVISIBLE);
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    // The current child is reused if it is already of the needed type, and replace
                    // then puts it back into the container.
                    if (currentFragment == null || !(currentFragment instanceof SettingFragment)) {
                        currentFragment = SettingFragment.newInstance();
                    }

                    transaction.replace(2131690089, currentFragment);
                    transaction.commit();
                    break;
                }
                case BONG_2S:
                case BONG_4:
                case BONG_V:
                case BONG_2PH:
                case BONG_2P:
                case BONG_3HR:
                case BONG_VR: {
                    mTitleRight.setVisibility(View.INVISIBLE);
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    if (currentFragment == null || !(currentFragment instanceof BongXSetFragment)) {
                        currentFragment = BongXSetFragment.newInstance();
                    }

                    transaction.replace(2131690089, currentFragment);
                    transaction.commit();
                    break;
                }
                // Models without a page here fall back to the bind page, for example BONG_FIT or
                // any DFU variant.
                default: {
                    actionBarCommon.setVisibility(View.VISIBLE);
                    mTitle.setText(2131231772);
                    mTitleRight.setVisibility(View.INVISIBLE);
                    showBindPage();
                    break;
                }
            }
        }

        // Refreshes the popup from the user's current records. With no user, the popup keeps the
        // devices it was given before.
        if(userManager.getUser() != null) {
            Bong bong = userManager.getUser().getBong();
            Bong fit = userManager.getUser().getFit();
            if (bong != null && fit != null) {
                spinnerPopWindow.setDevices(bong.getBongType(), fit.getBongType());
            } else if(bong != null) {
                spinnerPopWindow.setDevices(bong.getBongType(), null);
            } else if(fit != null) {
                spinnerPopWindow.setDevices(null, fit.getBongType());
            } else {
                spinnerPopWindow.setDevices(null, null);
            }
        }
        // A newly chosen child takes the parent's current visibility hint.
        if (currentFragment != null) {
            currentFragment.setUserVisibleHint(getUserVisibleHint());
        }
        // When hosted by MainActivity, refreshes the firmware badge on its battery tab.
        if (getActivity() instanceof MainActivity) {
            MainActivity activity = (MainActivity) getActivity();
            FirmwareUpdateHelper.checkFirmwareVisibility(activity.getCompositeSubscription(), activity.batteryTab.badgeView, true);
        }
    }

    /**
     * Used when the fit device is to be shown. The fit setup child is created with this fragment
     * as its argument.
     */
    private void showFitSetupPage() {
        mTitle.setText(getString(2131231817));
        actionBarCommon.setVisibility(View.VISIBLE);
        mTitleRight.setVisibility(View.INVISIBLE);

        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        if (currentFragment == null || !(currentFragment instanceof BongFitSetupFragment)) {
            currentFragment = BongFitSetupFragment.newInstance(this);
        }

        transaction.replace(2131690089, currentFragment);
        transaction.commit();
    }

    /**
     * Like the other show methods, this commits a replace into the same container, so only one
     * child is shown at a time.
     */
    private void showBindPage() {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        if (currentFragment == null || !(currentFragment instanceof BongBindFragment)) {
            currentFragment = BongBindFragment.newInstance();
        }

        transaction.replace(2131690089, currentFragment);
        transaction.commit();
    }

    /**
     * The card flow child is also reached from onActivityResult after the card editor returns.
     */
    private void showCardFlowPage() {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        if (currentFragment == null || !(currentFragment instanceof SetupCardFlowFragment)) {
            currentFragment = SetupCardFlowFragment.newInstance();
        }

        transaction.replace(2131690089, currentFragment);
        transaction.commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (requestCode == 102) {
                    mTitleRight.setVisibility(View.INVISIBLE);
                    mTitle.setText(2131231772);
                    actionBarCommon.setVisibility(View.VISIBLE);
                    showBindPage();
                } else if (requestCode == 105) {
                    if (currentFragment != null && currentFragment instanceof SetupCardFlowFragment) {
                        ((SetupCardFlowFragment) currentFragment).syncAdapterList();
                    } else {
                        showCardFlowPage();
                    }
                }
                break;
            case Activity.RESULT_CANCELED:
                break;
            default:
                break;
        }
        // Bluetooth enable request was declined
        if (requestCode == 107 && resultCode != Activity.RESULT_OK) {
            ToastUtils.showSuccessToast(getActivity(), getResources().getString(2131230895));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Opens CommonActivity on the card edit page and waits for its result under request code 105.
     */
    private DebouncedClickListener titleRightClickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            switch (v.getId()) {
                case 2131689643:
                    Intent intent = new Intent(getActivity(), CommonActivity.class);
                    intent.putExtra("fragment_path", "bong_x2_card_edit");
                    startActivityForResult(intent, 105);
                    break;
            }
        }
    };


    /**
     * Without an adapter, or with Bluetooth off, asks the system to enable Bluetooth under request
     * 107 and does not start a search; the user has to tap add again afterwards. With Bluetooth
     * on, opens the new-bind page, and searchModel tells it whether to look for a fit or a main
     * device.
     */
    private void startNewBind(String searchModel) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, 107);
        } else {
            Intent intent = new Intent();
            intent.putExtra("fit_search_model", searchModel);
            CommonActivity.launchWithIntent(getActivity(), "bong_new_bind", intent);
        }
    }
}
