package com.pridelix.broadband.fragment.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pridelix.broadband.Pull;
import com.pridelix.broadband.R;
import com.pridelix.broadband.ScreenDriver;
import com.pridelix.broadband.StandInState;
import com.pridelix.broadband.activity.MainActivity;
import com.pridelix.broadband.activity.message.MessageCenterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIns;

/**
 * Issue 8, job 6 reached the way a user reaches it: the home page's message icon opens the message
 * centre, and a tapped unread message brings the main screen back on the mine tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageJoinsTest {

    @Before
    public void setUp() {
        StandIns.restart();
        ScreenDriver.phone();
        ScreenDriver.login("gz10001", "123456");
    }

    @After
    public void tearDown() {
        // stops the screens' timers and polling before the next test
        ScreenDriver.closeAll();
    }

    @Test
    public void anUnreadMessageFromTheHomePageLeadsBackToTheMineTab() {
        MainActivity main = ScreenDriver.open(MainActivity.class);
        ScreenDriver.await(() -> main.findViewById(R.id.iv_main_red).getVisibility() == View.VISIBLE);
        ScreenDriver.click(main.findViewById(R.id.iv_home_message));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageCenterActivity.class.getName(), open.getComponent().getClassName());
        MessageCenterActivity centre = ScreenDriver.start(MessageCenterActivity.class, open).get();
        PullToRefreshListView list = (PullToRefreshListView) centre.findViewById(R.id.ptflv_message_center);
        // the list comes encrypted; the rows show the decrypted text, newest (unread) first
        ScreenDriver.await(() -> Pull.rows(list) == 2);
        assertTrue(ScreenDriver.shows(list.getRefreshableView().getChildAt(1), "本周六凌晨2点至4点网络维护"));
        assertFalse(((RadioButton) main.findViewById(R.id.rbtn_mine)).isChecked());

        list.getRefreshableView().performItemClick(null, 1, 0);
        ScreenDriver.await(centre::isFinishing);
        assertEquals("1", StandInState.valueOf(StandInState.messages(), "7002", "isRead"));
        assertTrue(((RadioButton) main.findViewById(R.id.rbtn_mine)).isChecked());
    }

    @Test
    public void aReadMessageTappedOnlyClosesTheCentreOnTheMineTab() {
        MainActivity main = ScreenDriver.open(MainActivity.class);
        MessageCenterActivity centre = ScreenDriver.open(MessageCenterActivity.class);
        PullToRefreshListView list = (PullToRefreshListView) centre.findViewById(R.id.ptflv_message_center);
        ScreenDriver.await(() -> Pull.rows(list) == 2);
        // the older message 7001 is read already: no request, no result code
        list.getRefreshableView().performItemClick(null, 2, 0);
        assertTrue(centre.isFinishing());
        assertEquals(0, shadowOf(centre).getResultCode());
        assertEquals("0", StandInState.valueOf(StandInState.messages(), "7002", "isRead"));
        assertTrue(((RadioButton) main.findViewById(R.id.rbtn_mine)).isChecked());
    }
}
