package com.pridelix.broadband.fragment.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
 * The message centre as it meets the main screen: a tapped message closes the centre and brings
 * the main screen back on the mine tab.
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
