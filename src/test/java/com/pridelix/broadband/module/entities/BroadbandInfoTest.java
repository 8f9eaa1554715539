package com.pridelix.broadband.module.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BroadbandInfoTest {

    private static final String PLAN = "{\"id\":\"9\",\"name\":\"百兆宽带\",\"planInfoDetailList\":["
            + "{\"id\":\"t1\",\"tariffType\":0,\"openTime\":6,\"price\":300,\"renewPrice\":280},"
            + "{\"id\":\"t2\",\"tariffType\":1,\"openTime\":1,\"price\":0,\"renewPrice\":0},"
            + "{\"id\":\"t3\",\"tariffType\":1,\"openTime\":2,\"price\":0,\"renewPrice\":900}]}";

    @Test
    public void plansWithoutAnyPriceAreDroppedInPlace() {
        BroadbandInfo info = new Gson().fromJson(PLAN, BroadbandInfo.class);
        BroadbandInfo filtered = BroadbandInfo.filterPlansByAvgPrice(info);

        // The same object comes back, so a position picked on screen indexes the same list the
        // repository holds.
        assertSame(info, filtered);
        assertEquals(2, info.planInfoDetailList.size());
        assertEquals("t1", info.planInfoDetailList.get(0).id);
        assertEquals("t3", info.planInfoDetailList.get(1).id);
    }

    @Test
    public void aPlanWithoutAListIsLeftAlone() {
        BroadbandInfo info = new BroadbandInfo();
        assertSame(info, BroadbandInfo.filterPlansByAvgPrice(info));
    }
}
