package com.pridelix.broadband.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;

import com.pridelix.broadband.AppStart;
import com.pridelix.broadband.R;
import com.pridelix.broadband.ScreenDriver;
import com.pridelix.broadband.activity.homepage.broadbandmeasure.BroadbandMeasureActivity;
import com.pridelix.broadband.activity.homepage.broadbandpackage.CommunityShowActivity;
import com.pridelix.broadband.activity.homepage.troubleshooting.BroadbandTroubleActivity;
import com.pridelix.broadband.activity.login.LoginAllActivity;
import com.pridelix.broadband.activity.login.SplashActivity;
import com.pridelix.broadband.activity.message.MessageCenterActivity;
import com.pridelix.broadband.activity.myorder.ChooseBroadbanndActivity;
import com.pridelix.broadband.activity.myorder.MyOrderListActivity;
import com.pridelix.broadband.activity.myorder.SettingAactivity;
import com.pridelix.broadband.activity.userservice.CommunicateActivity;
import com.pridelix.broadband.fragment.MainHomePageFragment;
import com.pridelix.broadband.fragment.MainPersonalSettingFragment;
import com.pridelix.broadband.fragment.MainUserServiceFragment;
import com.pridelix.broadband.module.entities.PushToMineEvent;
import com.pridelix.broadband.router.acitvity.RouterActivity;
import com.pridelix.broadband.util.DateUtil2;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import de.greenrobot.event.EventBus;
import standin.Backend;
import standin.StandIns;

/**
 * The guide, the main screen's tabs, the home page, the mine tab and the service
 * tab, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Runs before every test, so logins, replies and recreated screens from one test are set up
     * again rather than carried into the next.
     */
    @Before
    public void setUp() {
        StandIns.restart();
        ScreenDriver.phone();
    }

    private static Intent started(android.app.Activity activity) {
        // getNextStartedActivity removes the intent it returns, so two calls in a row see two
        // different starts; it returns null once no start is left, which the ONLY_FINISH test
        // relies on.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String className(Intent intent) {
        // A null intent here throws NullPointerException, so a tap that started nothing fails the
        // test with an error rather than a mismatch.
        return intent.getComponent().getClassName();
    }

    private static Fragment tab(MainActivity main, String tag) {
        // Returns null for a tab whose fragment has not been added; the tags used by the tests are
        // the fragments' simple class names.
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    // ---------------------------------------------------------------- guide

    @Test
    public void guidePagesMoveTheDotAndTheLastPageButtonOpensTheMainScreen() {
        SplashActivity guide = ScreenDriver.open(SplashActivity.class);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
        // Three guide pages, each with one dot child in frame_pages.
        assertEquals(3, pager.getAdapter().getCount());
        LinearLayout dots = (LinearLayout) guide.findViewById(R.id.frame_pages);
        assertEquals(3, dots.getChildCount());
        // Paging through 1 before 2 follows what a user does; settle gives the page-change
        // callbacks time to swap the dot backgrounds.
        pager.setCurrentItem(1);
        pager.setCurrentItem(2);
        ScreenDriver.settle(100);
        // The current page's dot is drawn from guide_page_on and the others from guide_page,
        // compared through the drawable's source resource id.
        assertEquals(R.mipmap.guide_page_on, shadowOf(dots.getChildAt(2).getBackground()).getCreatedFromResId());
        assertEquals(R.mipmap.guide_page, shadowOf(dots.getChildAt(1).getBackground()).getCreatedFromResId());

        // Only the last page shows a start button, so this also proves the pager reached page 2.
        View start = AppStart.visibleStartButton(pager);
        assertEquals("立即体验", ScreenDriver.text(start, R.id.start));
        ScreenDriver.click(start);
        // The button starts MainActivity and finishes the guide, so back does not return to it.
        assertEquals(MainActivity.class.getName(), className(started(guide)));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void aLeftSwipeOnTheLastPageLeavesTheGuideAndOnlyFinishOnlyCloses() {
        SplashActivity guide = ScreenDriver.start(SplashActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).putExtra("ONLY_FINISH", true)).get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
        // A 50-pixel leftward drag on the first page: it only pages, so the guide stays open.
        swipe(pager, 300, 250);
        assertFalse("a swipe before the last page only pages", guide.isFinishing());
        pager.setCurrentItem(1);
        pager.setCurrentItem(2);
        ScreenDriver.settle(100);
        // The same drag on the last page leaves the guide.
        swipe(pager, 300, 250);
        assertTrue(guide.isFinishing());
        assertNull("with ONLY_FINISH the guide opens nothing", started(guide));
    }

    /**
     * Sends only a down at fromX and an up at toX 50 ms later, both at y 100, with no move events
     * in between; fromX greater than toX makes it a leftward swipe.
     */
    private static void swipe(View view, int fromX, int toX) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    // ---------------------------------------------------------------- main screen

    @Test
    public void tabsSwitchByHideAndShowAndKeepTheirFragments() {
        MainActivity main = ScreenDriver.open(MainActivity.class);
        Fragment home = tab(main, "MainHomePageFragment");
        assertTrue(home instanceof MainHomePageFragment);
        ScreenDriver.click(main.findViewById(R.id.rbtn_user_service));
        Fragment service = tab(main, "MainUserServiceFragment");
        assertTrue(service instanceof MainUserServiceFragment);
        // Switching tabs hides the old fragment instead of removing it.
        assertTrue(home.isHidden());
        assertFalse(service.isHidden());
        ScreenDriver.click(main.findViewById(R.id.rbtn_mine));
        assertTrue(tab(main, "MainPersonalSettingFragment") instanceof MainPersonalSettingFragment);
        assertTrue(service.isHidden());
        ScreenDriver.click(main.findViewById(R.id.rbtn_home_page));
        // assertSame shows the home fragment instance was kept across the switches, not created
        // again.
        assertSame(home, tab(main, "MainHomePageFragment"));
        assertFalse(home.isHidden());
    }

    @Test
    public void aRecreatedScreenShowsItsRestoredFragmentsAndNoSecondOne() {
        // start hands back the controller so the same activity can be recreated below.
        ActivityController<MainActivity> controller = ScreenDriver.start(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ScreenDriver.click(controller.get().findViewById(R.id.rbtn_user_service));
        // recreate runs the save and restore cycle; the service tab picked before it stays the
        // visible one.
        MainActivity main = controller.recreate().get();
        // Exactly two fragments after restore, home and service, so no second home page was added
        // over the restored one.
        assertEquals(2, main.getSupportFragmentManager().getFragments().size());
        assertTrue(tab(main, "MainHomePageFragment").isHidden());
        assertFalse(tab(main, "MainUserServiceFragment").isHidden());

        ActivityController<BroadbandTroubleActivity> trouble = ScreenDriver.start(BroadbandTroubleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BroadbandTroubleActivity.class));
        BroadbandTroubleActivity recreated = trouble.recreate().get();
        // The trouble screen likewise holds a single fragment after recreation, and its
        // troubleFragment field refers to that restored instance.
        assertEquals(1, recreated.getSupportFragmentManager().getFragments().size());
        assertSame(ReflectionHelpers.getField(recreated, "troubleFragment"), recreated.getSupportFragmentManager().getFragments().get(0));
    }

    @Test
    public void theServiceTabsRecreatedViewListsEachTypeOnce() {
        MainActivity main = ScreenDriver.open(MainActivity.class);
        ScreenDriver.click(main.findViewById(R.id.rbtn_user_service));
        Fragment service = tab(main, "MainUserServiceFragment");
        // Waits until the three service types have loaded before the view is rebuilt.
        ScreenDriver.await(() -> ((RecyclerView) main.findViewById(R.id.rv_user_service)).getAdapter().getItemCount() == 3);
        // Detaching and then attaching destroys and rebuilds the fragment's view, which loads the
        // list again.
        main.getSupportFragmentManager().beginTransaction().detach(service).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(service).commitNow();
        ViewGroup loading = (ViewGroup) main.findViewById(R.id.fl_user_service_loading);
        // The loading overlay's first child going GONE marks the second load as finished.
        ScreenDriver.await(() -> loading.getChildAt(0).getVisibility() == View.GONE);
        // Still three: the second load replaces the list rather than appending to it.
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.rv_user_service)).getAdapter().getItemCount());
    }

    @Test
    public void theServiceTabShowsItsBadgeWhileAReplyIsUnread() {
        MainActivity main = ScreenDriver.open(MainActivity.class);
        RadioButton service = (RadioButton) main.findViewById(R.id.rbtn_user_service);
        // Lets the first unread check finish before the icon is read.
        ScreenDriver.settle(1000);
        // Index 1 is the top compound drawable; getCurrent picks the state-list drawable for the
        // button's current, unchecked state.
        assertEquals(R.drawable.tab_service_off, shadowOf(service.getCompoundDrawables()[1].getCurrent()).getCreatedFromResId());
        // The reply is filed under this phone's MAC address, the key the service tab's unread
        // check uses.
        Backend.reply(DateUtil2.getMacAddress(main), "您好，已为您处理。");
        ScreenDriver.click(main.findViewById(R.id.rbtn_mine));
        // await polls until the unchecked icon switches to the red-badge variant.
        ScreenDriver.await(() -> shadowOf(service.getCompoundDrawables()[1].getCurrent()).getCreatedFromResId() == R.drawable.tab_service_red_off);
    }

    @Test
    public void backTwiceWithinThreeSecondsLeaves() {
        MainActivity main = ScreenDriver.open(MainActivity.class);
        // The first back press is consumed: it returns true, shows a toast and leaves the screen
        // open.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次退出宽带", ScreenDriver.lastToast());
        assertFalse(main.isFinishing());
        // A second press straight after falls inside the three-second window and finishes the
        // screen.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void theExtraAndTheMessageCentreEventOpenTheMineTab() {
        // The MAIN_CATIVITY_THREE extra opens the screen with the mine tab checked and shown.
        MainActivity byExtra = ScreenDriver.start(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("MAIN_CATIVITY_THREE", true)).get();
        assertTrue(((RadioButton) byExtra.findViewById(R.id.rbtn_mine)).isChecked());
        assertTrue(tab(byExtra, "MainPersonalSettingFragment").isVisible());

        MainActivity main = ScreenDriver.open(MainActivity.class);
        // Posting this event on the default EventBus with the message_center_back tag moves an
        // open main screen to the mine tab; settle lets the event be delivered.
        EventBus.getDefault().post(new PushToMineEvent("message_center_back"));
        ScreenDriver.settle(100);
        assertTrue(((RadioButton) main.findViewById(R.id.rbtn_mine)).isChecked());
        assertTrue(tab(main, "MainPersonalSettingFragment").isVisible());
    }

    // ---------------------------------------------------------------- home page

    @Test
    public void homeEntriesOpenTheirScreens() {
        MainActivity main = ScreenDriver.open(MainActivity.class);
        // Each of these three entries starts its screen straight away, with no login step in
        // between.
        ScreenDriver.click(main.findViewById(R.id.ll_home_package));
        assertEquals(CommunityShowActivity.class.getName(), className(started(main)));
        ScreenDriver.click(main.findViewById(R.id.ll_home_measure));
        assertEquals(BroadbandMeasureActivity.class.getName(), className(started(main)));
        ScreenDriver.click(main.findViewById(R.id.ll_home_router));
        assertEquals(RouterActivity.class.getName(), className(started(main)));
    }

    @Test
    public void loggedOutTheMessageAndFaultEntriesGoThroughLogin() {
        MainActivity main = ScreenDriver.open(MainActivity.class);
        // With no one logged in the unread dot stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.iv_main_red).getVisibility());
        ScreenDriver.click(main.findViewById(R.id.iv_home_message));
        Intent login = started(main);
        assertEquals(LoginAllActivity.class.getName(), className(login));
        // The extra tells the login screen which entry to go on to once the user is logged in.
        assertTrue(login.getBooleanExtra("message_icon_logged_in", false));
        // LoginFragment answers 300 for this extra once logged in
        shadowOf(main).receiveResult(login, 300, null);
        // Result code 300 makes the main screen go on to the message centre it was asked for.
        assertEquals(MessageCenterActivity.class.getName(), className(started(main)));

        ScreenDriver.click(main.findViewById(R.id.ll_home_trouble));
        login = started(main);
        // The fault entry marks its login with its own extra and also continues on result 300.
        assertTrue(login.getBooleanExtra("error_icon_logged_in", false));
        shadowOf(main).receiveResult(login, 300, null);
        assertEquals(BroadbandTroubleActivity.class.getName(), className(started(main)));
    }

    @Test
    public void loggedInTheUnreadDotShowsAndTheEntriesOpenAtOnce() {
        // The session is stored before the screen opens, so it starts logged in.
        ScreenDriver.login("gz10001", "123456");
        MainActivity main = ScreenDriver.open(MainActivity.class);
        ImageView dot = (ImageView) main.findViewById(R.id.iv_main_red);
        ScreenDriver.await(() -> dot.getVisibility() == View.VISIBLE);
        ScreenDriver.click(main.findViewById(R.id.iv_home_message));
        // Logged in, the entries open their screens with no login step.
        assertEquals(MessageCenterActivity.class.getName(), className(started(main)));
        ScreenDriver.click(main.findViewById(R.id.ll_home_trouble));
        assertEquals(BroadbandTroubleActivity.class.getName(), className(started(main)));
        // the dot belongs to the home page
        ScreenDriver.click(main.findViewById(R.id.rbtn_mine));
        assertEquals(View.GONE, dot.getVisibility());
    }

    // ---------------------------------------------------------------- mine tab

    @Test
    public void loggedOutTheMineTabOffersLoginAndTheAppointments() {
        MainActivity main = ScreenDriver.open(MainActivity.class);
        ScreenDriver.click(main.findViewById(R.id.rbtn_mine));
        // Gives the mine tab time to fill its rows before they are read.
        ScreenDriver.settle(500);
        assertEquals("点击登录", ScreenDriver.text(main, R.id.tv_personal_head_number));
        // The order row stays hidden without a login.
        assertEquals(View.GONE, main.findViewById(R.id.ll_personal_setting_order).getVisibility());
        ScreenDriver.click(main.findViewById(R.id.ll_personal_head_view));
        assertEquals(LoginAllActivity.class.getName(), className(started(main)));
        ScreenDriver.click(main.findViewById(R.id.ll_personal_setting_appoint));
        ScreenDriver.await(() -> ScreenDriver.lastToast().equals("您还没有预约过"));
    }

    @Test
    public void loggedInTheMineTabShowsTheUserAndTheirPlan() {
        ScreenDriver.login("gz10001", "123456");
        MainActivity main = ScreenDriver.open(MainActivity.class);
        ScreenDriver.click(main.findViewById(R.id.rbtn_mine));
        // Waits for the user's details to arrive before checking the other rows.
        ScreenDriver.await(() -> ScreenDriver.text(main, R.id.tv_personal_head_name).equals("您好,张三"));
        assertEquals("登录账号:gz10001", ScreenDriver.text(main, R.id.tv_personal_head_number));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_personal_current).getVisibility());
        // the seed plan of gz10001 starts at 1704038400000 (2024-01-01 in China)
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(1704038400000L)), ScreenDriver.text(main, R.id.tv_personal_body_form));
        // The remaining-days figure is positive for the seed plan.
        assertTrue(Long.parseLong(ScreenDriver.text(main, R.id.tv_personal_body_rest)) > 0);
        // The appointment row shows the seed appointment's finished status.
        assertEquals("已完成", ScreenDriver.text(main, R.id.tv_personal_setting_appoint));
        // two accounts share the phone: the switch-user row shows
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_switch_user_layout).getVisibility());
        ScreenDriver.click(main.findViewById(R.id.ll_switch_user_layout));
        assertEquals(ChooseBroadbanndActivity.class.getName(), className(started(main)));
        ScreenDriver.click(main.findViewById(R.id.ll_personal_setting_order));
        assertEquals(MyOrderListActivity.class.getName(), className(started(main)));
        ScreenDriver.click(main.findViewById(R.id.ll_personal_setting_about));
        assertEquals(SettingAactivity.class.getName(), className(started(main)));
    }

    // ---------------------------------------------------------------- service tab

    @Test
    public void theServiceTabListsTypesAndQuestionsAndOpensTheChat() {
        MainActivity main = ScreenDriver.open(MainActivity.class);
        ScreenDriver.click(main.findViewById(R.id.rbtn_user_service));
        RecyclerView types = (RecyclerView) main.findViewById(R.id.rv_user_service);
        ListView questions = (ListView) main.findViewById(R.id.lv_service_detial);
        // Both the type list and the question list must have content before the chat entry is
        // tried.
        ScreenDriver.await(() -> types.getAdapter().getItemCount() > 0 && questions.getAdapter().getCount() > 0);
        ScreenDriver.click(main.findViewById(R.id.iv_service_headview));
        assertEquals(CommunicateActivity.class.getName(), className(started(main)));
    }
}
