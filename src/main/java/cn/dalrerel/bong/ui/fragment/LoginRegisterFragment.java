/*
 * Landing screen that plays a timed entry animation and offers two buttons: one pushes
 * LoginFragment and one pushes RegisterOneFragment on top of this screen. onCreateView hides the
 * backgrounds and bottom bar, then schedules a chain of delayed steps. At 500 ms the logo slides
 * and the first background starts looping; at 4500 ms the second background starts looping; at
 * 1100 ms the bottom bar slides in. Every delayed step runs only while the fragment is attached.
 * The soft keyboard is hidden when the activity is created and whenever this fragment is shown
 * again, and both looping background animators are cancelled in onDestroyView.
 */
package cn.dalrerel.bong.ui.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.activity.BaseActivity;
import cn.dalrerel.bong.ui.view.IconTextView;

import io.github.fantasyrqg.crouton.Crouton;

import unnamed.ViewClickListener;

public class LoginRegisterFragment extends BaseFragment {

    public static final String TAG = LoginRegisterFragment.class.getSimpleName();

    @Bind(R.id.btn_register)
    Button btnRegister;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.iconLogo)
    IconTextView iconLogo;
    @Bind(R.id.llBottom)
    LinearLayout llBottom;
    @Bind(R.id.iv_loginbg)
    ImageView ivLoginbg;
    @Bind(R.id.iv_loginbg2)
    ImageView ivLoginbg2;
    /**
     * Set in onActivityCreated; onHiddenChanged also uses it, because pushed fragments hide this
     * one and popping them back shows it again.
     */
    InputMethodManager inputMethodManager;

    /**
     * Both animators repeat without end, so they keep running until onDestroyView cancels them.
     */
    ObjectAnimator bgAnimator;
    ObjectAnimator bgAnimator2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        inputMethodManager = BongApp.getComponent().getInputMethodManager();
        if (getView() != null) {
            inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }

        if (getActivity() instanceof BaseActivity) {
            BaseActivity activity = ((BaseActivity) getActivity());
            activity.applyTheme(2131558425);
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs when a pushed fragment such as LoginFragment is popped and this one becomes visible
        // again; a keyboard left open there is closed.
        if (!hidden) {
            if (getView() != null) {
                inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_login_register, container, false);
        ButterKnife.bind(this, view);
        btnRegister.setOnClickListener(clickHandler);
        btnLogin.setOnClickListener(clickHandler);


        // All three views start gone so the delayed steps below can reveal them; the bottom bar is
        // made visible only at its own slide-in step.
        ivLoginbg2.setVisibility(View.GONE);
        ivLoginbg.setVisibility(View.GONE);
        llBottom.setVisibility(View.GONE);

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                if (isAdded()) {
                    // The slide distance comes from a dimension resource, so it scales with screen
                    // density.
                    int offsetY = (int) (getActivity().getResources().getDimension(R.dimen.login_logo_anim_y));

                    // The logo slides from its laid-out position down by offsetY over 1200 ms, and
                    // the overshoot interpolator makes it pass the target and settle back.
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(iconLogo, "translationY", 0,
                            offsetY)
                            .setDuration(1200);
                    objectAnimator.setInterpolator(new OvershootInterpolator());
                    objectAnimator.start();

                    if (isAdded()) {
                        ivLoginbg.setVisibility(View.VISIBLE);
                        ivLoginbg.setAlpha(0);

                        // The seven keyframes split the 8000 ms cycle into six equal steps of
                        // about 1333 ms. The image fades in from 0 to 1333 ms, stays opaque until
                        // 4000 ms, fades out from 4000 to 5333 ms, and stays transparent until
                        // 8000 ms.
                        bgAnimator = ObjectAnimator.ofFloat(ivLoginbg, "alpha",
                                0, 1, 1, 1, 0, 0, 0)
                                .setDuration(8000);

                        // the second background starts half a cycle later so the two cross-fade
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isAdded()) {
                                    ivLoginbg2.setVisibility(View.VISIBLE);
                                    ivLoginbg2.setAlpha(0);
                                    // Started 4000 ms after the first animator, this one fades in
                                    // during the first image's fade-out, from 4000 to 5333 ms, and
                                    // fades out while the first fades back in at the start of its
                                    // next cycle.
                                    bgAnimator2 = ObjectAnimator.ofFloat(ivLoginbg2, "alpha",
                                            0, 1, 1, 1, 0, 0, 0)
                                            .setDuration(8000);

                                    bgAnimator2.setRepeatMode(ValueAnimator.RESTART);
                                    bgAnimator2.setRepeatCount(ValueAnimator.INFINITE);
                                    bgAnimator2.start();
                                }
                            }
                        }, 4000);

                        // With RESTART and INFINITE repeat, each cycle begins again at alpha 0,
                        // which matches the last keyframe, so the loop shows no jump.
                        bgAnimator.setRepeatMode(ValueAnimator.RESTART);
                        bgAnimator.setRepeatCount(ValueAnimator.INFINITE);
                        bgAnimator.start();
                    }


                    // Fires 600 ms after the logo step, which is 1100 ms after onCreateView, and
                    // slides the bottom bar by a dimension-based offset over 250 ms.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isAdded()) {
                                int offsetY = (int) (getActivity().getResources().getDimension(R.dimen.login_bottom_anim_y));
                                llBottom.setVisibility(View.VISIBLE);
                                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(llBottom, "translationY", 0, offsetY)
                                        .setDuration(250);
                                objectAnimator.setInterpolator(new LinearInterpolator());
                                objectAnimator.start();
                            }
                        }
                    }, 600);
                }
            }
        }, 500);


        return view;
    }

    /**
     * Both buttons add their target fragment over this one, hide this one and push the change onto
     * the back stack, so Back returns here. Other ids do nothing.
     */
    ViewClickListener clickHandler = new ViewClickListener() {
        @Override
        public void onViewClick(View v) {
            switch (v.getId()) {
                case R.id.btn_login: {
                    FragmentManager manager = getFragmentManager();
                    FragmentTransaction fragmentTransaction = manager.beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.anim.push_in, R.anim.push_out, R.anim.pop_in, R.anim.pop_out);
                    fragmentTransaction.add(R.id.fragment_container, LoginFragment.newInstance());
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.hide(LoginRegisterFragment.this);
                    fragmentTransaction.commit();

                }
                break;
                case R.id.btn_register: {
                    FragmentManager manager = getFragmentManager();
                    FragmentTransaction fragmentTransaction = manager.beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.anim.push_in, R.anim.push_out, R.anim.pop_in, R.anim.pop_out);
                    fragmentTransaction.add(R.id.fragment_container, RegisterOneFragment.newInstance());
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.hide(LoginRegisterFragment.this);
                    fragmentTransaction.commit();

                }
                break;
                default:
                    break;
            }
        }
    };

    /**
     * The arguments bundle is empty; the fragment reads no arguments.
     */
    public static LoginRegisterFragment newInstance() {
        Bundle args = new Bundle();
        LoginRegisterFragment fragment = new LoginRegisterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the Crouton library's pending notifications so none are shown after this screen
        // pauses.
        Crouton.cancelAllCroutons();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The infinite animators would otherwise keep running after the view is destroyed. Nulling
        // them lets the null checks here skip them on a later call, and a new view creates fresh
        // ones.
        if (bgAnimator != null) {
            bgAnimator.cancel();
            bgAnimator = null;
        }
        if (bgAnimator2 != null) {
            bgAnimator2.cancel();
            bgAnimator2 = null;
        }
    }
}
