/*
 * Drives the Me tab, the profile and goal pages, the QQ and WeChat switches and the share screen
 * through Robolectric, against the server that BandSession provides and the shadowed package
 * manager and content resolver. Before each test, setUp registers a new user with an SMS code and
 * logs in, so tests never share an account. The helpers build activities from the intents the app
 * starts, hand results back with receiveResult, and poll with until, which fails the test on a
 * timeout. click, pick and showing act as a user who taps, turns picker wheels and reads the
 * screen.
 */
package cn.dalrerel.bong.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.dalrerel.bong.BandSession;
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
import cn.dalrerel.bong.ui.activity.CommonShareActivity;
import cn.dalrerel.bong.ui.activity.CropAvatarActivity;
import cn.dalrerel.bong.ui.activity.MainActivity;
import cn.dalrerel.bong.ui.activity.QQAuthActivity;
import cn.dalrerel.bong.ui.activity.WBShareActivity;
import cn.dalrerel.bong.ui.activity.WXEntryActivity;
import cn.dalrerel.bong.ui.fragment.dialog.ShareSelectDialogFragment;

import com.tencent.tauth.AuthActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;

import unnamed.AccessTokenStore;
import unnamed.UserManager;

/** The Me tab and share jobs with a logged-in user, against the server stand-in and the share SDK stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest extends BandSession {
    private Application app;
    /**
     * Set by openShareScreen; find searches this activity's fragments, so find and shareScreenshot
     * only work after openShareScreen.
     */
    private CommonShareActivity screen;
    /**
     * Path of the last picture written by takePicture; the media store provider registered in
     * openShareScreen returns it as its only row.
     */
    private String newestImage;

    /**
     * Static, so the count carries across the tests of the class and every setUp gets a new login
     * and phone; in the first test it becomes 1, giving "walker1" and "+86138000000" + 11 =
     * "+8613800000011".
     */
    private static int users;
    /**
     * Kept for logIn, which tests call again to reload the user from the server after a change.
     */
    private String login;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        login = "walker" + ++users;
        String phone = "+86138000000" + (10 + users);
        NonLoggedParams sms = new NonLoggedParams();
        sms.append("mobileNumber", phone);
        // The code request must come first: server.authCode(phone) reads the code the server
        // issued for this phone.
        api().getRegisterSmsCode(sms).toBlocking().first();
        RegisterParams register = new RegisterParams();
        register.append("loginName", login).append("password", "pw").append("phoneNumber", phone)
                .append("authCode", server.authCode(phone)).append("name", "Walker").append("gender", "1")
                .append("height", "175").append("weight", "70").append("birthday", "1990")
                .append("targetCalorie", "2092").append("targetSleepTime", "480");
        assertTrue(api().registerUser(register).toBlocking().first().success());
        // After this, users().getUser() and every LoginedParams call act for the new user.
        logIn();
    }

    @Test
    public void meTabShowsTheUserAndTheQqStateFromTheServer() {
        LoginedParams auth = new LoginedParams();
        auth.append("accessToken", "t").append("expiresIn", "1").append("appId", "a").append("openId", "o");
        // QQ auth goes to the server directly and before the tab opens, so the switch can only
        // turn on from the server's answer.
        assertTrue(api().uploadQQAuthInfo(auth).toBlocking().first().success());
        UserCenterFragment me = meTab();
        // Polled because the tab's status calls answer asynchronously.
        until(() -> me.qqSwitch.isChecked());
        assertEquals("Walker", me.tvUserNick.getText().toString());
        assertFalse(me.wxSwitch.isChecked());
    }

    @Test
    public void editedProfileIsSavedToTheServer() throws Exception {
        // The "user_profiles" path makes CommonActivity show the profile page as its first
        // fragment.
        FragmentActivity activity = common("user_profiles");
        UserProfilesFragment profile = (UserProfilesFragment) activity.getSupportFragmentManager().getFragments().get(0);
        profile.etUserNick.setText("Runner");
        click(profile.rlUserHigh);
        // Height wheel index 80, written as 180 - 100 because the wheel starts at 100; the server
        // later returns 180.
        pick(180 - 100);
        click(profile.rlUserSex);
        // Gender wheel index 1, which the reloaded user reports as GENDER_FEMALE.
        pick(1);
        click(profile.mTitleRight);
        until(() -> showing(activity, R.string.update_userinfo_success));
        // Logs in again so the checks read the user as the server stored it, not the copy the page
        // edited.
        logIn();
        assertEquals("Runner", users().getUser().getName());
        assertEquals(180, (int) users().getUser().getHeight());
        assertEquals(User.GENDER_FEMALE, users().getUser().getGender());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void newAvatarFromTheGalleryIsCroppedUploadedAndShown() throws Exception {
        UserCenterFragment me = meTab();
        click(me.ivUserImg);
        // The Me tab starts the profile page for a result; toProfile is kept so the page's result
        // can be returned to the tab at the end.
        Intent toProfile = shadowOf(me.getActivity()).getNextStartedActivityForResult().intent;
        FragmentActivity activity = Robolectric.buildActivity(CommonActivity.class, toProfile).setup().get();
        // Runs the page's posted work before its fragment is read.
        loop();
        UserProfilesFragment profile = (UserProfilesFragment) activity.getSupportFragmentManager().getFragments().get(0);
        click(profile.ivUserImg);
        // Item 0 of the photo source dialog leads to the gallery, as the next assertion checks.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        File picture = new File(activity.getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 200x120 all-red picture, so it can still be recognised after it is cropped,
            // uploaded and scaled.
            Bitmap red = Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888);
            red.eraseColor(Color.RED);
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returning the file URI as the gallery's answer makes the page start the crop activity.
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        CropAvatarActivity cropper = Robolectric.buildActivity(CropAvatarActivity.class, crop).setup().get();
        cropper.findViewById(R.id.cropBtn).performClick();
        // The crop must end with RESULT_OK before the page is told, or the upload below has
        // nothing to send.
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        // The crop result is delivered without data; the page then uploads the cropped avatar.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, null);
        until(() -> showing(activity, R.string.upload_avatar_success));
        assertNotNull(api().fetchUserAvatarUrl(new LoginedParams()).toBlocking().first().getResult().getUrl());
        View root = activity.getWindow().getDecorView();
        // Off-screen bitmap the size of the window; the decor view is drawn into it on each poll.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        int[] at = new int[2];
        // The avatar's position in the window, so its centre is at (at[0] + width / 2, at[1] +
        // height / 2) in that bitmap.
        profile.ivUserImg.getLocationInWindow(at);
        until(() -> {
            root.draw(new Canvas(screen));
            return screen.getPixel(at[0] + profile.ivUserImg.getWidth() / 2, at[1] + profile.ivUserImg.getHeight() / 2) == Color.RED;
        });
        activity.finish(); // back to the Me tab, whose header shows the new picture
        // The profile page's result code goes back to the Me tab as the answer to toProfile, which
        // makes the tab reload its header.
        shadowOf(me.getActivity()).receiveResult(toProfile, shadowOf(activity).getResultCode(), null);
        until(() -> {
            // Until the load ends the view can hold another kind of drawable, so the poll keeps
            // going.
            if (!(me.ivUserImg.getDrawable() instanceof android.graphics.drawable.BitmapDrawable)) {
                return false;
            }
            Bitmap shown = ((android.graphics.drawable.BitmapDrawable) me.ivUserImg.getDrawable()).getBitmap();
            return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2) == Color.RED;
        });
    }

    @Test
    public void goalIsSavedToTheServer() throws Exception {
        User withScale = users().getUser();
        withScale.setFit(new Bong());
        // A scale bound to the stored user before the page opens; the check after saving shows the
        // goal save keeps it.
        users().saveUser(withScale);
        FragmentActivity activity = common("user_goal");
        UserGoalFragment goal = (UserGoalFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Registration sent 2092 and the page shows 500, and 600 picked below comes back as 2510:
        // page and server hold the goal in different units.
        assertEquals("500", goal.tvSportInput.getText().toString());
        click(goal.rlSportGoal);
        // Sport wheel index 500, written as 600 - 100 because the wheel starts at 100.
        pick(600 - 100);
        click(goal.rlSleepGoal);
        // Two wheels: hours index 5 (9 - 4) and minutes index 6 (30 / 5), giving 09hr30mn, which
        // the server keeps as 9 * 60 + 30 = 570 minutes.
        pick(9 - 4, 30 / 5);
        assertEquals("09hr30mn", goal.etSleepInput.getText().toString());
        click(goal.mTitleRight);
        until(() -> showing(activity, R.string.sync_success));
        assertTrue("the bound scale stays", users().getUser().isBindFit());
        // Reloads the user so both targets are read as the server stored them.
        logIn();
        assertEquals(2510, (int) users().getUser().getTargetCalorie());
        assertEquals(9 * 60 + 30, (int) users().getUser().getTargetSleepTime());
    }

    @Test
    public void qqSwitchSignsInThroughQqAndTheServerKeepsTheState() {
        // Without a band the switches turn back off (see switchesGoBackOffForAUserWithoutABand),
        // so one is bound first.
        bindBand();
        UserCenterFragment me = meTab();
        signInToQq(me, true);
        until(() -> "1".equals(qqStatus()));
        assertTrue(me.qqSwitch.isChecked());

        // Turning the switch off is expected to set the server status to "0" without any sign-in.
        me.qqSwitch.performClick();
        until(() -> "0".equals(qqStatus()));
        // Turning it on again and leaving QQ with Back must leave both the switch and the server
        // off.
        signInToQq(me, false);
        assertFalse(me.qqSwitch.isChecked());
        assertEquals("0", qqStatus());
    }

    /** Turns the QQ switch on and goes through QQAuthActivity and QQ's sign-in, granted or left with Back. */
    private void signInToQq(UserCenterFragment me, boolean grant) {
        // Switching on makes the main activity start QQAuthActivity for a result.
        me.qqSwitch.performClick();
        FragmentActivity main = me.getActivity();
        Intent toAuth = shadowOf(main).getNextStartedActivityForResult().intent;
        // On setup, QQAuthActivity starts QQ's AuthActivity for a result, read on the next line.
        QQAuthActivity qq = Robolectric.buildActivity(QQAuthActivity.class, toAuth).setup().get();
        Intent toQq = shadowOf(qq).getNextStartedActivityForResult().intent;
        if (grant) {
            AuthActivity granted = Robolectric.buildActivity(AuthActivity.class, toQq).setup().get();
            // A granted sign-in: AuthActivity is built from the request and its result code and
            // intent are handed back to QQAuthActivity.
            shadowOf(qq).receiveResult(toQq, shadowOf(granted).getResultCode(), shadowOf(granted).getResultIntent());
        } else {
            // Back: RESULT_CANCELED and no data.
            shadowOf(qq).receiveResult(toQq, Activity.RESULT_CANCELED, null);
        }
        // QQAuthActivity must finish on either answer.
        assertTrue(qq.isFinishing());
        // Its result code reaches the main activity as the answer to toAuth.
        shadowOf(main).receiveResult(toAuth, shadowOf(qq).getResultCode(), null);
    }

    @Test
    public void switchesGoBackOffForAUserWithoutABand() {
        UserCenterFragment me = meTab();
        // No bindBand here, so the user from setUp has no band.
        loop();
        me.qqSwitch.performClick();
        assertFalse(me.qqSwitch.isChecked());
        // The prompt is found as text in the window, where the app draws its toasts.
        assertTrue(showing(me.getActivity(), R.string.bind_bong_please));
        me.wxSwitch.performClick();
        assertFalse(me.wxSwitch.isChecked());
    }

    @Test
    public void wxSwitchOpensTheOfficialAccountInWeChat() {
        bindBand();
        // The switch needs the WeChat package installed; withoutWeChatTheShareSaysSo shows the
        // message given without it.
        installWeChat();
        UserCenterFragment me = meTab();
        me.wxSwitch.performClick();
        // Waits for a start aimed at WXEntryActivity; started drops any other start it meets.
        started("cn.dalrerel.bong.wxapi.WXEntryActivity");
        assertTrue(me.wxSwitch.isChecked());
        // The server already reports the account open once the switch is on; switching off is
        // polled below because it answers later.
        assertTrue(api().wxStatusCheck(new LoginedParams()).toBlocking().first().getResult().isOpenWx());

        me.wxSwitch.performClick();
        until(() -> !api().wxStatusCheck(new LoginedParams()).toBlocking().first().getResult().isOpenWx());
    }

    @Test
    public void photoIsNotOfferedButAShotSharedToWeChatReachesItsCallback() throws Exception {
        openShareScreen();
        // A camera picture is not offered for sharing: no ShareSelectDialogFragment appears,
        // unlike for the screenshot paths.
        takePicture("DCIM/Camera/IMG_1.png");
        assertNull(find(ShareSelectDialogFragment.class));
        ShareDialogFragment dialog = shareScreenshot();
        dialog.getView().findViewById(R.id.share_friends).performClick();
        Intent answer = started("cn.dalrerel.bong.wxapi.WXEntryActivity");
        // WeChat answers with a transaction starting with "img"; WXEntryActivity finishes on
        // create when it gets that answer.
        assertTrue(answer.getStringExtra("wx_resp_transaction").startsWith("img"));
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, answer).create().get().isFinishing());
    }

    @Test
    public void withoutWeChatTheShareSaysSo() throws Exception {
        openShareScreen();
        // Removed after openShareScreen installed it, so only the share finds WeChat missing.
        shadowOf(app.getPackageManager()).removePackage("com.tencent.mm");
        shareScreenshot().getView().findViewById(R.id.share_friends).performClick();
        assertTrue(showing(screen, R.string.string_58b));
    }

    @Test
    public void weiboSignsInAndAnswersTheShareScreen() throws Exception {
        openShareScreen();
        // No Weibo token before the share; tapping Weibo signs in and stores one.
        assertNull(AccessTokenStore.readAccessToken(app));
        shareScreenshot().getView().findViewById(R.id.share_weibo).performClick();
        assertNotNull(AccessTokenStore.readAccessToken(app));
        Intent answer = shadowOf(app).getNextStartedActivity();
        assertEquals("com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY", answer.getAction());
        // The answer's action must resolve in the manifest to WBShareActivity, which finishes on
        // create.
        assertEquals(WBShareActivity.class.getName(), app.getPackageManager().resolveActivity(answer, 0).activityInfo.name);
        assertTrue(Robolectric.buildActivity(WBShareActivity.class, answer).create().get().isFinishing());
    }

    @Test
    public void qqGetsTheSavedImage() throws Exception {
        openShareScreen();
        shareScreenshot().getView().findViewById(R.id.share_qq_friends).performClick();
        File folder = new File(Environment.getExternalStorageDirectory(), "Bong");
        long end = System.currentTimeMillis() + 10000;
        // Polls the "Bong" folder for up to 10 seconds of wall clock in 20 ms steps; list() is
        // null while the folder does not exist.
        while (folder.list() == null || folder.list().length == 0) {
            if (System.currentTimeMillis() > end) {
                fail("image not saved");
            }
            Thread.sleep(20);
        }
        // Any start; the checks below require it to go to QQ with the saved file.
        Intent toQq = started(null);
        assertEquals("com.tencent.mobileqq", toQq.getPackage());
        assertTrue(new File(toQq.getStringExtra("imageLocalUrl")).isFile());
        assertEquals(5, toQq.getIntExtra("req_type", 0));
    }

    @Test
    public void declinedOrClosedShareSendsNothing() throws Exception {
        openShareScreen();
        takePicture("Pictures/Screenshots/Screenshot_2.png");
        // The manual button declines the offer, after which neither dialog remains.
        find(ShareSelectDialogFragment.class).getView().findViewById(R.id.bt_manual).performClick();
        loop();
        assertNull(find(ShareSelectDialogFragment.class));
        assertNull(find(ShareDialogFragment.class));

        ShareDialogFragment dialog = shareScreenshot();
        dialog.getView().findViewById(R.id.share_close).performClick();
        loop();
        assertNull(find(ShareDialogFragment.class));
        // Nothing was started; this relies on openShareScreen having drained the starts left from
        // opening.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Takes a screenshot in the share screen and accepts the offer to share it. */
    private ShareDialogFragment shareScreenshot() throws Exception {
        // A path under Pictures/Screenshots makes the share screen offer the picture.
        takePicture("Pictures/Screenshots/Screenshot_1.png");
        // The auto button accepts the offer, which brings up the share dialog.
        find(ShareSelectDialogFragment.class).getView().findViewById(R.id.bt_auto).performClick();
        loop();
        return find(ShareDialogFragment.class);
    }

    private void takePicture(String path) throws Exception {
        // Under the app's external files dir; mkdirs creates the nested folders of the path.
        File file = new File(app.getExternalFilesDir(null), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 320x480 PNG; only its path and type matter to the share screen.
            Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        newestImage = file.getPath();
        // The change notice makes the share screen's observer query the media store, which answers
        // with newestImage.
        app.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        // Delivers the notice and the screen's reaction on the main looper.
        loop();
    }

    private <T extends Fragment> T find(Class<T> type) {
        // The first fragment of the type, or null when none is attached.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** A share screen opened after the main screen has set up the share SDKs; the media store answers with newestImage. */
    private void openShareScreen() {
        // Replaces the media store provider for the rest of the test, so every image query sees
        // only the latest picture.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(projection);
                // Two values per row, so the query's projection must name exactly two columns or
                // addRow throws; the current time makes the picture look just taken.
                cursor.addRow(new Object[]{newestImage, System.currentTimeMillis()});
                return cursor;
            }

            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public String getType(Uri uri) {
                return "image/png";
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
        // Installed first, so WeChat is present when MainActivity sets up the share SDKs.
        installWeChat();
        Robolectric.buildActivity(MainActivity.class).setup();
        // The three SDK fields are static and set asynchronously, so the share screen waits for
        // all three.
        until(() -> MainActivity.wxApi != null && MainActivity.weiboApi != null && MainActivity.tencent != null);
        Intent intent = new Intent(app, CommonShareActivity.class).putExtra("fragment_path", "bong_upgrade_history");
        screen = Robolectric.buildActivity(CommonShareActivity.class, intent).setup().get();
        // Drains every start recorded so far, so later checks see only starts caused by the test.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the start left behind
        }
    }

    /** The next started activity with the given component class, or any when null. */
    private Intent started(String className) {
        // A one-element array because the lambda cannot assign a local variable.
        Intent[] found = new Intent[1];
        until(() -> {
            // Each poll consumes one recorded start; one that does not match is dropped, not kept
            // for later calls.
            Intent next = shadowOf(app).getNextStartedActivity();
            // With a class name, a start without a component never matches; with null, the first
            // start of any kind does.
            if (next != null && (className == null || next.getComponent() != null
                    && className.equals(next.getComponent().getClassName()))) {
                found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private UserCenterFragment meTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab index 4 selects the Me tab.
        main.onTabSelected(4);
        long until = System.currentTimeMillis() + 1000;
        // Waits one full second of wall clock before the fragment is searched.
        until(() -> System.currentTimeMillis() > until); // the tab's first status calls come back
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserCenterFragment) {
                return (UserCenterFragment) f;
            }
        }
        throw new AssertionError("no Me tab");
    }

    /**
     * Opens CommonActivity on the given fragment path and runs its posted work.
     */
    private FragmentActivity common(String path) {
        Intent intent = new Intent(app, CommonActivity.class).putExtra("fragment_path", path);
        FragmentActivity activity = Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
        loop();
        return activity;
    }

    /** Sets the wheels of the picker that is showing and confirms it. */
    private static void pick(int... indexes) {
        // The picker is the most recent popup window of the application.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup root = (ViewGroup) popup.getContentView();
        // Wheels are the even children of the popup's second child: pick(5, 6) sets children 0 and
        // 2; child 0 of the root confirms.
        for (int i = 0; i < indexes.length; i++) {
            ((NumberPicker) ((ViewGroup) root.getChildAt(1)).getChildAt(2 * i)).setValue(indexes[i]);
        }
        root.getChildAt(0).performClick();
    }

    private void installWeChat() {
        // A PackageInfo with only the package name is enough for the app to find the package.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(weChat);
    }

    private void bindBand() {
        // Gives the stored user a band with a fixed MAC; the QQ and WeChat tests need a user with
        // a band.
        User user = users().getUser();
        Bong bong = new Bong();
        bong.setMac("00:11:22:33:44:55");
        user.setBong(bong);
        users().saveUser(user);
    }

    private String qqStatus() {
        // A missing result gives null, so an until comparing with "0" or "1" keeps polling.
        Status status = api().checkQQStatus(new LoginedParams()).toBlocking().first().getResult();
        return status == null ? null : status.getStatus();
    }

    private void logIn() {
        // A one-element array lets the callback set the flag that until waits for.
        boolean[] done = new boolean[1];
        users().login(app, login, "pw", new UserManager.LoginCallback() {
            @Override
            public void onLoginSuccess(User user) {
                done[0] = true;
            }

            @Override
            public void onLoginError(String code, String msg, Throwable e) {
                fail(msg);
            }
        });
        until(() -> done[0]);
    }

    /** Whether the screen shows the message (the app's toasts are drawn into the screen). */
    private static boolean showing(Activity activity, int message) {
        // Looks up the string resource, then searches the whole window for it.
        return showing(activity.getWindow().getDecorView(), activity.getString(message));
    }

    /**
     * Depth-first over the view tree; a TextView matches only when its whole text equals the
     * message.
     */
    private static boolean showing(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showing(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static BongService api() {
        return BongApp.getComponent().getApi();
    }

    private static UserManager users() {
        return BongApp.getComponent().getUserManager();
    }

    /** Taps once the app's guard against taps within 500 ms (of the wall clock) has passed. */
    private static void click(View view) throws InterruptedException {
        Thread.sleep(600);
        view.performClick();
    }

    private static void loop() {
        // Runs the tasks queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void until(Callable<Boolean> condition) {
        // Fails the test with "timed out" when waitUntil reports that the condition never held.
        if (!cn.dalrerel.bong.BandSession.waitUntil(condition, java.time.Duration.ZERO)) {
            fail("timed out");
        }
    }
}
