package cn.dalrerel.bong.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.location.Location;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.api.BongService;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.api.params.NonLoggedParams;
import cn.dalrerel.bong.api.params.RegisterParams;
import cn.dalrerel.bong.group.add.GroupCreateFragment;
import cn.dalrerel.bong.group.add.GroupPositionFragment;
import cn.dalrerel.bong.group.add.GroupSuccessFragment;
import cn.dalrerel.bong.group.scan.GroupScanActivity;
import cn.dalrerel.bong.model.DiscoverModel;
import cn.dalrerel.bong.group.setting.GroupMemberFragment;
import cn.dalrerel.bong.model.GroupMember;
import cn.dalrerel.bong.model.GroupSetting;
import cn.dalrerel.bong.model.User;
import cn.dalrerel.bong.ui.activity.CommonShareActivity;
import cn.dalrerel.bong.ui.activity.DragonActivity;
import cn.dalrerel.bong.ui.activity.GroupActivity;
import cn.dalrerel.bong.ui.activity.MainActivity;
import cn.dalrerel.bong.ui.activity.WebViewActivity;
import cn.dalrerel.bong.ui.fragment.MessageDialogFragment;
import cn.dalrerel.bong.ui.fragment.ShareDialogFragment;
import cn.dalrerel.bong.ui.fragment.WebViewFragment;
import cn.dalrerel.bong.ui.fragment.find.DiscoverFragment;
import cn.dalrerel.bong.ui.fragment.find.TestReportFragment;
import cn.dalrerel.bong.ui.fragment.find.UpdateHistoryFragment;

import java.util.concurrent.Callable;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.BongServer;
import unnamed.FragmentGroupAddBinding;
import unnamed.FragmentGroupCreateBinding;
import unnamed.FragmentGroupHomeBinding;
import unnamed.FragmentGroupIntroduceBinding;
import unnamed.FragmentGroupLabelBinding;
import unnamed.FragmentGroupNicknameBinding;
import unnamed.FragmentGroupPositionBinding;
import unnamed.GroupScanActivityBinding;
import unnamed.GroupSearchFragmentBinding;
import unnamed.GroupSettingFragmentBinding;
import unnamed.ItemGroupBinding;
import unnamed.ItemMemberBinding;
import unnamed.ItemMemberNewBinding;
import unnamed.MemberSearchFragmentBinding;
import unnamed.MemberNewFragmentBinding;
import unnamed.OkHttpClientFactory;
import unnamed.QrCodeUtil;
import unnamed.UserManager;

/** The Discover tab, web pages, the dragon game and groups with a logged-in user, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GroupsTest {
    private static BongServer server;
    private static int users;
    private Application app;
    private String owner;

    /** Runs before the app of the first test is made, so its web client already points at the stand-in. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = new BongServer().start(0);
        System.setProperty(OkHttpClientFactory.API_BASE, server.url());
    }

    @Before
    public void setUp() {
        System.setProperty(OkHttpClientFactory.API_BASE, server.url()); // other test classes clear it when they end
        app = RuntimeEnvironment.getApplication();
        owner = signIn();
    }

    /** Registers a new user and logs in as that user. */
    private String signIn() {
        String phone = "+86138000015" + (users++), name = "walker" + users;
        NonLoggedParams sms = new NonLoggedParams();
        sms.append("mobileNumber", phone);
        api().getRegisterSmsCode(sms).toBlocking().first();
        RegisterParams register = new RegisterParams();
        register.append("loginName", name).append("password", "pw").append("phoneNumber", phone)
                .append("authCode", server.authCode(phone)).append("name", name).append("gender", "1")
                .append("height", "175").append("weight", "70").append("birthday", "1990")
                .append("targetCalorie", "2092").append("targetSleepTime", "480");
        assertTrue(api().registerUser(register).toBlocking().first().success());
        logIn(name);
        return name;
    }

    private void logIn(String name) {
        boolean[] done = new boolean[1];
        BongApp.getComponent().getUserManager().login(app, name, "pw", new UserManager.LoginCallback() {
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

    @Test
    public void groupCreatedWithNameAndLabelReachesSuccess() {
        FragmentActivity screen = open("group_add", new Intent());
        FragmentGroupAddBinding add = DataBindingUtil.getBinding(screen.getSupportFragmentManager().getFragments().get(0).getView());
        add.descriptionInput.setText("Runners");
        add.hintText.performClick();
        GroupCreateFragment create = waitForFragment(screen, GroupCreateFragment.class);
        FragmentGroupCreateBinding form = DataBindingUtil.getBinding(create.getView());
        waitFor(() -> form.tagList.getChildCount() > 0);
        form.tagList.getChildAt(0).performClick();
        form.introText.performClick();
        waitForFragment(screen, GroupSuccessFragment.class);
        int id = api().searchGroup(search("Runners")).toBlocking().first().getResult().getGroupInfo().getGroupId();
        GroupSetting.SettingInfoBean saved = setting(id);
        assertEquals(app.getResources().getStringArray(R.array.label_list)[0], saved.getLabels());
    }

    @Test
    public void placePickedNearTheDeviceGoesBackToTheForm() {
        Location here = new Location("gps");
        here.setLatitude(39.9087);
        here.setLongitude(116.3975);
        AMapLocationClient.setLocation(new AMapLocation(here));
        try {
            FragmentActivity screen = open("group_add", new Intent());
            FragmentGroupAddBinding add = DataBindingUtil.getBinding(screen.getSupportFragmentManager().getFragments().get(0).getView());
            add.descriptionInput.setText("Hikers");
            add.hintText.performClick();
            FragmentGroupCreateBinding form = DataBindingUtil.getBinding(waitForFragment(screen, GroupCreateFragment.class).getView());
            waitFor(() -> "Tiananmen Square".contentEquals(form.hintText.getText()));
            form.membersLayout.performClick();
            FragmentGroupPositionBinding places = DataBindingUtil.getBinding(waitForFragment(screen, GroupPositionFragment.class).getView());
            waitFor(() -> places.positionList.getChildCount() == 2);
            places.positionList.getChildAt(1).performClick();
            waitFor(() -> "Palace Museum".contentEquals(form.hintText.getText()));
        } finally {
            AMapLocationClient.setLocation(null);
        }
    }

    @Test
    public void emptyGroupNameIsRefused() {
        FragmentActivity screen = open("group_add", new Intent());
        FragmentGroupAddBinding add = DataBindingUtil.getBinding(screen.getSupportFragmentManager().getFragments().get(0).getView());
        add.hintText.performClick();
        idle();
        assertEquals(app.getString(2131231351), ShadowToast.getTextOfLatestToast());
        assertNull(find(screen, GroupCreateFragment.class));
    }

    @Test
    public void groupHomeListsMyGroupsAndOpensOne() {
        int id = createGroup("Rowers");
        FragmentActivity home = open("group", new Intent());
        FragmentGroupHomeBinding mine = DataBindingUtil.getBinding(home.getSupportFragmentManager().getFragments().get(0).getView());
        waitFor(() -> mine.groupList.getChildCount() == 1);
        DataBindingUtil.<ItemGroupBinding>getBinding(mine.groupList.getChildAt(0)).contentLayout.performClick();
        assertEquals(id, shadowOf(home).getNextStartedActivity().getIntExtra("web_view_group_id", 0));
        mine.headerLayout.performClick();
        assertEquals("group_search", shadowOf(home).getNextStartedActivity().getStringExtra("fragment_path"));
        mine.avatarImage.performClick();
        assertEquals("group_add", shadowOf(home).getNextStartedActivity().getStringExtra("fragment_path"));
    }

    @Test
    public void groupFoundByIdOpensItsPage() {
        int id = createGroup("Swimmers");
        FragmentActivity screen = open("group_search", new Intent());
        GroupSearchFragmentBinding search = DataBindingUtil.getBinding(screen.getSupportFragmentManager().getFragments().get(0).getView());
        search.searchInput.setText(String.valueOf(id));
        shadowOf(screen).setCurrentFocus(search.searchInput);
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> search.groupList.getChildCount() == 1);
        search.groupList.getChildAt(0).performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(GroupActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(id, page.getIntExtra("web_view_group_id", 0));
        GroupActivity group = Robolectric.buildActivity(GroupActivity.class, page).setup().get();
        assertEquals(page.getStringExtra("web_view_url"), loaded(group.findViewById(R.id.web_view_container)));
    }

    @Test
    public void introduceEditedFromTheSettingsIsSavedAndShown() {
        int id = createGroup("Cyclists");
        FragmentActivity settings = open("group_setting", new Intent().putExtra("groupId", id));
        GroupSettingFragmentBinding view = DataBindingUtil.getBinding(settings.getSupportFragmentManager().getFragments().get(0).getView());
        waitFor(() -> "Cyclists".contentEquals(view.item1Value.getText()));
        view.item2Layout.performClick();
        Intent toEditor = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals("group_setting_introduce", toEditor.getStringExtra("fragment_path"));
        FragmentActivity editor = Robolectric.buildActivity(CommonShareActivity.class, toEditor).setup().get();
        idle();
        FragmentGroupIntroduceBinding in = DataBindingUtil.getBinding(editor.getSupportFragmentManager().getFragments().get(0).getView());
        in.inputField.setText("Sunday rides");
        in.iconButton.performClick();
        waitFor(editor::isFinishing);
        assertEquals("Sunday rides", setting(id).getIntroduce());
        shadowOf(settings).receiveResult(toEditor, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals("Sunday rides", view.item2Value.getText().toString());
    }

    @Test
    public void quittingFromTheSettingsLeavesTheGroup() {
        int id = createGroup("Joggers");
        FragmentActivity settings = open("group_setting", new Intent().putExtra("groupId", id));
        GroupSettingFragmentBinding view = DataBindingUtil.getBinding(settings.getSupportFragmentManager().getFragments().get(0).getView());
        waitFor(() -> "Joggers".contentEquals(view.item1Value.getText()));
        view.item9Layout.performClick();
        idle();
        find(settings, MessageDialogFragment.class).onConfirm();
        waitFor(settings::isFinishing);
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(settings).getResultCode());
        assertEquals(0, memberCount(id));
    }

    @Test
    public void labelTappedInTheEditorIsSavedWithTheGroupsLabels() {
        int id = createGroup("Skaters");
        FragmentActivity editor = open("group_setting_label", new Intent().putExtra("group", setting(id)));
        FragmentGroupLabelBinding labels = DataBindingUtil.getBinding(editor.getSupportFragmentManager().getFragments().get(0).getView());
        labels.tagList.getChildAt(0).performClick();
        labels.iconButton.performClick();
        waitFor(editor::isFinishing);
        assertEquals("run," + app.getResources().getStringArray(R.array.label_list)[0], setting(id).getLabels());
    }

    @Test
    public void nicknameInTheGroupIsSaved() {
        int id = createGroup("Divers");
        FragmentActivity editor = open("group_setting_nickname", new Intent().putExtra("group", setting(id)));
        FragmentGroupNicknameBinding nick = DataBindingUtil.getBinding(editor.getSupportFragmentManager().getFragments().get(0).getView());
        nick.inputField.setText("Skipper");
        nick.iconButton.performClick();
        waitFor(editor::isFinishing);
        assertEquals("Skipper", setting(id).getNickName());
    }

    @Test
    public void askingMemberIsAcceptedThenRemoved() {
        int id = createGroup("Climbers", "1");
        signIn();
        LoginedParams ask = new LoginedParams();
        ask.append("groupId", String.valueOf(id)).append("status", "1");
        api().changeMemberStatus(ask).toBlocking().first();
        logIn(owner);
        assertEquals(1, memberCount(id));
        FragmentActivity requests = open("group_member_new", new Intent().putExtra("groupId", id));
        MemberNewFragmentBinding list = DataBindingUtil.getBinding(requests.getSupportFragmentManager().getFragments().get(0).getView());
        waitFor(() -> list.recyclerView.getChildCount() == 1);
        ItemMemberNewBinding row = DataBindingUtil.getBinding(list.recyclerView.getChildAt(0));
        row.labelText.performClick();
        waitFor(() -> memberCount(id) == 2);
        FragmentActivity screen = open("group_member", new Intent().putExtra("groupId", id).putExtra("isGroupMaster", true));
        GroupMemberFragment members = (GroupMemberFragment) screen.getSupportFragmentManager().getFragments().get(0);
        LoginedParams query = new LoginedParams();
        query.append("groupId", String.valueOf(id)).append("status", "1").append("pattern", "");
        GroupMember climber = api().queryMemeber(query).toBlocking().first().getResult().getMemberList().get(1);
        members.exitDialog(climber, false);
        idle();
        find(screen, MessageDialogFragment.class).onConfirm();
        waitFor(() -> memberCount(id) == 1);
    }

    @Test
    public void memberFoundBySearchBecomesTheOwner() {
        int id = createGroup("Sailors");
        String sailor = signIn();
        LoginedParams join = new LoginedParams();
        join.append("groupId", String.valueOf(id)).append("status", "1");
        api().changeMemberStatus(join).toBlocking().first();
        logIn(owner);
        FragmentActivity screen = open("group_member_search", new Intent().putExtra("groupId", id)
                .putExtra("isGroupMaster", true).putExtra("isTransfer", true));
        MemberSearchFragmentBinding search = DataBindingUtil.getBinding(screen.getSupportFragmentManager().getFragments().get(0).getView());
        search.searchEdit.setText(sailor);
        shadowOf(screen).setCurrentFocus(search.searchEdit);
        search.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> search.resultRecycler.getChildCount() > 0);
        DataBindingUtil.<ItemMemberBinding>getBinding(search.resultRecycler.getChildAt(0)).detailText.performClick();
        idle();
        find(screen, MessageDialogFragment.class).onConfirm();
        waitFor(() -> !"Sailors".equals(setting(id).getName()));
    }

    private static int memberCount(int id) {
        LoginedParams params = new LoginedParams();
        params.append("groupId", String.valueOf(id));
        return api().getGroupMemberNum(params).toBlocking().first().getResult().getMemberNum();
    }

    @Test
    public void scannedGroupCodeOpensThatGroup() {
        int id = createGroup("Walkers");
        GroupScanActivity scan = Robolectric.buildActivity(GroupScanActivity.class).setup().get();
        GroupScanActivityBinding binding = DataBindingUtil.getBinding(((ViewGroup) scan.findViewById(android.R.id.content)).getChildAt(0));
        binding.scanView.onPreviewFrame(QrCodeUtil.createQrCode(id, 300, 0xFF000000, null));
        Intent page = shadowOf(scan).getNextStartedActivity();
        assertEquals(GroupActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(id, page.getIntExtra("web_view_group_id", 0));
        assertTrue(scan.isFinishing());
    }

    @Test
    public void webPageOpensAsActivityAndAsFragment() {
        String url = server.url() + "/page";
        Intent intent = new Intent(app, WebViewActivity.class).putExtra("web_view_url", url);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals(url, loaded(page.findViewById(R.id.web_view_container)));
        FragmentActivity screen = open("web_view", new Intent().putExtra("web_view_url", url).putExtra("web_view_title", "Mall"));
        WebViewFragment fragment = (WebViewFragment) screen.getSupportFragmentManager().getFragments().get(0);
        assertEquals(url, loaded(fragment.getView().findViewById(R.id.web_view_container)));
    }

    @Test
    public void discoverBannerOpensItsPageAndTheListsOpen() throws Exception {
        String url = server.url() + "/spring";
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 20, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        server.offerDiscover("banner", url, png.toByteArray(), "Spring run");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mTabs.getChildAt(2).performClick();
        DiscoverFragment discover = waitForFragment(main, DiscoverFragment.class);
        // The offered banner's picture is shown on the discover screen, and a tap opens its page.
        ViewGroup pager = (ViewGroup) ((ViewGroup) discover.getView().findViewById(R.id.convenient_banner)).getChildAt(0);
        waitFor(() -> pager.getChildCount() == 1 && ((android.widget.ImageView) pager.getChildAt(0)).getDrawable()
                instanceof android.graphics.drawable.BitmapDrawable && ((android.graphics.drawable.BitmapDrawable)
                ((android.widget.ImageView) pager.getChildAt(0)).getDrawable()).getBitmap().getWidth() == 40);
        pager.getChildAt(0).performClick();
        Intent page = next(WebViewActivity.class);
        assertEquals(url, page.getStringExtra("web_view_url"));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        assertEquals(url, loaded(web.findViewById(R.id.web_view_container)));
        discover.getView().findViewById(R.id.ll_Update).performClick();
        assertEquals("bong_upgrade_history", next(CommonShareActivity.class).getStringExtra("fragment_path"));
        FragmentActivity history = open("bong_upgrade_history", new Intent());
        assertTrue(history.getSupportFragmentManager().getFragments().get(0) instanceof UpdateHistoryFragment);
        FragmentActivity report = open("bong_test_report", new Intent());
        assertTrue(report.getSupportFragmentManager().getFragments().get(0) instanceof TestReportFragment);
    }

    @Test
    public void dragonShareBridgeHandsTheCardToTheShareDialog() {
        Intent intent = new Intent(app, DragonActivity.class).putExtra("web_view_url", server.url() + "/dragon");
        DragonActivity dragon = Robolectric.buildActivity(DragonActivity.class, intent).setup().get();
        WebView page = (WebView) ((ViewGroup) dragon.findViewById(R.id.webview_holder)).getChildAt(0);
        ((DragonActivity.JsBridge) shadowOf(page).getJavascriptInterface("bong_android")).share("\"1,3\"");
        waitFor(() -> find(dragon, ShareDialogFragment.class) != null);
    }

    private Intent next(Class<?> type) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static String loaded(View container) {
        return shadowOf((WebView) ((ViewGroup) container).getChildAt(0)).getLastLoadedUrl();
    }

    private int createGroup(String name) {
        return createGroup(name, "0");
    }

    private int createGroup(String name, String isAuth) {
        LoginedParams params = new LoginedParams();
        params.append("name", name).append("labels", "run").append("isAuth", isAuth).append("groupType", "0");
        return api().createGroup(params).toBlocking().first().getResult().getGroupId();
    }

    private static LoginedParams search(String name) {
        LoginedParams params = new LoginedParams();
        params.append("name", name);
        return params;
    }

    private static GroupSetting.SettingInfoBean setting(int id) {
        LoginedParams params = new LoginedParams();
        params.append("groupId", String.valueOf(id));
        GroupSetting.SettingInfoBean bean = api().getGroupSetting(params).toBlocking().first().getResult().getSettingInfo();
        bean.setGroupId(id);
        return bean;
    }

    private FragmentActivity open(String path, Intent intent) {
        intent.setClass(app, CommonShareActivity.class).putExtra("fragment_path", path);
        FragmentActivity activity = Robolectric.buildActivity(CommonShareActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static <T extends Fragment> T waitForFragment(FragmentActivity activity, Class<T> type) {
        waitFor(() -> find(activity, type) != null && find(activity, type).getView() != null);
        return find(activity, type);
    }

    private static BongService api() {
        return BongApp.getComponent().getApi();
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
