/*
 * Tests the online service chat in CommunicateActivity and the question list in
 * ServiceDetailActivity under Robolectric, with StandIns restarted before each test. Chat tests
 * open the screen through openChat, which gives each test its own Wi-Fi MAC and keeps the
 * controller in chatScreen so tearDown can destroy it. The helpers row and state find a message's
 * list row and read its loading or failure icon, and last reads the newest message straight from
 * the fragment's messageStore. Replies come on the main looper and by polling, so the tests wait
 * with ScreenDriver.await or settle instead of asserting at once.
 */
package com.pridelix.broadband.fragment.userservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pridelix.broadband.Pull;
import com.pridelix.broadband.R;
import com.pridelix.broadband.ScreenDriver;
import com.pridelix.broadband.activity.userservice.CommunicateActivity;
import com.pridelix.broadband.activity.userservice.ServiceDetailActivity;
import com.pridelix.broadband.module.entities.CommunicateDataInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWifiInfo;

import standin.StandIns;

/**
 * The online service chat (send states, replies by polling, resending a
 * failed message, the phone button) and a service type's questions.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceTest {

    /**
     * Set only by openChat, so it stays null in tests that never open the chat, and tearDown then
     * skips it.
     */
    private ActivityController<CommunicateActivity> chatScreen;

    @Before
    public void setUp() {
        StandIns.restart();
        ScreenDriver.phone();
    }

    /** Ends the chat's 3 s polling, which would otherwise run on into the next tests. */
    @After
    public void tearDown() {
        if (chatScreen != null) {
            // Runs the activity down in lifecycle order, pause, then stop, then destroy.
            chatScreen.pause().stop().destroy();
        }
    }

    /**
     * The chat screen, on a phone of its own Wi-Fi MAC (the stand-in keeps one chat per MAC, and
     * chat screens other tests leave open keep polling theirs).
     */
    private CommunicateActivity openChat() {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        // The last two octets come from the low 16 bits of System.nanoTime(), read twice: bits 8
        // to 15 of the first read and bits 0 to 7 of the second. For example, reads of 0x...1234
        // give "02:00:00:00:12:34".
        shadowOf(info).setMacAddress(String.format("02:00:00:00:%02x:%02x", (System.nanoTime() >> 8) & 0xff, System.nanoTime() & 0xff));
        // Set before the activity starts, so the MAC is already in place when the chat screen
        // starts.
        shadowOf(wifi).setConnectionInfo(info);
        chatScreen = ScreenDriver.start(CommunicateActivity.class, new Intent(RuntimeEnvironment.getApplication(), CommunicateActivity.class));
        return chatScreen.get();
    }

    /** The chat row of the text, or null. */
    private static View row(ListView chat, String text) {
        // Only the list's attached child views are searched, so a message whose row is not laid
        // out gives null.
        for (int i = 0; i < chat.getChildCount(); i++) {
            if (ScreenDriver.shows(chat.getChildAt(i), text)) {
                return chat.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * True only when the message's row exists and the view with that id in it is visible. A
     * missing row counts as false, so a check of !state also holds while the row is not drawn yet.
     */
    private static boolean state(ListView chat, String text, int id) {
        View row = row(chat, text);
        return row != null && row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The chat's newest message. */
    private static CommunicateDataInfo last(CommunicateActivity activity) {
        CommunicateFragment chat = (CommunicateFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_public_layout);
        // The newest message is the last element of the list held by messageStore.messages, taken
        // from the fragment placed in R.id.fl_public_layout.
        return chat.messageStore.messages.getValue().get(chat.messageStore.messages.getValue().size() - 1);
    }

    private static void send(CommunicateActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.et_communicate_send_content)).setText(text);
        // the answer is delivered on the main looper, which runs only after the check of "sending"
        activity.findViewById(R.id.tv_communicate_send).performClick();
    }

    @Test
    public void aSentMessageGoesFromSendingToSentAndItsReplyArrives() {
        CommunicateActivity activity = openChat();
        ListView chat = (ListView) activity.findViewById(R.id.lv_communicate_content);
        View sendButton = activity.findViewById(R.id.tv_communicate_send);
        // The send button starts disabled while the input is empty.
        assertTrue("nothing to send yet", !sendButton.isEnabled());
        // Lets the requests made at opening finish before the count is taken, so before already
        // includes any rows shown at start.
        ScreenDriver.settle(1000);
        int before = chat.getAdapter().getCount();
        send(activity, "宽带密码忘记了怎么办");
        CommunicateDataInfo sent = last(activity);
        assertEquals("宽带密码忘记了怎么办", sent.content);
        // viewType 0 means sending. It is checked right after the click, before the answer is
        // delivered. Later, 2 means sent and 1 means failed.
        assertEquals("sending", 0, sent.viewType);
        ScreenDriver.await(() -> sent.viewType == 2);
        ScreenDriver.await(() -> row(chat, "宽带密码忘记了怎么办") != null);
        assertTrue("sent: no spinner", !state(chat, "宽带密码忘记了怎么办", R.id.iv_communicate_item_loading));
        assertTrue("sent: no failure mark", !state(chat, "宽带密码忘记了怎么办", R.id.iv_communicate_item_fail));
        // the reply arrives by the 3 s polling
        ScreenDriver.await(() -> chat.getAdapter().getCount() >= before + 2);
        assertTrue(!last(activity).isMine);
    }

    @Test
    public void aFailedMessageIsMarkedAndCanBeSentAgain() {
        CommunicateActivity activity = openChat();
        ListView chat = (ListView) activity.findViewById(R.id.lv_communicate_content);
        ScreenDriver.settle(500);
        // StandIns is stopped before the send so that the message fails, and started again before
        // the resend.
        StandIns.stop();
        send(activity, "网络断了");
        CommunicateDataInfo failed = last(activity);
        ScreenDriver.await(() -> failed.viewType == 1 && state(chat, "网络断了", R.id.iv_communicate_item_fail));
        StandIns.start();
        // The failure mark on the row is what the user taps to send the message again.
        ScreenDriver.click(row(chat, "网络断了").findViewById(R.id.iv_communicate_item_fail));
        ScreenDriver.await(() -> row(chat, "网络断了") != null
                && !state(chat, "网络断了", R.id.iv_communicate_item_fail)
                && !state(chat, "网络断了", R.id.iv_communicate_item_loading));
    }

    @Test
    public void thePhoneButtonDialsTheServiceNumber() {
        Intent dial = new Intent(Intent.ACTION_DIAL);
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "com.android.dialer";
        dialer.activityInfo.name = "Dialer";
        // Registers a dialer for ACTION_DIAL with this tel: data, so the dial intent resolves in
        // Robolectric's package manager.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(dial.setData(android.net.Uri.parse("tel:4000000000")), dialer);
        CommunicateActivity activity = openChat();
        ScreenDriver.click(activity.findViewById(R.id.iv_top_bar_right));
        // getNextStartedActivity returns the intent the phone button started.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, started.getAction());
        assertEquals("tel:4000000000", started.getDataString());
    }

    @Test
    public void aServiceTypeListsItsQuestionsPageByPage() {
        // The name extra becomes the screen's title, and the id extra picks the service type.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceDetailActivity.class)
                .putExtra("id", "2").putExtra("name", "安装与续费");
        ServiceDetailActivity detail = ScreenDriver.start(ServiceDetailActivity.class, intent).get();
        assertEquals("安装与续费", ScreenDriver.text(detail, R.id.tv_top_bar_title));
        PullToRefreshListView list = (PullToRefreshListView) detail.findViewById(R.id.lv_service_detial);
        // The first page shows 3 questions. Pulling up then gets the no-more toast and adds no
        // rows.
        ScreenDriver.await(() -> Pull.rows(list) == 3);
        Pull.up(list);
        ScreenDriver.await(() -> ScreenDriver.lastToast().equals("已经没有更多了"));
        assertEquals(3, Pull.rows(list));
        Pull.down(list);
        ScreenDriver.settle(500);
        // A pull down reloads from page one, so the count stays 3 instead of growing past it.
        assertEquals("a pull down starts again from page one", 3, Pull.rows(list));
        ScreenDriver.click(detail.findViewById(R.id.iv_top_bar_left));
        // The left top-bar button finishes the screen.
        assertTrue(detail.isFinishing());
    }
}
