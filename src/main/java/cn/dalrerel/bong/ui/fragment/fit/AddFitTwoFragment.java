/*
 * Second step of adding a fit account: the fragment reads a FitAccount from its arguments, lets
 * the user pick a birth year on a vertical ruler, and keeps the latest pick in a field. Pressing
 * add writes that year into the account and shows AddFitThreeFragment over this one, passing the
 * same account object on. Create it through newInstance so that onCreate finds the account;
 * without one, the fragment leaves at once through back().
 */
package cn.dalrerel.bong.ui.fragment.fit;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.model.FitAccount;
import cn.dalrerel.bong.ui.fragment.BaseFragment;
import cn.dalrerel.bong.ui.view.IconTextView;
import cn.dalrerel.bong.ui.widget.VerticalRulerView;

import com.rqg.common.R;

import unnamed.DateUtils;
import unnamed.DensityUtil;

public class AddFitTwoFragment extends BaseFragment {

    /**
     * This is static, so it is shared by every instance. It is only ever raised to the current
     * year and never lowered, so the ruler's upper bound is the later of the current year and this
     * starting value.
     */
    private static int maxYear = 2016;
    @BindView(R.id.btn_left)
    IconTextView titleLeft;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.vertical_ruler_view)
    VerticalRulerView verticalRulerView;
    @BindView(R.id.btn_add)
    TextView btnAdd;
    private FitAccount account;
    /**
     * This is the year the ruler starts on. It is overwritten by ruler changes and read when add
     * is pressed.
     */
    private int birthYear = 1990;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            account = (FitAccount) getArguments().getSerializable("fit_add_account");
        }
        // A missing bundle, a missing key or a null value all end here, so the later code that
        // uses account assumes it was found.
        if (account == null) {
            back();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_fit_two, container, false);
        ButterKnife.bind(this, view);
        setCustomStatusColor(R.color.bg_title);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int currentYear = DateUtils.getCurrentYear();
        if (currentYear > maxYear) {
            maxYear = currentYear;
        }
        // The range runs from 1900 to maxYear and starts at birthYear. The last two sizes are
        // given in dp and turned into pixels for this device.
        verticalRulerView.setRange(getString(R.string.ruler_year), birthYear, 1900, maxYear, DensityUtil.dip2px(getContext(), 50f), DensityUtil.dip2px(getContext(), 30f));
        // The lambda parameter shadows the field, so this.birthYear is needed to write the field.
        verticalRulerView.setValueChangeListener(birthYear -> {
            if (this.birthYear != birthYear) {
                this.birthYear = birthYear;
            }
        });
        title.setText(getResources().getString(R.string.birthday));

        btnAdd.setOnClickListener(v -> {
            // The birthday is set before the state check, so the shared account keeps the year
            // even when no transaction is committed.
            account.setBirthday(birthYear);
            // The step is only pushed while the fragment is attached and resumed, which blocks
            // repeat or late clicks.
            if (isAdded() && isResumed()) {
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();

                fragmentTransaction.setCustomAnimations(R.anim.fragment_left_in, R.anim.fragment_left_out, R.anim.fragment_right_in, R.anim.fragment_right_out);

                // Using add plus hide, rather than replace, keeps this fragment and its ruler
                // state alive. Popping the "search" back-stack entry shows it again with the
                // reverse animations.
                fragmentTransaction.add(R.id.common_container, AddFitThreeFragment.newInstance(account));
                fragmentTransaction.addToBackStack("search");
                fragmentTransaction.hide(this);
                fragmentTransaction.commitAllowingStateLoss();
            }
        });

        titleLeft.setOnClickListener(v -> back());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public static AddFitTwoFragment newInstance(FitAccount account) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("fit_add_account", account);
        AddFitTwoFragment fragment = new AddFitTwoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }
}
