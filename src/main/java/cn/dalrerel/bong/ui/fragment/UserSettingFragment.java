/*
 * Builds the settings screen by finding its views by id and wiring them to one click listener that
 * dispatches on the view id: back, two sub-screens opened in place of this one, and log out. The
 * notification switch starts from the stored "hawk_show_notify" value, which defaults to false.
 * Each change both stores the new value and sends it to BongRunningService through startService.
 */
package cn.dalrerel.bong.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.BongRunningService;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.activity.LoginAndRegisterActivity;
import cn.dalrerel.bong.ui.view.IconTextView;

import unnamed.DebouncedClickListener;
import unnamed.HawkUtil;

/**
 * General settings of the user centre: change the phone number, the about screen, the running
 * notification switch and log out.
 */
public class UserSettingFragment extends BaseFragment {

    public static UserSettingFragment newInstance() {
        return new UserSettingFragment();
    }

    /**
     * Shared by the back arrow, the two rows and the logout button; any other id falls to the
     * empty default.
     */
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            switch (v.getId()) {
                case R.id.title_left:
                    back();
                    break;
                case R.id.rl_change_phone:
                    open(ChangePhoneFragment.newInstance());
                    break;
                case R.id.rl_about:
                    open(BongAboutFragment.newInstance());
                    break;
                case R.id.btn_logout:
                    logout();
                    break;
                default:
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_setting, container, false);
        IconTextView titleLeft = (IconTextView) view.findViewById(R.id.title_left);
        titleLeft.setOnClickListener(clickListener);
        ((TextView) view.findViewById(R.id.title)).setText(R.string.user_setting_title);
        view.findViewById(R.id.rl_change_phone).setOnClickListener(clickListener);
        view.findViewById(R.id.rl_about).setOnClickListener(clickListener);
        view.findViewById(R.id.btn_logout).setOnClickListener(clickListener);
        Switch showNotify = (Switch) view.findViewById(R.id.switch_show_notify);
        // The stored value is applied before the listener is attached, so restoring it neither
        // writes it again nor starts the service.
        showNotify.setChecked(HawkUtil.getOrDefault("hawk_show_notify", false));
        showNotify.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stored for restarts of the service, and handed to the running one now.
                HawkUtil.put("hawk_show_notify", isChecked);
                Intent intent = new Intent(getActivity(), BongRunningService.class);
                intent.putExtra("show_notify", isChecked);
                // startService delivers the extra to the service's start command, starting the
                // service first if it is not running.
                getActivity().startService(intent);
            }
        });
        return view;
    }

    /**
     * Opens a screen in CommonActivity's container, where this one stands; back returns here.
     */
    private void open(Fragment fragment) {
        // replace removes this fragment's view; popping the back stack builds it again through
        // onCreateView, which rereads the switch value.
        getFragmentManager().beginTransaction()
                .replace(R.id.common_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Clears the login and opens the login landing in a new task, so back cannot return here.
     */
    void logout() {
        // The login is cleared before the landing screen is started.
        BongApp.getComponent().getUserManager().logout();
        Intent intent = new Intent(getActivity(), LoginAndRegisterActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // finish() ends the hosting activity right away, in addition to the task clear done by the
        // flags.
        getActivity().finish();
    }
}
