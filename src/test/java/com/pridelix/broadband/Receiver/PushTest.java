package com.pridelix.broadband.Receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import com.pridelix.broadband.R;
import com.pridelix.broadband.ScreenDriver;
import com.pridelix.broadband.StandInState;
import com.pridelix.broadband.activity.MainActivity;
import com.pridelix.broadband.activity.message.MessageCenterActivity;
import com.pridelix.broadband.util.SharedPreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandIns;

/**
 * Push through BroadbandPushReceiver (with the push stand-in's callbacks).
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final BroadbandPushReceiver receiver = new BroadbandPushReceiver();

    @Before
    public void setUp() {
        // The restart gives each test fresh server state, so message 7002 starts unread and no
        // push channel is known.
        StandIns.restart();
        ScreenDriver.phone();
    }

    @Test
    public void theChannelIsKeptAndReportedAtLogin() {
        receiver.onBind(app, 0, "app", "push-user", "channel-1", "request");
        assertEquals("channel-1", SharedPreferenceUtil.getSecureString(app, "baidu_push_channel_id"));
        assertFalse(StandInState.pushChannels().containsKey("channel-1"));
        // Binding only stores the channel on the phone; logging in reports it, and the server then
        // maps channel-1 to user 10001.
        ScreenDriver.login("gz10001", "123456");
        ScreenDriver.await(() -> "10001".equals(StandInState.pushChannels().get("channel-1")));
    }

    @Test
    public void anArrivingMessageRefreshesTheMessageCentre() {
        ScreenDriver.login("gz10001", "123456");
        MessageCenterActivity centre = ScreenDriver.open(MessageCenterActivity.class);
        View markAll = centre.findViewById(R.id.iv_top_bar_right);
        // Mark-all is visible while an unread message is listed; clicking it hides it, so seeing
        // it again later shows that the new unread message was loaded.
        ScreenDriver.await(() -> markAll.getVisibility() == View.VISIBLE);
        ScreenDriver.click(markAll);
        ScreenDriver.await(() -> markAll.getVisibility() == View.GONE);
        ListView list = ((PullToRefreshListView) centre.findViewById(R.id.ptflv_message_center)).getRefreshableView();
        int shown = list.getAdapter().getCount();
        // a new message reaches the server, and its push the phone
        JsonObject message = new JsonObject();
        message.addProperty("id", 7100);
        message.addProperty("userId", "10001");
        message.addProperty("content", "您的宽带将于明天到期。");
        message.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        message.addProperty("isRead", 0);
        // The message is put into the server state before the push, because the push only makes
        // the centre load its list again from the server.
        StandInState.messages().add(message);
        receiver.onNotificationArrived(app, "消息", "您的宽带将于明天到期。", "{}");
        ScreenDriver.await(() -> list.getAdapter().getCount() == shown + 1);
        assertEquals(View.VISIBLE, markAll.getVisibility());
    }

    @Test
    public void aClickedMessageIsMarkedReadAndOpensTheMineTab() {
        ScreenDriver.login("gz10001", "123456");
        assertEquals("0", StandInState.valueOf(StandInState.messages(), "7002", "isRead"));
        // The extras name message 7002 of user 10001; the click starts an activity, sets
        // IS_LOGIIN_BY_MSG and marks the message read on the server.
        receiver.onNotificationClicked(app, "消息", "续费提醒",
                "{\"businessType\":\"renewOrderAppointment\",\"userId\":\"10001\",\"id\":7002}");
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertTrue(SharedPreferenceUtil.getBoolean2(app, "IS_LOGIIN_BY_MSG"));
        ScreenDriver.await(() -> "1".equals(StandInState.valueOf(StandInState.messages(), "7002", "isRead")));

        // The started intent is sent to MainActivity, which with the flag set opens on the mine
        // tab and clears the flag.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, opened.setClass(app, MainActivity.class)).setup().get();
        assertTrue(((RadioButton) main.findViewById(R.id.rbtn_mine)).isChecked());
        assertFalse("the flag is used once", SharedPreferenceUtil.getBoolean2(app, "IS_LOGIIN_BY_MSG"));
    }
}
