package com.pridelix.broadband;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pridelix.broadband.module.entities.MyResponse;
import com.pridelix.broadband.util.AesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start-up rules of the application: the server time offsets and the diagnosis indicator cache.
 */
@RunWith(RobolectricTestRunner.class)
public class NetUserAppTest {
    private static final long NOW = 1_700_000_000_000L;

    private static MyResponse<Object> reply(int code, int type, String content) {
        MyResponse<Object> r = new MyResponse<>();
        r.returnCode = code;
        r.type = type;
        r.content = content;
        return r;
    }

    @Test
    public void theOffsetIsServerSecondsMinusLocalSeconds() {
        assertEquals(Long.valueOf(30), NetUserApp.timeOffsetOf(reply(1, 0, "1700000030"), NOW));
        assertEquals(Long.valueOf(-5), NetUserApp.timeOffsetOf(reply(1, 0, "1699999995000"), NOW));
        assertEquals(Long.valueOf(30), NetUserApp.timeOffsetOf(reply(1, 1, AesUtil.encrypt("1700000030", "YOUR_AES_KEY")), NOW));
    }

    @Test
    public void aFailedOrUnreadableReplyLeavesTheOffsetAlone() {
        assertNull(NetUserApp.timeOffsetOf(reply(-101, 0, "1700000030"), NOW));
        assertNull(NetUserApp.timeOffsetOf(reply(1, 0, "{\"result\":0}"), NOW));
        assertNull(NetUserApp.timeOffsetOf(reply(1, 0, null), NOW));
    }
}
