/*
 * Opens BroadbandPackageActivity either with an AreaInfo for a community or with renewal extras
 * naming the province, city and district. It waits for the plan list to fill, then clicks a row
 * and checks the extras handed to PackageChooseActivity. forCommunity builds the same Guangzhou
 * community every time, with only the district varying. A district without plans shows a message
 * in the load-state view and an empty list.
 */
package com.pridelix.broadband.fragment.homepage.broadbandpackage;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.pridelix.broadband.R;
import com.pridelix.broadband.ScreenDriver;
import com.pridelix.broadband.activity.homepage.broadbandpackage.BroadbandPackageActivity;
import com.pridelix.broadband.activity.homepage.broadbandpackage.PackageChooseActivity;
import com.pridelix.broadband.module.entities.AreaInfo;
import com.pridelix.broadband.module.entities.BroadbandInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The plans of an area, for a new install or a renewal.
 */
@RunWith(RobolectricTestRunner.class)
public class BroadbandPackageTest {

    @Before
    public void setUp() {
        ScreenDriver.phone();
    }

    /**
     * Only the district differs between callers. The name and address reappear in the extras the
     * plan screen receives.
     */
    private static Intent forCommunity(String district) {
        AreaInfo area = new AreaInfo();
        area.province = "广东省";
        area.city = "广州市";
        area.district = district;
        area.name = "天河花园";
        area.address = "天河路100号";
        return new Intent().putExtra("BROADBAND_DATA", area);
    }

    private static ListView plans(BroadbandPackageActivity activity) {
        return (ListView) activity.findViewById(R.id.lv_broadband_packge);
    }

    @Test
    public void anAreaListsItsNewInstallPlansAndARowOpensThePlan() {
        BroadbandPackageActivity activity = ScreenDriver.open(BroadbandPackageActivity.class, forCommunity("天河区"));
        // For the new install the seed offers two plans in this district.
        ScreenDriver.await(15000, () -> plans(activity).getAdapter().getCount() == 2);
        // The chosen district is shown at the top bar's right.
        assertEquals("天河区", ScreenDriver.text(activity, R.id.iv_top_bar_right));

        ListView list = plans(activity);
        // The item is read before the click so its id and name can be compared with the extras.
        BroadbandInfo second = (BroadbandInfo) list.getAdapter().getItem(1);
        // getView builds a fresh row for position 1, and the click runs the row's own handler
        // rather than the list's item click.
        list.getAdapter().getView(1, null, list).performClick();
        Intent next = ScreenDriver.started(activity);
        assertEquals(PackageChooseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(second.id, next.getStringExtra("broadbandId"));
        assertEquals(second.name, next.getStringExtra("broadbandName"));
        // The intent carries no area id; 440106 is resolved by the screen from the district.
        assertEquals("440106", next.getStringExtra("areaId"));
        // For a community, area is its street address.
        assertEquals("天河路100号", next.getStringExtra("area"));
        // an empty name means a new install
        assertEquals("", next.getStringExtra("name"));
    }

    @Test
    public void aDistrictWithoutServiceSaysSo() {
        BroadbandPackageActivity activity = ScreenDriver.open(BroadbandPackageActivity.class, forCommunity("越秀区"));
        // The message names the district that was asked for.
        ScreenDriver.await(15000, () -> ScreenDriver.shows(activity.findViewById(R.id.fl_load_state), "越秀区暂未开通"));
        assertEquals(0, plans(activity).getAdapter().getCount());
    }

    @Test
    public void aRenewalListsTheRenewablePlansOfTheGivenArea() {
        // No AreaInfo is given here; the three area names travel as separate extras.
        Intent renew = new Intent().putExtra("BROADBAND_RENEW", true).putExtra("BROADBAND_PROVINCE", "广东省")
                .putExtra("BROADBAND_CITY", "广州市").putExtra("BROADBAND_DISTRICT", "天河区");
        BroadbandPackageActivity activity = ScreenDriver.open(BroadbandPackageActivity.class, renew);
        // 经典20M is no longer sold but can still be renewed
        ScreenDriver.await(15000, () -> plans(activity).getAdapter().getCount() == 3);
        // In renewal mode the district switch at the top bar's right is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.iv_top_bar_right).getVisibility());

        ListView list = plans(activity);
        list.getAdapter().getView(0, null, list).performClick();
        // The renewal marker replaces the empty name used for a new install.
        assertEquals("续费", ScreenDriver.started(activity).getStringExtra("name"));
        // The three area extras come back joined with hyphens.
        assertEquals("广东省-广州市-天河区", ScreenDriver.started(activity).getStringExtra("area"));
    }
}
