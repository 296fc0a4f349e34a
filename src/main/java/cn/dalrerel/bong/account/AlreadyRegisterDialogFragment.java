/*
 * A data-bound dialog for an account that is already registered. The user cannot cancel it, and
 * the layout calls toLogin through the fragment set on the binding, which sends the user to the
 * login screen.
 */
package cn.dalrerel.bong.account;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.account.login.LoginFragment;
import cn.dalrerel.bong.ui.fragment.BaseDialogFragment;

import unnamed.AlreadyRegisterBinding;

public class AlreadyRegisterDialogFragment extends BaseDialogFragment {
    AlreadyRegisterBinding binding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.already_register, container, false);
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Back presses and outside taps no longer close the dialog, so toLogin is its way out.
        setCancelable(false);
    }

    public void toLogin() {
        dismiss();
        // Uses the target fragment's manager, so a target has to be set before the dialog is
        // shown. LoginFragment replaces container_fragment with slide animations and is added to
        // the back stack, so Back returns to the previous screen.
        getTargetFragment().getFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right, R.anim.slide_in_left, R.anim.slide_out_left)
                .replace(R.id.container_fragment, new LoginFragment())
                .addToBackStack(null)
                .commit();
    }
}
