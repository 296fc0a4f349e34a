/*
 * Shows the user's body-test scores against an average on a balance chart. onCreateView binds the
 * views, shows any cached PhysicalData at once, and requests fresh data on an io thread; a
 * successful reply is cached and redrawn. updateData switches between the with-data and no-data
 * panels and the share button, and sets noData, which the one-time pre-draw animation reads 300 ms
 * later. Clicks go back, share a rendered image, or push the test fragment onto the back stack
 * while hiding this one; onHiddenChanged reapplies the status colour on return.
 */
package cn.dalrerel.bong.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.PhysicalData;
import cn.dalrerel.bong.ui.view.BalanceView;

import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.DebouncedClickListener;
import unnamed.HawkStore;
import unnamed.ShareUtils;
import unnamed.ToastUtils;

public class PhysicalTestFragment extends BaseFragment {

    @BindView(R.id.left)
    LinearLayout left;
    @BindView(R.id.right)
    LinearLayout right;
    @BindView(R.id.btn_start_test)
    Button btnStartTest;
    @BindView(R.id.user_year)
    TextView userYear;
    @BindView(R.id.ll_personal_tip)
    LinearLayout llPersonalTip;
    @BindView(R.id.ll_no_user_data)
    LinearLayout llNoUserData;
    @BindView(R.id.ll_have_data)
    LinearLayout llHaveData;
    @BindView(R.id.balance_view)
    BalanceView balanceView;

    /**
     * Latest data, from the cache or the network; it stays null until one of them supplies some.
     * The share and start-test clicks read it.
     */
    PhysicalData physicalData = null;
    /**
     * Posts the delayed chart animation onto the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set when a fitness record has all three scores at zero or below, and cleared when a record
     * has a positive score.
     */
    private boolean noData = false;

    public PhysicalTestFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_physical_test,
                container, false);
        ButterKnife.bind(this, rootView);

        // All three controls share one debounced listener, which tells them apart by view id.
        btnStartTest.setOnClickListener(clickListener);
        left.setOnClickListener(clickListener);
        // The share control stays hidden until updateData finds at least one positive score.
        right.setVisibility(View.GONE);
        right.setOnClickListener(clickListener);

        LoginedParams loginedParams = new LoginedParams();
        // The request runs on an io thread and its results are delivered on the main thread, so
        // the callbacks can update views directly.
        Subscription subscription = BongApp.getComponent().getApi().getPhysicalTestData(loginedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("PhysicalTestFragment", "onError: ", e);
                        // The reply can arrive after the fragment is detached, when getString and
                        // getActivity would no longer work, so the toast is skipped then.
                        if (PhysicalTestFragment.this.isAdded()) {
                            ToastUtils.showSuccessToast(getActivity(), getString(R.string.error_network));
                        }
                    }

                    @Override
                    public void onNext(BaseModel stringBaseModel) {
                        if (PhysicalTestFragment.this.isAdded()) {
                            new StringBuilder("onNext: stringBaseModel = ").append(stringBaseModel);
                            if (stringBaseModel.success()) {
                                // The reply is cached before it is shown, so the next visit starts
                                // from it; the cast assumes the result is PhysicalData.
                                HawkStore.setPhysicalData((PhysicalData) stringBaseModel.getResult());

                                physicalData = (PhysicalData) stringBaseModel.getResult();
                                updateData(physicalData);
                            } else {
                                ToastUtils.showSuccessToast(getActivity(), getString(2131231769));
                            }
                        }
                    }
                });

        getCompositeSubscription().add(subscription);

        // Cached data is drawn first; the network reply cannot arrive before this line runs,
        // because it is posted to the same main thread that is running onCreateView.
        physicalData = HawkStore.getPhysicalData();
        updateData(physicalData);
        // Waits until the chart is about to be drawn for the first time, so its size is known
        // before it animates.
        balanceView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // noData is read when the Runnable fires, 300 ms later, so it reflects
                        // whichever data has been applied by then.
                        if (noData) {
                            balanceView.animateNoData();
                        } else {
                            balanceView.animateData();
                        }
                    }
                }, 300);
                // The listener removes itself, so the animation runs only once per view creation.
                balanceView.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });

        setCustomStatusColor(R.color.colorStatus);
        return rootView;
    }

    DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            switch (v.getId()) {
                case R.id.left:
                    back();
                    break;
                case R.id.right:
                    // Sharing needs data; with none, the tap does nothing.
                    if (physicalData != null) {
                        onUmengEvent("bodytest_share");
                        if (isAdded()) {
                            ShareUtils.shareBodyTest(getActivity(), physicalData, System.currentTimeMillis(), new Subscriber<Bitmap>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    Log.e("PhysicalTestFragment", "onError: ", e);
                                    if (PhysicalTestFragment.this.isAdded()) {
                                        ToastUtils.showErrorToast(getActivity(), getString(R.string.body_test_share_failed));
                                    }
                                }

                                @Override
                                public void onNext(Bitmap bitmap) {
                                    // The bitmap can arrive after the screen has been left or
                                    // paused, so showing the share UI is skipped in that case.
                                    if (!PhysicalTestFragment.this.isAdded() || !PhysicalTestFragment.this.isResumed()) {
                                        return;
                                    }

                                    BongApp.getComponent().getUserManager();
                                    // Build flavor check
                                    if (TextUtils.equals("international", "prod")) {
                                        ShareUtils.shareImage(getActivity(), bitmap);
                                    } else {
                                        ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
                                        shareDialogFragment.setBitmap(bitmap);
                                        shareDialogFragment.setShareFromType(1);
                                        shareDialogFragment.show(getChildFragmentManager());
                                    }
                                }
                            });
                        }
                    }
                    break;
                case R.id.btn_start_test:  //开始测试
                    onUmengEvent("bodytest_startbtn");
                    if (PhysicalTestFragment.this.isAdded()) {
                        // The new fragment is added rather than replacing this one, and this one
                        // is hidden. Popping the back stack then reveals this fragment and
                        // triggers onHiddenChanged(false).
                        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                        fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                                R.anim.nothing, R.anim.slide_out_right);
                        // physicalData may still be null here if neither the cache nor the network
                        // has supplied data.
                        fragmentTransaction.add(R.id.view_container, PhysicalTestBodyFragment.newInstance(physicalData));
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.hide(PhysicalTestFragment.this);
                        fragmentTransaction.commit();
                    }
                    break;
            }
        }
    };


    public static PhysicalTestFragment newInstance() {
        Bundle args = new Bundle();
        PhysicalTestFragment fragment = new PhysicalTestFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reapplies the status colour whenever this fragment becomes visible again, for example
        // after the test fragment is popped.
        if (!hidden) {
            setCustomStatusColor(R.color.colorStatus);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Null data is ignored. A null fitness record leaves the panels as they are, but the average
     * can still be drawn.
     */
    private void updateData(PhysicalData physicalData) {
        if (physicalData == null) {
            return;
        }
        if (physicalData.getFitnessRecord() != null) {
            float userAgility = physicalData.getFitnessRecord().getAgility();
            float userBalance = physicalData.getFitnessRecord().getBalance();
            float userStamina = physicalData.getFitnessRecord().getStamina();
            // A single positive score counts as data; for example, agility 0, balance 0 and
            // stamina 3 still shows the data panel.
            if (userAgility > 0.0F || userBalance > 0.0F || userStamina > 0.0F) {
                llHaveData.setVisibility(View.VISIBLE);
                llNoUserData.setVisibility(View.GONE);
                right.setVisibility(View.VISIBLE);

                llPersonalTip.setVisibility(View.VISIBLE);
                noData = false;
                userYear.setText(physicalData.getFitnessRecord().getAge() + "");
                // Each score is divided by 5 before drawing; for example, a stamina of 4 becomes
                // 0.8. The values are passed in the order stamina, agility, balance.
                balanceView.setUserData(userStamina / 5f, userAgility / 5f, userBalance / 5f);
            } else {
                llHaveData.setVisibility(View.GONE);
                llNoUserData.setVisibility(View.VISIBLE);
                right.setVisibility(View.GONE);

                llPersonalTip.setVisibility(View.GONE);
                noData = true;
            }
        }

        if (physicalData.getFitnessAvg() != null) {
            float agility = physicalData.getFitnessAvg().getAgility();
            float balance = physicalData.getFitnessAvg().getBalance();
            float stamina = physicalData.getFitnessAvg().getStamina();
            // The average is scaled the same way and is drawn even when the user has no scores.
            balanceView.setAverageData(stamina / 5f, agility / 5f, balance / 5f);
        }
    }

}
