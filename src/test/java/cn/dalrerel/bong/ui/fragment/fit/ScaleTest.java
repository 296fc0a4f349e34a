package cn.dalrerel.bong.ui.fragment.fit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import cn.dalrerel.bong.BandSession;
import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.api.BongService;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.api.params.NonLoggedParams;
import cn.dalrerel.bong.api.params.RegisterParams;
import cn.dalrerel.bong.model.Bong;
import cn.dalrerel.bong.model.FitAccount;
import cn.dalrerel.bong.model.FitBind;
import cn.dalrerel.bong.model.FitWeightModel;
import cn.dalrerel.bong.model.User;
import cn.dalrerel.bong.ui.activity.CommonActivity;
import cn.dalrerel.bong.ui.activity.CommonShareActivity;
import cn.dalrerel.bong.ui.activity.MainActivity;
import cn.dalrerel.bong.ui.fragment.device.BongBindListFragment;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import standin.StandInBand;
import stubs.server.BongServer;
import unnamed.BongModel;
import unnamed.OkHttpClientFactory;
import unnamed.UserManager;

/** The scale's jobs from a logged-in user against the server and scale stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ScaleTest {
    /** One server for the class, never stopped, so that the app's client always finds it; a new user each test. */
    private static final BongServer SERVER = BandSession.startServer();
    /**
     * Counts users registered so far; it is static rather than per instance, and each setUp bumps
     * it to give the user a new phone number and the scale a new MAC.
     */
    private static int users;
    /**
     * The app's own API client, taken from BongApp's component, so the test checks the server
     * through the same calls the app makes.
     */
    private BongService api;
    private StandInBand scale;


    @Before
    public void setUp() {
        System.setProperty(OkHttpClientFactory.API_BASE, SERVER.url());
        // The post-increment uses the old count, so the first test registers the base number and
        // the second registers base plus one.
        String number = String.valueOf(13800001300L + users++);
        api = BongApp.getComponent().getApi();
        NonLoggedParams sms = new NonLoggedParams();
        sms.append("mobileNumber", "+86" + number);
        // The register code is requested first, and the registration below reads it back through
        // SERVER.authCode for the same "+86" number.
        api.getRegisterSmsCode(sms).toBlocking().first();
        RegisterParams register = new RegisterParams();
        register.append("loginName", number).append("password", "secret1").append("phoneNumber", "+86" + number)
                .append("authCode", SERVER.authCode("+86" + number));
        // Login below needs an existing account, so a failed registration stops the test here.
        assertTrue(api.registerUser(register).toBlocking().first().success());
        // A one-element array, because the anonymous callback can only change a captured variable
        // through an effectively final reference.
        final boolean[] done = {false};
        BongApp.getComponent().getUserManager().login(RuntimeEnvironment.getApplication(), number, "secret1",
                new UserManager.LoginCallback() {
                    @Override
                    public void onLoginSuccess(User user) {
                        done[0] = true;
                    }

                    @Override
                    public void onLoginError(String code, String msg, Throwable e) {
                        // An error from login becomes an AssertionError, which fails the test
                        // instead of leaving waitFor to time out.
                        throw new AssertionError(msg, e);
                    }
                });
        waitFor(() -> done[0]);
        // The profile values saved here (170 cm, 70 kg, birth year 1990) are the baseline that the
        // later BMI and account tests assume.
        User user = user();
        user.setName("Lin");
        user.setGender("1");
        user.setBirthday(1990);
        user.setHeight(170);
        user.setWeight(70f);
        BongApp.getComponent().getUserManager().saveUser(user);
        // users was already incremented above, so the first test's MAC ends in ":01" and the
        // second in ":02", formatted as two hex digits.
        scale = new StandInBand("bongfit", String.format("C0:11:22:33:44:%02X", users), false);
    }

    /** Home's "add a scale": the scan list finds it, its live then settled readings bind it on the server and the success page follows. */
    @Test
    public void bindTakesTheSettledReadingAndStoresTheScale() {
        // "fragment_path" picks the page CommonActivity shows, and "fit_search_model" makes the
        // bind list look for scales.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonActivity.class)
                .putExtra("fragment_path", "bong_new_bind").putExtra("fit_search_model", "bong_search_fit");
        CommonActivity activity = Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
        // The scale advertises only after the activity is set up, so the scan is already running
        // when it appears.
        scale.advertise();
        RecyclerView list = first(find(activity, BongBindListFragment.class).getView(), RecyclerView.class);
        // Row 0 exists only once the scan has listed the advertised scale.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> find(activity, BongFitBindFragment.class) != null);
        // A status-0 live reading of 66.4 kg, followed by idle so the bind page handles it before
        // the settled one arrives.
        scale.weigh(reading(66.4f, 0));
        idle();
        // The settled 67 kg reading is the one that must be kept; the assertion on 67, not 66.4,
        // shows that the live reading was not stored.
        scale.weigh(reading(67f));
        waitFor(() -> find(activity, FitBindSuccessFragment.class) != null);
        assertEquals(scale.address, user().getFit().getMac());
        FitAccount admin = BongApp.getComponent().getFitAccountManager().getAdminAccount();
        // The first scale user the server lists must be the local admin account, so binding has
        // copied the server's id into it.
        assertEquals(api.getFitAllAccount(new LoginedParams()).toBlocking().first().getResult().getBongFitUsers().get(0).getId(), admin.getId());
        assertEquals(67f, BongApp.getComponent().getFitWeightRepository().getLatest(admin.getId()).getWeight(), 0.01f);
    }

    /** The Setup tab shows a scale's page, which unbinds: the server forgets the scale and the user has none left. */
    @Test
    public void unbindFromSetupForgetsTheScale() {
        // Binds directly, so this test exercises only the unbind path.
        bindScale();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting for the card to load first makes the later switch back to not-loaded a real
        // change caused by the unbind.
        waitFor(() -> homeWeightCard(main).loaded);
        main.onTabSelected(3);
        waitFor(() -> find(main, BongFitSetupFragment.class) != null);
        BongFitSetupFragment setup = find(main, BongFitSetupFragment.class);
        setup.getView().findViewById(R.id.rl_unbind).performClick();
        // Unbinding only happens after the confirm dialog in the setup fragment's child fragment
        // manager is accepted.
        confirm(setup.getChildFragmentManager());
        waitFor(() -> !user().isBindFit());
        waitFor(() -> !homeWeightCard(main).loaded); // Home's card offers to add a scale again
        // The server's bind info, printed as a string, must show the scale slot as null.
        assertTrue(api.getBindInfo(new LoginedParams()).toBlocking().first().getResult().toString().contains("bongFitBindInfo=null"));
    }

    /** Standing on the scale: the reading goes to the account whose last weight is close; it is stored, uploaded and its page opens. */
    @Test
    public void measureStoresAndUploadsTheReadingOfTheCloseAccount() {
        FitAccount admin = bindScale();
        // A saved weight of 66 kg one day earlier makes the 67 kg reading close to the admin
        // account, so it is assigned without asking.
        saveWeight(admin, 66f);
        CommonShareActivity activity = openShare(new Intent().putExtra("fragment_path", "fit_measure"));
        scale.weigh(reading(67f));
        // peek leaves the started intent queued, and getNextStartedActivity then takes it to check
        // its target.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(FitProActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(67f, BongApp.getComponent().getFitWeightRepository().getLatest(admin.getId()).getWeight(), 0.01f);
        // The upload happens asynchronously, so the server list is polled until it holds exactly
        // the one reading.
        waitFor(() -> serverWeights(admin).size() == 1);
    }

    /** On a phone-sized screen the result page lists all seven body indicators, not only those that fit in the first screenful. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp")
    public void resultPageListsEveryIndicator() {
        // The NATIVE graphics mode and the 360×640 dp qualifier give real layout sizes, so the
        // child count reflects rows that were actually laid out.
        saveWeight(bindScale(), 66f);
        FitProActivity pro = weighToResultPage(67f);
        waitFor(() -> pro.currentWeightModel != null);
        // getChildCount counts the rows the RecyclerView has laid out, so all seven must fit on
        // this screen size.
        assertEquals(7, pro.recyclerView.getChildCount());
    }

    /** A reading whose BMI is over 35 (105 kg at 170 cm): the result page gives the advice for obesity, not for overweight. */
    @Test
    public void resultPageAdvisesOnObesity() {
        // At 104 kg the last weight is close to 105, so the reading goes to the admin account; 105
        // / (1.70 × 1.70) ≈ 36.3, which is above 35.
        saveWeight(bindScale(), 104f);
        FitProActivity pro = weighToResultPage(105f);
        waitFor(() -> pro.currentWeightModel != null);
        assertEquals(pro.getString(R.string.string_ba), pro.tvBmiAdvice.getText().toString());
    }

    /** Jin chosen on the scale's Setup page: the result page gives the weight and its change since last time in jin. */
    @Test
    public void resultPageShowsTheChangeInTheChosenUnit() {
        saveWeight(bindScale(), 66f);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onTabSelected(3);
        waitFor(() -> find(main, BongFitSetupFragment.class) != null);
        // Jin is chosen on the Setup tab before weighing, so the result page must read the unit
        // setting when it opens.
        find(main, BongFitSetupFragment.class).getView().findViewById(R.id.radio_btn_jin).performClick();
        FitProActivity pro = weighToResultPage(67f);
        waitFor(() -> pro.currentWeightModel != null);
        assertEquals("jin", pro.tvChangeUnit.getText().toString());
        // One jin is half a kilogram, so a change of 67 − 66 = 1 kg shows as +2.0 jin.
        assertEquals("+2.0", pro.tvChangeValue.getText().toString()); // 1 kg more than the last reading
    }

    /** A scale bound 7 to 30 days ago: its result page opens the survey about the scale, with the scale's pid. */
    @Test
    public void resultPageOpensTheScalesSurvey() {
        FitAccount admin = bindScale();
        User user = user();
        // 10 × 86400000 ms is ten days, which falls inside the 7 to 30 day window the test names.
        user.getFit().setCreateTime(System.currentTimeMillis() - 10 * 86400000L);
        BongApp.getComponent().getUserManager().saveUser(user);
        saveWeight(admin, 66f);
        FitProActivity pro = weighToResultPage(67f);
        waitFor(() -> shadowOf(pro).peekNextStartedActivity() != null); // three seconds after the page opens
        Intent survey = shadowOf(pro).getNextStartedActivity();
        assertEquals("blurred_nps", survey.getStringExtra("fragment_path"));
        assertEquals(BongModel.BONG_FIT.getPid(), survey.getStringExtra("nps_pid"));
    }

    /** A reading close to the last weights of two accounts is not stored: the user is asked which one it is. */
    @Test
    public void readingCloseToTwoAccountsAsksWhichOne() {
        FitAccount admin = bindScale();
        FitAccount other = new FitAccount();
        // The id is offset by 100 and the subId by 1 so the second account cannot clash with the
        // admin, while sharing its parent user.
        other.setId(admin.getId() + 100);
        other.setSubId(admin.getSubId() + 1);
        other.setName("Mia");
        other.setHeight(165);
        other.setParentUserId(admin.getParentUserId());
        BongApp.getComponent().getFitAccountManager().saveAccount(other);
        saveWeight(admin, 66f);
        // 67 kg is 1 kg from both 66 and 68, so neither account is closer and the app must ask.
        saveWeight(other, 68f);
        CommonShareActivity activity = openShare(new Intent().putExtra("fragment_path", "fit_measure"));
        FitMeasureFragment measure = find(activity, FitMeasureFragment.class);
        scale.weigh(reading(67f));
        waitFor(() -> dialog(measure.getChildFragmentManager()) != null);
        assertTrue(dialog(measure.getChildFragmentManager()) instanceof FitSelectDialogFragment);
        // The choice dialog's title must not be empty.
        assertTrue(((android.widget.TextView) dialog(measure.getChildFragmentManager()).getDialog().findViewById(R.id.tv_title)).getText().length() > 0);
        // The admin's latest weight is still the seeded 66 kg, so nothing was stored while the
        // choice is open.
        assertEquals(66f, BongApp.getComponent().getFitWeightRepository().getLatest(admin.getId()).getWeight(), 0.01f);
    }

    /** Adding a scale account: nickname and gender, birth year, height, weight; the server keeps it. */
    @Test
    public void addAccountInFourStepsStoresItOnTheServer() {
        bindScale();
        CommonShareActivity activity = addAccountToBirthYear();
        // Confirms the birth year as it stands; each step is awaited before the next one is
        // clicked.
        find(activity, AddFitTwoFragment.class).getView().findViewById(R.id.btn_add).performClick();
        waitFor(() -> find(activity, AddFitThreeFragment.class) != null);
        find(activity, AddFitThreeFragment.class).getView().findViewById(R.id.btn_fit_end).performClick();
        waitFor(() -> find(activity, AddFitEndFragment.class) != null);
        assertTrue(showsKg(find(activity, AddFitEndFragment.class).getView()));
        find(activity, AddFitEndFragment.class).getView().findViewById(R.id.tvNext).performClick();
        // The server list is polled first and then the local list, because the local copy may
        // update after the upload.
        waitFor(() -> api.getFitAllAccount(new LoginedParams()).toBlocking().first().getResult().getBongFitUsers().size() == 2);
        waitFor(() -> BongApp.getComponent().getFitAccountManager().fitAccounts.size() == 2);
        // Index 1 is the new account, with the admin at index 0.
        assertEquals("Mia", BongApp.getComponent().getFitAccountManager().fitAccounts.get(1).getName());
    }

    /** Adding a scale account: its first step (nickname Mia, female) done, on the birth-year step. */
    private CommonShareActivity addAccountToBirthYear() {
        // Starts with only the account being added; it does not bind a scale.
        CommonShareActivity activity = openShare(new Intent().putExtra("fragment_path", "fit_add_account"));
        View one = find(activity, AddFitOneFragment.class).getView();
        ((TextInputLayout) one.findViewById(R.id.til_fit_nickname)).getEditText().setText("Mia");
        // Female is chosen by tapping its icon; the nickname is typed straight into the
        // TextInputLayout's EditText.
        one.findViewById(R.id.iv_fit_female).performClick();
        one.findViewById(R.id.btn_fit_next).performClick();
        waitFor(() -> find(activity, AddFitTwoFragment.class) != null);
        return activity;
    }

    /** The first step refuses an empty nickname and stays. */
    @Test
    public void emptyNicknameIsRefused() {
        // No nickname is typed; only the gender is chosen before Next.
        CommonShareActivity activity = openShare(new Intent().putExtra("fragment_path", "fit_add_account"));
        View one = find(activity, AddFitOneFragment.class).getView();
        one.findViewById(R.id.iv_fit_male).performClick();
        one.findViewById(R.id.btn_fit_next).performClick();
        // The click's work is run on the main looper before checking that an error is set and the
        // page did not move on.
        idle();
        assertNotNull(((TextInputLayout) one.findViewById(R.id.til_fit_nickname)).getError());
        assertNull(find(activity, AddFitTwoFragment.class));
    }

    /** The birth-year step shows the year and its unit side by side: the ruler is wide enough for both. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void birthYearRulerHasRoomForItsUnit() {
        CommonShareActivity activity = addAccountToBirthYear();
        View ruler = find(activity, AddFitTwoFragment.class).getView().findViewById(R.id.vertical_ruler_view);
        // Sizes are in dp, so they are multiplied by the density to get the pixels that Paint
        // measures in.
        float dp = activity.getResources().getDisplayMetrics().density;
        Paint paint = new Paint();
        paint.setTextSize(50 * dp);
        // The unit starts after half the ruler, plus half the width of a four-digit year at 50 dp,
        // plus a 10 dp gap; the year text is centred.
        float unitStart = ruler.getWidth() / 2f + paint.measureText("2026") / 2 + 10 * dp;
        paint.setTextSize(15 * dp);
        // The unit measured at 15 dp must end inside the ruler's width.
        assertTrue(unitStart + paint.measureText(activity.getString(R.string.ruler_year)) <= ruler.getWidth());
    }

    /** The birth-year ruler keeps the year where the drag stops: three years' spacing up from 1990 is 1993. */
    @Test
    public void birthYearRulerKeepsTheYearWhereTheDragStops() {
        CommonShareActivity activity = addAccountToBirthYear();
        View two = find(activity, AddFitTwoFragment.class).getView();
        View ruler = two.findViewById(R.id.vertical_ruler_view);
        float y = ruler.getHeight() / 2f;
        // Moves up by three times 50 dp, the year spacing the test expects, measured from the
        // ruler's middle.
        float to = y - 3 * 50 * activity.getResources().getDisplayMetrics().density;
        // A down, move and up sequence with event times of 0, 100 and 1000 ms, all at x = 10,
        // dispatched straight to the ruler view.
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_MOVE, 10, to, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 10, to, 0));
        two.findViewById(R.id.btn_add).performClick();
        waitFor(() -> find(activity, AddFitThreeFragment.class) != null);
        // The chosen year is read from the account that the birth-year step passes to step three
        // under "fit_add_account".
        FitAccount account = (FitAccount) find(activity, AddFitThreeFragment.class).getArguments().getSerializable("fit_add_account");
        assertEquals(1993, account.getBirthday());
    }

    /** Goal: the start weight is the last measured one; the plan goes to the server and the account. */
    @Test
    public void goalStoresStartAndGoalWeight() {
        FitAccount admin = bindScale();
        // 70 kg is the last measured weight, which the goal's start step is expected to use.
        saveWeight(admin, 70f);
        CommonShareActivity activity = openShare(new Intent().putExtra("fragment_path", "fit_goal").putExtra("fit_id", admin.getId()));
        // Choosing weight loss opens the start-weight step.
        find(activity, FitGoalFragment.class).getView().findViewById(R.id.rb_loss).performClick();
        waitFor(() -> find(activity, FitGoalStartFragment.class) != null);
        assertTrue(showsKg(find(activity, FitGoalStartFragment.class).getView()));
        find(activity, FitGoalStartFragment.class).getView().findViewById(R.id.tv_next).performClick();
        waitFor(() -> find(activity, FitGoalEndFragment.class) != null);
        assertTrue(showsKg(find(activity, FitGoalEndFragment.class).getView()));
        find(activity, FitGoalEndFragment.class).getView().findViewById(R.id.tv_next).performClick();
        // The server is polled until the first account has a goal above zero, which shows the plan
        // was uploaded.
        waitFor(() -> api.getFitAllAccount(new LoginedParams()).toBlocking().first().getResult().getBongFitUsers().get(0).getGoalWeight() > 0);
        FitAccount stored = BongApp.getComponent().getFitAccountManager().findById(admin.getId());
        assertEquals(70f, stored.getStartWeight(), 0.01f);
        // Neither ruler is moved, so the goal keeps the start value of 70 kg.
        assertEquals(70f, stored.getGoalWeight(), 0.01f);
    }

    /** A weight recorded by hand is stored and uploaded; deleting it on its page removes it on both sides. */
    @Test
    public void recordedWeightIsUploadedAndDeletedFromItsPage() {
        FitAccount admin = bindScale();
        CommonShareActivity activity = openShare(new Intent().putExtra("fragment_path", "fit_record"));
        assertTrue(showsKg(activity.getWindow().getDecorView()));
        // Saves the record page's default weight without changing it.
        activity.findViewById(R.id.tv_next).performClick();
        waitFor(() -> serverWeights(admin).size() == 1);
        FitWeightModel recorded = BongApp.getComponent().getFitWeightRepository().getLatest(admin.getId());
        // A manual flag of 1 marks a hand-recorded weight, unlike the scale readings in other
        // tests.
        assertEquals(1, recorded.getManual());
        // Under Robolectric, startWithFitId only records the intent; the page is then built from
        // that intent.
        FitProActivity.startWithFitId(activity, admin.getId());
        Intent page = shadowOf(activity).getNextStartedActivity();
        FitProActivity pro = Robolectric.buildActivity(FitProActivity.class, page).setup().get();
        waitFor(() -> pro.currentWeightModel != null);
        pro.btnDeleteWeight.performClick();
        confirm(pro.getSupportFragmentManager());
        // The page closes itself after a confirmed delete, and only then are the server and the
        // local store checked.
        waitFor(pro::isFinishing);
        assertTrue(serverWeights(admin).isEmpty());
        assertNull(BongApp.getComponent().getFitWeightRepository().getLatest(admin.getId()));
    }

    /** The scale bound as the bind screens leave it: on the server, on the user, its admin account, connected. */
    private FitAccount bindScale() {
        // Binds on the server directly instead of through the bind screens.
        LoginedParams params = new LoginedParams();
        // The server gets the MAC without colons and in upper case, while the user's saved scale
        // below keeps it in lower case.
        params.append("mac", scale.address.replace(":", "").toUpperCase());
        FitBind bind = api.bindFit(params).toBlocking().first().getResult();
        User user = user();
        FitAccount admin = BongApp.getComponent().getFitAccountManager().getAdminAccount();
        // The admin account takes the server's scale user id and subId, so later uploads and
        // lookups by id line up with the server.
        admin.setId(bind.getBongFitUserId());
        admin.setSubId(bind.getSubId());
        BongApp.getComponent().getFitAccountManager().saveAccount(admin);
        Bong fit = new Bong();
        fit.setMac(scale.address.replace(":", "").toLowerCase());
        fit.setPid(BongModel.BONG_FIT.getPid());
        user.setFit(fit);
        BongApp.getComponent().getUserManager().saveUser(user);
        BongApp.getComponent().getConnectionManager().connect(scale.address, null);
        // Tests that weigh need a live connection, so the helper returns only once the connection
        // manager reports one.
        waitFor(() -> BongApp.getComponent().getConnectionManager().isConnected());
        return admin;
    }

    /** Home's scale card (its summary's third item). */
    private static unnamed.FitMetricItem homeWeightCard(MainActivity main) throws Exception {
        // Reads the private field summaryData3 by reflection; the lookup's checked exceptions are
        // why this method declares throws Exception.
        java.lang.reflect.Field card = cn.dalrerel.bong.ui.home.SummaryLayout.class.getDeclaredField("summaryData3");
        card.setAccessible(true);
        return (unnamed.FitMetricItem) card.get(first(main.getWindow().getDecorView(), cn.dalrerel.bong.ui.home.SummaryLayout.class));
    }

    /**
     * Stores an earlier weight locally without uploading it (the false argument), dated about one
     * day back.
     */
    private static void saveWeight(FitAccount account, float kg) {
        FitWeightModel model = new FitWeightModel();
        model.setWeight(kg);
        // The subId in seconds is added so each account's seeded weight has its own time: one day
        // ago, plus subId × 1000 ms.
        model.setDataTime(System.currentTimeMillis() - 86400000L + account.getSubId() * 1000L);
        model.setBongFitUserId(account.getId());
        model.setUserId(account.getParentUserId());
        BongApp.getComponent().getFitWeightRepository().save(model, false);
    }

    /** The settled reading the scale sends (status 1 in byte 3, in the layout FitWeightParser reads). */
    private static byte[] reading(float kg) {
        // Every reading sent without a status is a settled one.
        return reading(kg, 1);
    }

    /** A reading with its status: 0 while the weight still moves, 1 settled. */
    private static byte[] reading(float kg, int status) {
        // Hundredths of a kilogram: 67 kg becomes 6700 = 0x1A2C, sent big-endian as 0x1A then
        // 0x2C; values above 65535 would lose their high bits.
        int w = Math.round(kg * 100);
        return new byte[] {0, 0, 0, (byte) status, 0, 0, 0, 0, (byte) (w >> 8), (byte) w, 20, 50, 0x35, 30, 3, 0, 0x05, (byte) 0xDC, 85, 30};
    }

    /**
     * Fetches from the server the weights stored for one scale account, keyed by its id.
     */
    private List<FitWeightModel> serverWeights(FitAccount account) {
        LoginedParams params = new LoginedParams();
        params.append("bongFitUserId", String.valueOf(account.getId()));
        return api.loadFitDataRx(params).toBlocking().first().getResult().getBongFitDatas();
    }

    private static User user() {
        // Returns the user as the UserManager holds it now, so saved changes are seen on the next
        // call.
        return BongApp.getComponent().getUserManager().getUser();
    }

    /** The user stands on the scale with this weight on its "stand on the scale" page, which opens the result page. */
    private FitProActivity weighToResultPage(float kg) {
        CommonShareActivity activity = openShare(new Intent().putExtra("fragment_path", "fit_measure"));
        scale.weigh(reading(kg));
        // peek waits without taking the intent, so getNextStartedActivity below still finds it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(FitProActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    private static CommonShareActivity openShare(Intent extras) {
        // The given intent only carries extras; they are copied onto an explicit intent for
        // CommonShareActivity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonShareActivity.class).putExtras(extras);
        CommonShareActivity activity = Robolectric.buildActivity(CommonShareActivity.class, intent).setup().get();
        // Runs the posted work so that the page's fragments exist before callers search for them.
        idle();
        return activity;
    }

    /** Taps "confirm" on the dialog the fragment manager shows. */
    private static void confirm(FragmentManager manager) {
        waitFor(() -> dialog(manager) != null);
        // The confirm view is looked up in the DialogFragment's own Dialog, not in the activity's
        // layout.
        dialog(manager).getDialog().findViewById(R.id.confirm).performClick();
    }

    /** Whether the page shows the weight's unit. */
    private static boolean showsKg(View page) {
        java.util.ArrayList<View> hits = new java.util.ArrayList<>();
        // FIND_VIEWS_WITH_TEXT collects views whose text contains "kg"; one match is enough.
        page.findViewsWithText(hits, "kg", View.FIND_VIEWS_WITH_TEXT);
        return !hits.isEmpty();
    }

    private static DialogFragment dialog(FragmentManager manager) {
        // Returns the first DialogFragment in the manager's list, or null while none is shown.
        for (Fragment f : manager.getFragments()) {
            if (f instanceof DialogFragment) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    private static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        // Searches only the fragments of the activity's support manager, not child managers;
        // nested dialogs are found with dialog() on a child manager.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /**
     * Searches depth-first, checking the view itself before its children in order, and returns
     * null if nothing in the tree matches.
     */
    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idle() {
        // Advances the paused main looper's clock by 100 ms and runs the tasks that fall due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void waitFor(Callable<Boolean> condition) {
        // Fails with this message when BandSession.waitUntil, given the condition and a 100 ms
        // duration, reports the condition unmet.
        assertTrue("condition not reached", cn.dalrerel.bong.BandSession.waitUntil(condition, Duration.ofMillis(100)));
    }
}
