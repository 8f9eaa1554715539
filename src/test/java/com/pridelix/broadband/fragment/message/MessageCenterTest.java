/*
 * Robolectric tests of the message centre against the message list in StandInState, which
 * StandIns.restart() reseeds before each test. The test registers with the default EventBus in
 * setUp and unregisters in tearDown, so onEvent captures the PushToMineEvent the centre posts.
 * Paging is checked by adding ten older read messages to the two seeded ones. Mark-all-read and
 * tapping an unread message are checked through the list's read flags.
 */
package com.pridelix.broadband.fragment.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pridelix.broadband.Pull;
import com.pridelix.broadband.R;
import com.pridelix.broadband.ScreenDriver;
import com.pridelix.broadband.StandInState;
import com.pridelix.broadband.activity.message.MessageCenterActivity;
import com.pridelix.broadband.module.entities.PushToMineEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import de.greenrobot.event.EventBus;
import standin.StandIns;

/**
 * The message centre: the decrypted list pages, mark all read, and an unread
 * message tapped is marked read and opens the mine tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {
    /**
     * Null until the centre posts a PushToMineEvent during the test.
     */
    private PushToMineEvent mineTabEvent;

    @Before
    public void setUp() {
        StandIns.restart();
        ScreenDriver.phone();
        ScreenDriver.login("gz10001", "123456");
        // Registering this instance makes EventBus call onEvent; unregistering in tearDown keeps
        // later tests from reaching a finished instance.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus finds subscriber methods by the public name onEvent and the event's parameter type.
     */
    public void onEvent(PushToMineEvent event) {
        mineTabEvent = event;
    }

    /** Ten more read messages of the user, older than the seed ones. */
    private static void olderMessages() {
        // Ids 7201 to 7210 with createTime 1600000000001 to 1600000000010, all read. Together with
        // the two seeded messages the user has 12.
        for (int i = 1; i <= 10; i++) {
            JsonObject message = new JsonObject();
            message.addProperty("id", 7200 + i);
            message.addProperty("userId", "10001");
            message.addProperty("content", "历史消息" + i);
            message.addProperty("createTime", String.valueOf(1600000000000L + i));
            message.addProperty("isRead", 1);
            StandInState.messages().add(message);
        }
    }

    @Test
    public void theListPagesAndAPullDownStartsAgainFromPageOne() {
        olderMessages();
        MessageCenterActivity centre = ScreenDriver.open(MessageCenterActivity.class);
        PullToRefreshListView list = (PullToRefreshListView) centre.findViewById(R.id.ptflv_message_center);
        // The first page holds 10 rows and pulling up adds the remaining 2. A further pull reports
        // that nothing is left and keeps 12, while pulling down reloads page one, back to 10.
        ScreenDriver.await(() -> Pull.rows(list) == 10);
        assertTrue(ScreenDriver.shows(list, "本周六凌晨2点至4点网络维护"));
        Pull.up(list);
        ScreenDriver.await(() -> Pull.rows(list) == 12);
        Pull.up(list);
        ScreenDriver.await(() -> ScreenDriver.lastToast().equals("已经没有更多的消息了..."));
        assertEquals(12, Pull.rows(list));
        Pull.down(list);
        ScreenDriver.await(() -> Pull.rows(list) == 10);
    }

    @Test
    public void markAllReadClearsTheUnreadMessages() {
        MessageCenterActivity centre = ScreenDriver.open(MessageCenterActivity.class);
        View markAll = centre.findViewById(R.id.iv_top_bar_right);
        // The mark-all icon shows only once unread messages are loaded, and it hides after they
        // are marked. Message 7002 is then read.
        ScreenDriver.await(() -> markAll.getVisibility() == View.VISIBLE);
        ScreenDriver.click(markAll);
        ScreenDriver.await(() -> markAll.getVisibility() == View.GONE);
        assertEquals("1", StandInState.valueOf(StandInState.messages(), "7002", "isRead"));
        assertTrue(!centre.isFinishing());
    }

    @Test
    public void anUnreadMessageTappedIsMarkedReadAndOpensTheMineTab() {
        MessageCenterActivity centre = ScreenDriver.open(MessageCenterActivity.class);
        PullToRefreshListView list = (PullToRefreshListView) centre.findViewById(R.id.ptflv_message_center);
        ScreenDriver.await(() -> Pull.rows(list) == 2);
        // the newest, unread message is the first row (position 1 after the pull header)
        list.getRefreshableView().performItemClick(null, 1, 0);
        ScreenDriver.await(centre::isFinishing);
        assertEquals(100, shadowOf(centre).getResultCode());
        assertEquals("1", StandInState.valueOf(StandInState.messages(), "7002", "isRead"));
        assertEquals("message_center_back", mineTabEvent.getMsg());
    }
}
