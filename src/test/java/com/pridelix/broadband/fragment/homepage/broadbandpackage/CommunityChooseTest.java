/*
 * Drives CommunityShowActivity, the first screen of the package flow, under Robolectric. With no
 * location known, opening it brings up a province, city and district picker dialog. Confirming the
 * picker loads that area's communities into the default list, whose rows open
 * BroadbandPackageActivity with the chosen AreaInfo. Typing in the search box brings up a
 * pull-to-refresh result list, and the test reaches that list's fragment through the activity's
 * first fragment.
 */
package com.pridelix.broadband.fragment.homepage.broadbandpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pridelix.broadband.R;
import com.pridelix.broadband.ScreenDriver;
import com.pridelix.broadband.activity.homepage.broadbandpackage.BroadbandPackageActivity;
import com.pridelix.broadband.activity.homepage.broadbandpackage.CommunityShowActivity;
import com.pridelix.broadband.module.entities.AreaInfo;

import kankan.wheel.widget.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start of the package flow: choosing an area and its community, and searching one by name.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityChooseTest {

    private CommunityShowActivity activity;

    @Before
    public void setUp() {
        ScreenDriver.phone();
        activity = ScreenDriver.open(CommunityShowActivity.class, new Intent());
    }

    /**
     * The view is looked up on every call, so each wait sees the list's current adapter.
     */
    private ListView defaultList() {
        return (ListView) activity.findViewById(R.id.lv_village_message);
    }

    @Test
    public void pickingAnAreaListsItsCommunitiesByPinyinAndARowOpensItsPackages() {
        // No location is known here, so the province picker opens by itself.
        ScreenDriver.await(15000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.confirm) != null);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Confirming without turning any wheel takes the picker's default area, which the next
        // assertions show is Guangzhou's Tianhe district.
        picker.findViewById(R.id.confirm).performClick();

        ScreenDriver.await(15000, () -> defaultList().getAdapter() != null && defaultList().getAdapter().getCount() == 3);
        assertEquals("广州市-天河区", ScreenDriver.text(activity, R.id.tv_village_position));
        // t: 天河花园, 棠下小区 (server order kept), then z: 珠江新城
        assertEquals("天河花园", ((AreaInfo) defaultList().getAdapter().getItem(0)).name);
        assertEquals("珠江新城", ((AreaInfo) defaultList().getAdapter().getItem(2)).name);

        // The view is null, and position and id are both 2. This list has no header row, so 2 is
        // the third community.
        defaultList().performItemClick(null, 2, 2);
        Intent next = ScreenDriver.started(activity);
        assertEquals(BroadbandPackageActivity.class.getName(), next.getComponent().getClassName());
        AreaInfo chosen = next.getParcelableExtra("BROADBAND_DATA");
        assertEquals("珠江新城", chosen.name);
        // The district travels inside the AreaInfo along with the community name.
        assertEquals("天河区", chosen.district);
    }

    @Test
    public void twoProvincesWithACityOfTheSameNameKeepTheirOwnDistricts() {
        ScreenDriver.await(15000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.confirm) != null);
        Dialog picker = ShadowDialog.getLatestDialog();
        // 北京市 and 上海市 both hold a 市辖区
        ((WheelView) picker.findViewById(R.id.province)).setCurrentItem(2);
        picker.findViewById(R.id.confirm).performClick();
        ScreenDriver.await(15000, () -> ScreenDriver.text(activity, R.id.tv_village_position).equals("市辖区-东城区"));
    }

    @Test
    public void aTypedNameIsSearchedAndAnUnknownOneIsToldSo() {
        EditText search = (EditText) activity.findViewById(R.id.et_village_search);
        // Setting the text starts the search; the result list view appears only once a search
        // runs.
        search.setText("小区");
        ScreenDriver.await(15000, () -> activity.findViewById(R.id.lv_village_input_change) != null);
        PullToRefreshListView results = (PullToRefreshListView) activity.findViewById(R.id.lv_village_input_change);
        // Counts include a header row at position 0, so 3 means two results.
        ListView list = results.getRefreshableView();
        // header row + 棠下小区 + 麓山小区
        ScreenDriver.await(15000, () -> list.getAdapter() != null && list.getAdapter().getCount() == 3);

        // A pull-up that brings no further page keeps the rows, so a tap still opens the tapped one.
        CommunityShowFragment show = (CommunityShowFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // The listener is built and called directly in place of a pull gesture, acting on the same
        // result list.
        new CommmunityWriteShowFragment.CommunityRefreshListener(show.writeFragment).onPullUpToRefresh(results);
        // Gives the paging request time to finish before the row count is checked.
        ScreenDriver.settle(800);
        assertEquals(3, list.getAdapter().getCount());
        // Position 2 is the second result because the header takes position 0.
        list.performItemClick(null, 2, 2);
        Intent next = ScreenDriver.started(activity);
        assertNotNull(next);
        assertEquals(((AreaInfo) list.getAdapter().getItem(2)).name,
                ((AreaInfo) next.getParcelableExtra("BROADBAND_DATA")).name);

        // Replacing the text runs a new search; with no match, the message naming the query
        // appears in the content area.
        search.setText("不存在的小区");
        ScreenDriver.await(15000, () -> ScreenDriver.shows(activity.findViewById(R.id.fl_content), "暂无名为“不存在的小区”的小区"));
        // pulling down again finds nothing either, and the pull ends
        results.setRefreshing(true);
        assertTrue(ScreenDriver.shows(results, "正在刷新…"));
        ScreenDriver.await(15000, () -> !ScreenDriver.shows(results, "正在刷新…"));
    }
}
