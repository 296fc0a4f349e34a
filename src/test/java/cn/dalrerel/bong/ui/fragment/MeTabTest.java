package cn.dalrerel.bong.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.api.BongService;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.api.params.NonLoggedParams;
import cn.dalrerel.bong.api.params.RegisterParams;
import cn.dalrerel.bong.model.Bong;
import cn.dalrerel.bong.model.Status;
import cn.dalrerel.bong.model.User;
import cn.dalrerel.bong.ui.activity.CommonActivity;
import cn.dalrerel.bong.ui.activity.CropAvatarActivity;
import cn.dalrerel.bong.ui.activity.MainActivity;
import cn.dalrerel.bong.ui.activity.QQAuthActivity;

import com.tencent.tauth.AuthActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.BongServer;
import unnamed.OkHttpClientFactory;
import unnamed.UserManager;

/** The Me tab jobs with a logged-in user, against the server stand-in and the QQ/WeChat stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    private static final String PHONE = "+8613800000009";
    private BongServer server;

    @Before
    public void setUp() throws Exception {
        server = new BongServer().start(0);
        System.setProperty(OkHttpClientFactory.API_BASE, server.url());
        NonLoggedParams sms = new NonLoggedParams();
        sms.append("mobileNumber", PHONE);
        api().getRegisterSmsCode(sms).toBlocking().first();
        RegisterParams register = new RegisterParams();
        register.append("loginName", "walker").append("password", "pw").append("phoneNumber", PHONE)
                .append("authCode", server.authCode(PHONE)).append("name", "Walker").append("gender", "1")
                .append("height", "175").append("weight", "70").append("birthday", "1990")
                .append("targetCalorie", "2092").append("targetSleepTime", "480");
        assertTrue(api().registerUser(register).toBlocking().first().success());
        logIn();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(OkHttpClientFactory.API_BASE);
    }

    @Test
    public void meTabShowsTheUserAndTheQqStateFromTheServer() {
        LoginedParams auth = new LoginedParams();
        auth.append("accessToken", "t").append("expiresIn", "1").append("appId", "a").append("openId", "o");
        assertTrue(api().uploadQQAuthInfo(auth).toBlocking().first().success());
        UserCenterFragment me = meTab();
        waitFor(() -> me.qqSwitch.isChecked());
        assertEquals("Walker", me.tvUserNick.getText().toString());
        assertFalse(me.wxSwitch.isChecked());
    }

    @Test
    public void editedProfileIsSavedToTheServer() {
        FragmentActivity activity = common("user_profiles");
        UserProfilesFragment profile = (UserProfilesFragment) activity.getSupportFragmentManager().getFragments().get(0);
        profile.etUserNick.setText("Runner");
        profile.rlUserHigh.performClick();
        pick(180 - 100);
        profile.rlUserSex.performClick();
        pick(1);
        profile.mTitleRight.performClick();
        waitFor(() -> getString(R.string.update_userinfo_success).equals(ShadowToast.getTextOfLatestToast()));
        logIn();
        assertEquals("Runner", users().getUser().getName());
        assertEquals(180, (int) users().getUser().getHeight());
        assertEquals(User.GENDER_FEMALE, users().getUser().getGender());
    }

    @Test
    public void newAvatarFromTheGalleryIsCroppedAndUploaded() throws Exception {
        FragmentActivity activity = common("user_profiles");
        UserProfilesFragment profile = (UserProfilesFragment) activity.getSupportFragmentManager().getFragments().get(0);
        profile.ivUserImg.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        File picture = new File(activity.getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        CropAvatarActivity cropper = Robolectric.buildActivity(CropAvatarActivity.class, crop).setup().get();
        cropper.findViewById(R.id.cropBtn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, null);
        waitFor(() -> getString(R.string.upload_avatar_success).equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(api().fetchUserAvatarUrl(new LoginedParams()).toBlocking().first().getResult().getUrl());
    }

    @Test
    public void goalIsSavedToTheServer() {
        FragmentActivity activity = common("user_goal");
        UserGoalFragment goal = (UserGoalFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertEquals("500", goal.tvSportInput.getText().toString());
        goal.rlSportGoal.performClick();
        pick(600 - 100);
        goal.mTitleRight.performClick();
        waitFor(() -> getString(R.string.sync_success).equals(ShadowToast.getTextOfLatestToast()));
        logIn();
        assertEquals(2510, (int) users().getUser().getTargetCalorie());
    }

    @Test
    public void qqSwitchSignsInThroughQqAndTheServerKeepsTheState() {
        bindBand();
        UserCenterFragment me = meTab();
        me.qqSwitch.performClick();
        FragmentActivity main = me.getActivity();
        Intent toAuth = shadowOf(main).getNextStartedActivityForResult().intent;
        QQAuthActivity qq = Robolectric.buildActivity(QQAuthActivity.class, toAuth).setup().get();
        Intent toQq = shadowOf(qq).getNextStartedActivityForResult().intent;
        AuthActivity granted = Robolectric.buildActivity(AuthActivity.class, toQq).setup().get();
        shadowOf(qq).receiveResult(toQq, shadowOf(granted).getResultCode(), shadowOf(granted).getResultIntent());
        assertTrue(qq.isFinishing());
        shadowOf(main).receiveResult(toAuth, shadowOf(qq).getResultCode(), null);
        waitFor(() -> "1".equals(qqStatus()));
        assertTrue(me.qqSwitch.isChecked());

        me.qqSwitch.performClick();
        waitFor(() -> "0".equals(qqStatus()));
    }

    @Test
    public void switchesGoBackOffForAUserWithoutABand() {
        UserCenterFragment me = meTab();
        idle();
        me.qqSwitch.performClick();
        assertFalse(me.qqSwitch.isChecked());
        assertEquals(getString(R.string.bind_bong_please), ShadowToast.getTextOfLatestToast());
        me.wxSwitch.performClick();
        assertFalse(me.wxSwitch.isChecked());
    }

    @Test
    public void wxSwitchOpensTheOfficialAccountInWeChat() {
        bindBand();
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        UserCenterFragment me = meTab();
        me.wxSwitch.performClick();
        waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && next.getComponent().getClassName().endsWith(".wxapi.WXEntryActivity");
        });
        assertTrue(me.wxSwitch.isChecked());
    }

    private UserCenterFragment meTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onTabSelected(4);
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserCenterFragment) {
                return (UserCenterFragment) f;
            }
        }
        throw new AssertionError("no Me tab");
    }

    private FragmentActivity common(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonActivity.class).putExtra("fragment_path", path);
        FragmentActivity activity = Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /** Sets the first wheel of the picker that is showing and confirms it. */
    private static void pick(int index) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup root = (ViewGroup) popup.getContentView();
        ((NumberPicker) ((ViewGroup) root.getChildAt(1)).getChildAt(0)).setValue(index);
        root.getChildAt(0).performClick();
    }

    private void bindBand() {
        User user = users().getUser();
        Bong bong = new Bong();
        bong.setMac("00:11:22:33:44:55");
        user.setBong(bong);
        users().saveUser2(user);
    }

    private String qqStatus() {
        Status status = api().checkQQStatus(new LoginedParams()).toBlocking().first().getResult();
        return status == null ? null : status.getStatus();
    }

    private void logIn() {
        boolean[] done = new boolean[1];
        users().login(RuntimeEnvironment.getApplication(), "walker", "pw", new UserManager.LoginCallback() {
            @Override
            public void onLoginSuccess(User user) {
                done[0] = true;
            }

            @Override
            public void onLoginError(String code, String msg, Throwable e) {
                fail(msg);
            }
        });
        waitFor(() -> done[0]);
    }

    private static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static BongService api() {
        return BongApp.getComponent().getApi();
    }

    private static UserManager users() {
        return BongApp.getComponent().getUserManager();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("timed out");
                }
                idle();
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
