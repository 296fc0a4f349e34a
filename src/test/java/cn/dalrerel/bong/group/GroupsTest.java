/*
 * Drives the app's group, Discover, web-page and dragon screens from end to end under Robolectric.
 * A local server is started once for the class, and before each test a fresh user is registered
 * and logged in. Tests move between screens by tapping views and then building whatever activity
 * the last screen asked for with follow. follow records the caller and its intent in callers, so
 * back can later hand the finished screen's result to that caller. Server calls through the app's
 * own BongService set up data and check what was saved. waitFor polls a condition through
 * BandSession.waitUntil until the UI or network work has landed.
 */
package cn.dalrerel.bong.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.location.Location;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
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

import java.time.Duration;
import java.util.concurrent.Callable;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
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
import unnamed.FragmentGroupMemberBinding;
import unnamed.GroupSuccessFragmentBinding;
import unnamed.ItemGroupRecBinding;
import unnamed.ItemMemberHeadBinding;
import unnamed.MessageDialogFragmentBinding;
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
    /**
     * Shared by every test in the class: it is created once in startServer, and setUp copies its
     * url into the API base property before each test.
     */
    private static BongServer server;
    /**
     * This counter is static, so it keeps rising across tests in the class and gives each
     * registration a distinct phone number and login name.
     */
    private static int users;
    private Application app;
    /**
     * Login name of the user that setUp signs in. Tests that switch to other users log back in
     * with this name before acting as the group's creator.
     */
    private String owner;

    /** Runs before the app of the first test is made, so its web client already points at the stand-in. */
    @BeforeClass
    public static void startServer() {
        server = cn.dalrerel.bong.BandSession.startServer(); // loads BandSession first, whose own server would take the app's address at the first wait
    }

    @Before
    public void setUp() {
        System.setProperty(OkHttpClientFactory.API_BASE, server.url()); // other test classes clear it when they end
        app = RuntimeEnvironment.getApplication();
        // Every test starts logged in as this newly registered owner.
        owner = signIn();
    }

    /** Registers a new user and logs in as that user. */
    private String signIn() {
        // The phone number takes the counter before it is incremented and the name takes it after.
        // For example, with users at 0 the phone number ends in 0, users becomes 1, and the name
        // is walker1.
        String phone = "+86138000015" + (users++), name = "walker" + users;
        NonLoggedParams sms = new NonLoggedParams();
        sms.append("mobileNumber", phone);
        // Asking for the SMS code makes the server issue an auth code for this number, which
        // server.authCode reads back for the register call below.
        api().getRegisterSmsCode(sms).toBlocking().first();
        RegisterParams register = new RegisterParams();
        register.append("loginName", name).append("password", "pw").append("phoneNumber", phone)
                .append("authCode", server.authCode(phone)).append("name", name).append("gender", "1")
                .append("height", "175").append("weight", "70").append("birthday", "1990")
                .append("targetCalorie", "2092").append("targetSleepTime", "480");
        // A refused registration, such as a repeated login name, fails the test here rather than
        // at login.
        assertTrue(api().registerUser(register).toBlocking().first().success());
        logIn(name);
        return name;
    }

    private void logIn(String name) {
        // A one-element array lets the anonymous callback set the flag, because a captured local
        // must be effectively final.
        boolean[] done = new boolean[1];
        BongApp.getComponent().getUserManager().login(app, name, "pw", new UserManager.LoginCallback() {
            @Override
            public void onLoginSuccess(User user) {
                done[0] = true;
            }

            @Override
            public void onLoginError(String code, String msg, Throwable e) {
                // A login error fails the test with the server's message.
                fail(msg);
            }
        });
        // Returns only after onLoginSuccess has run, so the following calls act as this user.
        waitFor(() -> done[0]);
    }

    @Test
    public void groupHomeFromDiscoverListsMyGroupsAndRecommendedOnes() {
        // A second user creates Trekkers, so from the owner's side that group can appear only
        // among the recommendations. The owner then creates Rowers, which is the owner's own
        // group.
        signIn();
        createGroup("Trekkers");
        logIn(owner);
        int id = createGroup("Rowers");
        FragmentActivity home = groupHome();
        FragmentGroupHomeBinding view = binding(home);
        // Waits for exactly one own group in groupList and one recommended group in memberList.
        waitFor(() -> view.groupList.getChildCount() == 1 && view.memberList.getChildCount() == 1);
        ItemGroupBinding mine = DataBindingUtil.getBinding(view.groupList.getChildAt(0));
        assertEquals("Rowers", seen(mine.subtitleText).getText().toString());
        assertEquals("Trekkers", seen(DataBindingUtil.<ItemGroupRecBinding>getBinding(view.memberList.getChildAt(0)).subtitleText).getText().toString());
        mine.contentLayout.performClick();
        // Tapping the owner's row must start a screen whose "web_view_group_id" extra is the id
        // the server returned when the group was created.
        assertEquals(id, shadowOf(home).getNextStartedActivity().getIntExtra("web_view_group_id", 0));
    }

    @Test
    public void groupCreatedFromGroupHomeIsSavedAndShared() throws Exception {
        FragmentActivity home = groupHome();
        // The avatarImage tap on group home starts the add screen, which follow then builds.
        seen(this.<FragmentGroupHomeBinding>binding(home).avatarImage).performClick();
        FragmentActivity screen = follow(home);
        FragmentGroupAddBinding add = binding(screen);
        add.descriptionInput.setText("Runners");
        seen(add.avatarImage).performClick();
        // Picks the first entry of the picture-source dialog. pickedPicture then answers the
        // gallery and crop screens that this choice starts.
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        pickedPicture(screen);
        // With a name entered, tapping hintText moves on to the create form.
        add.hintText.performClick();
        FragmentGroupCreateBinding form = DataBindingUtil.getBinding(waitForFragment(screen, GroupCreateFragment.class).getView());
        // Tags arrive asynchronously. The first one is tapped, and the introText tap then submits
        // the group.
        waitFor(() -> form.tagList.getChildCount() > 0);
        seen(form.tagList.getChildAt(0)).performClick();
        form.introText.performClick();
        GroupSuccessFragmentBinding done = DataBindingUtil.getBinding(waitForFragment(screen, GroupSuccessFragment.class).getView());
        // Flushes queued main-thread work so the create request has been sent before the server is
        // queried.
        idle();
        // The group was made through the UI, so its id is found by searching for its name.
        int id = api().searchGroup(search("Runners")).toBlocking().first().getResult().getGroupInfo().getGroupId();
        // The labels must equal the first entry of label_list alone, because that is the only tag
        // tapped.
        assertEquals(app.getResources().getStringArray(R.array.label_list)[0], setting(id).getLabels());
        // The group's picture comes back from the server, as its lists and settings show it.
        waitFor(() -> javax.imageio.ImageIO.read(new java.net.URL(setting(id).getAvatarUrl())).getWidth() > 0);
        assertEquals("Runners", seen(done.nameText).getText().toString());
        assertEquals(app.getString(R.string.group_id, id), seen(done.subtitleText).getText().toString());
        seen(done.successImage);
        // Each call removes one started intent from the application's queue. Emptying the queue
        // here means started() below returns the intent that the share action starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the gallery and the cropper, started on the way
        }
        done.actionText.performClick();
        Intent chooser = started();
        // The chooser carries the real share intent in EXTRA_INTENT. Its EXTRA_STREAM must be a
        // file uri whose image decodes with a positive height.
        Uri image = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(BitmapFactory.decodeFile(image.getPath()).getHeight() > 0);
    }

    @Test
    public void placePickedNearTheDeviceGoesBackToTheForm() {
        Location here = new Location("gps");
        here.setLatitude(39.9087);
        here.setLongitude(116.3975);
        // Fixes the location that AMapLocationClient reports. The finally block sets it back to
        // null so later tests do not inherit it.
        AMapLocationClient.setLocation(new AMapLocation(here));
        try {
            // Opens the add screen directly through CommonShareActivity, without going through
            // group home.
            FragmentActivity screen = open("group_add", new Intent());
            FragmentGroupAddBinding add = binding(screen);
            add.descriptionInput.setText("Hikers");
            add.hintText.performClick();
            FragmentGroupCreateBinding form = DataBindingUtil.getBinding(waitForFragment(screen, GroupCreateFragment.class).getView());
            // The form's hint shows the place name resolved for the fixed location.
            waitFor(() -> "Tiananmen Square".contentEquals(form.hintText.getText()));
            seen(form.membersLayout).performClick();
            FragmentGroupPositionBinding places = DataBindingUtil.getBinding(waitForFragment(screen, GroupPositionFragment.class).getView());
            // Two nearby places are listed. Tapping the second one must replace the form's hint
            // with that place's name.
            waitFor(() -> places.positionList.getChildCount() == 2);
            seen(places.positionList.getChildAt(1)).performClick();
            waitFor(() -> "Palace Museum".contentEquals(seen(form.hintText).getText()));
        } finally {
            AMapLocationClient.setLocation(null);
        }
    }

    @Test
    public void emptyGroupNameIsRefused() {
        // No name is typed before hintText is tapped.
        FragmentActivity screen = open("group_add", new Intent());
        this.<FragmentGroupAddBinding>binding(screen).hintText.performClick();
        idle();
        assertEquals(app.getString(2131231351), ShadowToast.getTextOfLatestToast());
        // The refusal shows only as the toast. No GroupCreateFragment is ever added to the screen.
        assertNull(find(screen, GroupCreateFragment.class));
    }

    @Test
    public void groupFoundByIdFromGroupHomeOpensItsPage() {
        int id = createGroup("Swimmers");
        FragmentActivity home = groupHome();
        seen(this.<FragmentGroupHomeBinding>binding(home).headerLayout).performClick();
        FragmentActivity screen = follow(home);
        GroupSearchFragmentBinding search = binding(screen);
        search.searchInput.setText(String.valueOf(id));
        // The screen is given focus on the input and the search editor action is sent, as a
        // keyboard search key would do.
        shadowOf(screen).setCurrentFocus(search.searchInput);
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> search.groupList.getChildCount() == 1);
        seen(search.groupList.getChildAt(0)).performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(GroupActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(id, page.getIntExtra("web_view_group_id", 0));
        // Builds the group page from the started intent and checks that its WebView loaded the url
        // the intent carried.
        GroupActivity group = Robolectric.buildActivity(GroupActivity.class, page).setup().get();
        assertEquals(page.getStringExtra("web_view_url"), loaded(group.findViewById(R.id.web_view_container)));
    }

    @Test
    public void introduceEditedFromTheSettingsIsSavedAndShown() {
        int id = createGroup("Cyclists");
        GroupSettingFragmentBinding view = binding(settings());
        // item2Layout opens the introduction editor.
        FragmentActivity editor = edit(view.item2Layout);
        FragmentGroupIntroduceBinding in = binding(editor);
        in.inputField.setText("Sunday rides");
        in.iconButton.performClick();
        // The editor finishes once its save is done, so the server already holds the new text when
        // it is read next.
        waitFor(editor::isFinishing);
        assertEquals("Sunday rides", setting(id).getIntroduce());
        // Handing the editor's result back to the settings screen is what refreshes item2Value.
        back(editor);
        assertEquals("Sunday rides", seen(view.item2Value).getText().toString());
    }

    @Test
    public void quittingFromTheSettingsLeavesTheGroupAndClosesItsPage() {
        int id = createGroup("Joggers");
        FragmentActivity settings = settings();
        // item9Layout is the quit row, and confirm accepts the dialog it shows.
        seen(this.<GroupSettingFragmentBinding>binding(settings).item9Layout).performClick();
        confirm(settings);
        waitFor(settings::isFinishing);
        // The owner was the only member, so after quitting the count drops to 0.
        assertEquals(0, memberCount(id));
        back(settings);
        // page was set by settings(). Returning the settings result to it must finish the group
        // page as well.
        assertTrue(page.isFinishing());
    }

    @Test
    public void labelTappedInTheEditorIsSavedWithTheGroupsLabels() {
        int id = createGroup("Skaters");
        FragmentActivity editor = edit(this.<GroupSettingFragmentBinding>binding(settings()).item3Layout);
        FragmentGroupLabelBinding labels = binding(editor);
        seen(labels.tagList.getChildAt(0)).performClick();
        labels.iconButton.performClick();
        waitFor(editor::isFinishing);
        // createGroup stored "run", and the tapped first label is appended after it, joined with a
        // comma.
        assertEquals("run," + app.getResources().getStringArray(R.array.label_list)[0], setting(id).getLabels());
    }

    @Test
    public void nicknameInTheGroupIsSaved() {
        int id = createGroup("Divers");
        FragmentActivity editor = edit(this.<GroupSettingFragmentBinding>binding(settings()).item6Layout);
        FragmentGroupNicknameBinding nick = binding(editor);
        // seen scrolls the field into view before the text is typed, as a user would.
        seen(nick.inputField).setText("Skipper");
        nick.iconButton.performClick();
        waitFor(editor::isFinishing);
        assertEquals("Skipper", setting(id).getNickName());
    }

    @Test
    public void askingMemberIsAcceptedThenRemoved() throws Exception {
        // With isAuth "1", the status change below leaves the climber waiting rather than joined,
        // as the empty list and the member count of 1 show.
        int id = createGroup("Climbers", "1");
        String climber = signIn();
        // The avatar is uploaded while logged in as the climber. Its url is checked later against
        // the climber's row in the member list.
        String picture = avatar();
        LoginedParams ask = new LoginedParams();
        ask.append("groupId", String.valueOf(id)).append("status", "1");
        api().changeMemberStatus(ask).toBlocking().first();
        // not one of the climber's groups until accepted
        unnamed.GroupListAdapter asked = (unnamed.GroupListAdapter) this.<FragmentGroupHomeBinding>binding(groupHome()).groupList.getAdapter();
        waitFor(() -> asked.data != null);
        assertEquals(0, asked.data.size());
        logIn(owner);
        // The pending request is not counted, so only the owner remains.
        assertEquals(1, memberCount(id));
        // group home counts the joined members only, not the one asking
        FragmentGroupHomeBinding home = binding(groupHome());
        waitFor(() -> home.groupList.getChildCount() == 1);
        // The title shows the count formatted with string_27e, here for one member.
        assertEquals(app.getString(R.string.string_27e, 1), DataBindingUtil.<ItemGroupBinding>getBinding(home.groupList.getChildAt(0)).titleText.getText().toString());
        FragmentActivity settings = settings();
        // item7Layout opens the member list. Its two rows are the header and the owner.
        FragmentActivity memberScreen = open(this.<GroupSettingFragmentBinding>binding(settings).item7Layout, settings);
        FragmentGroupMemberBinding members = binding(memberScreen);
        waitFor(() -> members.memberList.getChildCount() == 2);
        // The header's leftLayout opens the pending requests. Tapping the one request's labelText
        // accepts it, which raises the count to 2.
        FragmentActivity requests = open(DataBindingUtil.<ItemMemberHeadBinding>getBinding(members.memberList.getChildAt(0)).leftLayout, memberScreen);
        MemberNewFragmentBinding list = binding(requests);
        waitFor(() -> list.recyclerView.getChildCount() == 1);
        seen(DataBindingUtil.<ItemMemberNewBinding>getBinding(list.recyclerView.getChildAt(0)).labelText).performClick();
        waitFor(() -> memberCount(id) == 2);
        // now the climber's group, without the badge of a group the climber created
        logIn(climber);
        FragmentGroupHomeBinding joined = binding(groupHome());
        waitFor(() -> joined.groupList.getChildCount() == 1);
        // countText is hidden for a group the user joined rather than created.
        assertEquals(View.GONE, DataBindingUtil.<ItemGroupBinding>getBinding(joined.groupList.getChildAt(0)).countText.getVisibility());
        logIn(owner);
        // The earlier settings screen is reused after logging back in as the owner. It now shows
        // three rows: header, owner and climber, with the climber at index 2.
        FragmentActivity again = open(this.<GroupSettingFragmentBinding>binding(settings).item7Layout, settings);
        FragmentGroupMemberBinding now = binding(again);
        waitFor(() -> now.memberList.getChildCount() == 3);
        ItemMemberBinding row = DataBindingUtil.getBinding(now.memberList.getChildAt(2));
        assertEquals(climber, seen(row.nameText).getText().toString());
        // the member's picture is the avatar the member uploaded
        assertTrue(String.valueOf(row.avatarView.getController()), String.valueOf(row.avatarView.getController()).contains("uri=" + picture));
        // The climber's iconView removes the climber after confirmation, which brings the count
        // back to 1.
        seen(row.iconView).performClick();
        confirm(again);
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
        FragmentActivity settings = settings();
        // item8Layout opens a member screen. Its header titleText leads to the member search,
        // where a picked member is confirmed as the new owner.
        FragmentActivity memberScreen = open(this.<GroupSettingFragmentBinding>binding(settings).item8Layout, settings);
        FragmentGroupMemberBinding members = binding(memberScreen);
        waitFor(() -> members.memberList.getChildCount() > 0);
        FragmentActivity screen = open(DataBindingUtil.<ItemMemberHeadBinding>getBinding(members.memberList.getChildAt(0)).titleText, memberScreen);
        MemberSearchFragmentBinding search = binding(screen);
        search.searchEdit.setText(sailor);
        shadowOf(screen).setCurrentFocus(search.searchEdit);
        search.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> search.resultRecycler.getChildCount() > 0);
        seen(DataBindingUtil.<ItemMemberBinding>getBinding(search.resultRecycler.getChildAt(0)).detailText).performClick();
        confirm(screen);
        // The test treats a change of the name in the group's settings away from "Sailors" as the
        // sign that the transfer took effect.
        waitFor(() -> !"Sailors".equals(setting(id).getName()));
    }

    /** A member row moved in the member list's adapter reaches the list as that move. */
    @Test
    public void memberRowMovedIsPassedOnAsAMove() {
        unnamed.GroupMemberListAdapter members = new unnamed.GroupMemberListAdapter(false, false);
        // The observer is registered on the wrapping HeaderFooterAdapter, while the move is raised
        // on the inner adapter.
        unnamed.HeaderFooterAdapter list = new unnamed.HeaderFooterAdapter(members);
        StringBuilder seen = new StringBuilder();
        list.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                seen.append("changed ").append(positionStart).append(' ').append(itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                seen.append("moved ").append(fromPosition).append(' ').append(toPosition).append(' ').append(itemCount);
            }
        });
        members.notifyItemMoved(1, 3);
        // The move must arrive unchanged as a single-item onItemRangeMoved, not as a range change.
        // Here it records "moved 1 3 1".
        assertEquals("moved 1 3 1", seen.toString());
    }

    /** Uploads a picture as the logged-in user's avatar, as the profile page does; its address as the server gives it. */
    private String avatar() throws Exception {
        java.io.File file = new java.io.File(app.getCacheDir(), "avatar.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            // Writes a 60 by 60 PNG into the cache directory to serve as the upload.
            android.graphics.Bitmap.createBitmap(60, 60, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        boolean[] done = new boolean[1];
        // Only onCompleted ends the wait. Each reply passed to onNext is ignored, and any error
        // fails the test.
        BongApp.getComponent().getUserManager().uploadAvatar(file, new rx.Observer<cn.dalrerel.bong.model.BaseModel<String>>() {
            public void onCompleted() {
                done[0] = true;
            }

            public void onError(Throwable e) {
                fail(String.valueOf(e));
            }

            public void onNext(cn.dalrerel.bong.model.BaseModel<String> reply) {
            }
        });
        waitFor(() -> done[0]);
        // Reads back the avatar url the server now holds for the logged-in user.
        return api().fetchUserAvatarUrl(new LoginedParams()).toBlocking().first().getResult().getUrl();
    }

    /**
     * Asks the server how many members the group has, as seen by the currently logged-in user.
     */
    private static int memberCount(int id) {
        LoginedParams params = new LoginedParams();
        params.append("groupId", String.valueOf(id));
        return api().getGroupMemberNum(params).toBlocking().first().getResult().getMemberNum();
    }

    @Test
    public void scannedGroupCodeFromGroupHomeOpensThatGroup() {
        int id = createGroup("Walkers");
        FragmentActivity home = groupHome();
        // Camera permission is granted before backIcon is tapped, so the scanner screen can start.
        shadowOf(app).grantPermissions("android.permission.CAMERA");
        seen(this.<FragmentGroupHomeBinding>binding(home).backIcon).performClick();
        GroupScanActivity scan = follow(home);
        GroupScanActivityBinding binding = DataBindingUtil.getBinding(((ViewGroup) scan.findViewById(android.R.id.content)).getChildAt(0));
        // Feeds an image encoding the group id straight to the scan view's frame handler. The
        // scanner must then start the group page and finish itself.
        seen(binding.scanView).onPreviewFrame(QrCodeUtil.createQrCode(id, 300, 0xFF000000, null));
        Intent page = shadowOf(scan).getNextStartedActivity();
        assertEquals(GroupActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(id, page.getIntExtra("web_view_group_id", 0));
        assertTrue(scan.isFinishing());
    }

    /** A code that names no group, here a Wi-Fi login, asks for another scan and keeps the scanner open. */
    @Test
    public void scannedWifiCodeAsksForAnotherScan() {
        FragmentActivity home = groupHome();
        shadowOf(app).grantPermissions("android.permission.CAMERA");
        seen(this.<FragmentGroupHomeBinding>binding(home).backIcon).performClick();
        GroupScanActivity scan = follow(home);
        GroupScanActivityBinding binding = DataBindingUtil.getBinding(((ViewGroup) scan.findViewById(android.R.id.content)).getChildAt(0));
        // The payload is encoded by the QR library. It names no group, so a rescan toast is
        // expected and the scanner stays open.
        seen(binding.scanView).onPreviewFrame(QRCodeEncoder.syncEncodeQRCode("WIFI:S:home;T:WPA;P:secret1;;", 300, 0xFF000000, null));
        assertEquals(app.getString(R.string.need_rescan), ShadowToast.getTextOfLatestToast());
        assertFalse(scan.isFinishing());
    }

    @Test
    public void webPageOpensAsActivityAndAsFragment() {
        // The page is served by the local server.
        String url = server.url() + "/page";
        Intent intent = new Intent(app, WebViewActivity.class).putExtra("web_view_url", url);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals(url, loaded(page.findViewById(R.id.web_view_container)));
        // CommonShareActivity hosts the web view fragment under the "web_view" path, given the url
        // and a title.
        FragmentActivity screen = open("web_view", new Intent().putExtra("web_view_url", url).putExtra("web_view_title", "Mall"));
        WebViewFragment fragment = (WebViewFragment) screen.getSupportFragmentManager().getFragments().get(0);
        assertEquals(url, loaded(fragment.getView().findViewById(R.id.web_view_container)));
    }

    @Test
    public void discoverBannerOpensItsPageAndTheListsOpen() throws Exception {
        String url = server.url() + "/spring";
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        // The 40 by 20 image offered as the banner is later recognised on screen by its width of
        // 40.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 20, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        server.offerDiscover("banner", url, png.toByteArray(), "Spring run");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Child 2 of mTabs is the Discover tab.
        main.mTabs.getChildAt(2).performClick();
        DiscoverFragment discover = waitForFragment(main, DiscoverFragment.class);
        // The offered banner's picture is shown on the discover screen, and a tap opens its page.
        ViewGroup pager = (ViewGroup) ((ViewGroup) discover.getView().findViewById(R.id.convenient_banner)).getChildAt(0);
        waitFor(() -> pager.getChildCount() == 1 && ((android.widget.ImageView) pager.getChildAt(0)).getDrawable()
                instanceof android.graphics.drawable.BitmapDrawable && ((android.graphics.drawable.BitmapDrawable)
                ((android.widget.ImageView) pager.getChildAt(0)).getDrawable()).getBitmap().getWidth() == 40);
        pager.getChildAt(0).performClick();
        // next skips intents for other classes until a WebViewActivity intent appears.
        Intent page = next(WebViewActivity.class);
        assertEquals(url, page.getStringExtra("web_view_url"));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        assertEquals(url, loaded(web.findViewById(R.id.web_view_container)));
        // ll_Update must ask CommonShareActivity for the upgrade history path. Both list paths are
        // then opened directly to check which fragment each one hosts.
        discover.getView().findViewById(R.id.ll_Update).performClick();
        assertEquals("bong_upgrade_history", next(CommonShareActivity.class).getStringExtra("fragment_path"));
        FragmentActivity history = open("bong_upgrade_history", new Intent());
        assertTrue(history.getSupportFragmentManager().getFragments().get(0) instanceof UpdateHistoryFragment);
        FragmentActivity report = open("bong_test_report", new Intent());
        assertTrue(report.getSupportFragmentManager().getFragments().get(0) instanceof TestReportFragment);
    }

    @Test
    public void dragonFromDiscoverSharesItsCardToWeChat() {
        MainActivity main = discover();
        main.findViewById(R.id.iv_dragon).performClick();
        DragonActivity dragon = follow(main);
        WebView page = (WebView) ((ViewGroup) dragon.findViewById(R.id.webview_holder)).getChildAt(0);
        ((DragonActivity.JsBridge) shadowOf(page).getJavascriptInterface("bong_android")).share("\"1,3\"");
        // Waits for both the share dialog and MainActivity.wxApi, which the share needs.
        waitFor(() -> find(dragon, ShareDialogFragment.class) != null && MainActivity.wxApi != null);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registers the package as installed so the share_friends tap gets past the installed-app
        // check and starts the entry activity.
        shadowOf(app.getPackageManager()).installPackage(weChat);
        seen(find(dragon, ShareDialogFragment.class).getDialog().findViewById(R.id.share_friends)).performClick();
        assertTrue(started().getComponent().getClassName().endsWith(".wxapi.WXEntryActivity"));
    }

    /** Answers the gallery the screen opened with a picture, and crops it as the user would. */
    private void pickedPicture(FragmentActivity screen) throws Exception {
        // Answers the gallery request with a 200 by 120 PNG. Then it builds the crop screen from
        // the follow-up request, taps cropBtn, and returns RESULT_OK with no data.
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        java.io.File picture = new java.io.File(screen.getCacheDir(), "group.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(200, 120, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        Robolectric.buildActivity(cn.dalrerel.bong.ui.activity.CropAvatarActivity.class, crop).setup().get().findViewById(R.id.cropBtn).performClick();
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, null);
    }

    /** The main screen on the Discover tab, picked by its tab. */
    private MainActivity discover() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mTabs.getChildAt(2).performClick();
        // The Discover fragment's views appear only after the tab change, so this waits for
        // iv_group before returning.
        waitFor(() -> main.findViewById(R.id.iv_group) != null);
        return main;
    }

    /** Group home as Discover opens it. */
    private FragmentActivity groupHome() {
        MainActivity main = discover();
        main.findViewById(R.id.iv_group).performClick();
        return follow(main);
    }

    /**
     * Set by settings(). The quit test reads it to check that the group page finished.
     */
    private GroupActivity page;
    /**
     * Set by settings() and used by edit as the screen that starts each editor.
     */
    private FragmentActivity settingsScreen;
    /**
     * Maps each activity built by follow to its starter and the intent used, for back.
     */
    private final java.util.Map<Activity, Object[]> callers = new java.util.HashMap<>();

    /** The settings of the user's only group: its row on group home opens its page, whose bridge opens them. */
    private FragmentActivity settings() {
        FragmentActivity groups = groupHome();
        FragmentGroupHomeBinding home = binding(groups);
        waitFor(() -> home.groupList.getChildCount() == 1);
        // Group home must list exactly one group, whose row opens its page.
        page = open(DataBindingUtil.<ItemGroupBinding>getBinding(home.groupList.getChildAt(0)).contentLayout, groups);
        try {
            Object bridge = shadowOf((WebView) ((ViewGroup) page.findViewById(R.id.web_view_container)).getChildAt(0)).getJavascriptInterface("androidGroup");
            // getMethod finds public methods only. setAccessible lets invoke succeed even when the
            // bridge's class is not reachable from this package.
            java.lang.reflect.Method open = bridge.getClass().getMethod("openGroupSetting");
            open.setAccessible(true);
            open.invoke(bridge);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // Runs the start request that the bridge posted, so follow can read its intent.
        idle();
        settingsScreen = follow(page);
        GroupSettingFragmentBinding view = binding(settingsScreen);
        // The first settings value is filled from the server, and its text marks the screen as
        // loaded.
        waitFor(() -> view.item1Value.getText().length() > 0);
        return settingsScreen;
    }

    /** Taps a settings row and opens the editor it starts. */
    private FragmentActivity edit(View row) {
        // Needs settings() to have run first, because it taps rows on settingsScreen.
        return open(row, settingsScreen);
    }

    /** Taps the view and opens the screen it starts. */
    private <T extends Activity> T open(View tap, Activity on) {
        seen(tap).performClick();
        return follow(on);
    }

    /** Starts the screen that the activity asked for last and lets it lay out. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T follow(Activity from) {
        // Takes this activity's next started intent off the queue, so a later follow on the same
        // activity gets the one after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // Resolves the class from the intent's component and builds it. setup runs it through
            // create, start and resume.
            T next = (T) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            callers.put(next, new Object[] {from, intent});
            idle();
            return next;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Hands the finished screen's result back to the screen that started it. */
    private void back(Activity done) {
        Object[] caller = callers.get(done);
        // Precondition: done was built by follow, so its caller is recorded. The finished screen's
        // own result code and data are passed back.
        shadowOf((Activity) caller[0]).receiveResult((Intent) caller[1], shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        idle();
    }

    /** Taps the confirm button of the message dialog on the screen. */
    private static void confirm(FragmentActivity screen) {
        // Flushes posted work so the dialog fragment has been added before it is looked up.
        idle();
        DataBindingUtil.<MessageDialogFragmentBinding>getBinding(find(screen, MessageDialogFragment.class).getView()).confirmButton.performClick();
    }

    /** The view lies on the screen with a size (scrolled to, as a user would). */
    private static <V extends View> V seen(V view) {
        idle();
        // Asks the scrolling parents to bring the view's whole rectangle into view.
        // getGlobalVisibleRect then returns false when the view is hidden, off screen or has no
        // size.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        idle();
        assertTrue(view + " is not on the screen", view.getGlobalVisibleRect(new Rect()));
        return view;
    }

    private static <T extends ViewDataBinding> T binding(FragmentActivity screen) {
        // Takes the first fragment in the activity's support manager as the screen's content and
        // reads the binding from its root view.
        return DataBindingUtil.getBinding(screen.getSupportFragmentManager().getFragments().get(0).getView());
    }

    /** The next screen the app starts, whatever it is. */
    private Intent started() {
        Intent[] found = new Intent[1];
        // Each poll consumes one started intent, and the first non-null one ends the wait.
        waitFor(() -> (found[0] = shadowOf(app).getNextStartedActivity()) != null);
        return found[0];
    }

    private Intent next(Class<?> type) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            // Intents for any other class are dropped while the wait goes on.
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static String loaded(View container) {
        // The WebView is the container's first child. Its shadow reports the last url it was asked
        // to load.
        return shadowOf((WebView) ((ViewGroup) container).getChildAt(0)).getLastLoadedUrl();
    }

    private int createGroup(String name) {
        // Defaults isAuth to "0". The test that passes "1" gets a join request instead of a direct
        // join.
        return createGroup(name, "0");
    }

    private int createGroup(String name, String isAuth) {
        LoginedParams params = new LoginedParams();
        // Every group created this way gets the label "run", which is the prefix the label test
        // expects.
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
        // Copies the requested id into the returned bean.
        bean.setGroupId(id);
        return bean;
    }

    private FragmentActivity open(String path, Intent intent) {
        // CommonShareActivity chooses the fragment it hosts from the "fragment_path" extra.
        intent.setClass(app, CommonShareActivity.class).putExtra("fragment_path", path);
        FragmentActivity activity = Robolectric.buildActivity(CommonShareActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        // Returns the first fragment of the given type in the manager's order, or null when there
        // is none.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static <T extends Fragment> T waitForFragment(FragmentActivity activity, Class<T> type) {
        // Also waits for the fragment's view, because callers read their bindings from it.
        waitFor(() -> find(activity, type) != null && find(activity, type).getView() != null);
        return find(activity, type);
    }

    private static BongService api() {
        return BongApp.getComponent().getApi();
    }

    private static void idle() {
        // Runs every task currently queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(Callable<Boolean> condition) {
        // Fails with "condition not reached" when waitUntil returns false.
        assertTrue("condition not reached", cn.dalrerel.bong.BandSession.waitUntil(condition, Duration.ZERO));
    }
}
