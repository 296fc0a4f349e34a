package cn.dalrerel.bong.ui.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.account.LoginOrRegisterFragment;

/**
 * Host of the account screens: it opens on the login or register landing, and every account
 * fragment opens in its one container. An "exit_msg" extra, given when the server ends the
 * session, is shown to the user.
 */
public class LoginAndRegisterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_and_register);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container_fragment, new LoginOrRegisterFragment())
                    .commit();
            String exitMsg = getIntent().getStringExtra("exit_msg");
            if (!TextUtils.isEmpty(exitMsg)) {
                new AlertDialog.Builder(this).setMessage(exitMsg).setPositiveButton(android.R.string.ok, null).show();
            }
        }
    }
}
