/*
 * Exercises AreaPickerDialog with two provinces, their cities, and districts keyed by province and
 * city. setUp builds the dialog through createDialog and attaches a listener that stores the
 * reported SelectedArea, which confirm reads after clicking the confirm button. Tests move wheels
 * with setCurrentItem, which fires the change listeners that refill the lower wheels. They then
 * compare the wheels' adapter texts and the confirmed area.
 */
package com.pridelix.broadband.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;

import com.pridelix.broadband.R;
import com.pridelix.broadband.module.entities.AreaInfo;

import java.util.HashMap;
import java.util.Map;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The area picker's cascade: the province wheel fills the city wheel, which fills the district
 * wheel, through the wheels' change listeners; confirm reports what the wheels show.
 */
@RunWith(RobolectricTestRunner.class)
public class AreaPickerDialogTest {

    private Activity activity;
    private AreaPickerDialog picker;
    private Dialog dialog;
    /**
     * Holds the last area passed to the listener and stays null until confirm is clicked.
     */
    private SelectedArea reported;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] provinces = {"浙江省", "江苏省"};
        Map<String, String[]> cities = new HashMap<>();
        cities.put("浙江省", new String[]{"杭州市", "宁波市"});
        cities.put("江苏省", new String[]{"南京市"});
        // District arrays are keyed by province and city joined with a hyphen, the form the picker
        // needs to find them.
        Map<String, String[]> areas = new HashMap<>();
        areas.put("浙江省-杭州市", new String[]{"西湖区", "滨江区", "余杭区"});
        areas.put("浙江省-宁波市", new String[]{"海曙区"});
        areas.put("江苏省-南京市", new String[]{"玄武区", "鼓楼区"});
        picker = new AreaPickerDialog(activity, provinces, cities, areas);
        dialog = picker.createDialog();
        // The listener only has to be in place by the time confirm is clicked, so it is set after
        // createDialog.
        picker.setAreaListener((level, selectedArea) -> reported = selectedArea);
    }

    /**
     * Collects every item text the wheel's adapter currently holds, so a refilled wheel can be
     * compared as one array.
     */
    private static String[] items(WheelView wheel) {
        ArrayWheelAdapter<?> adapter = wheel.getViewAdapter();
        String[] texts = new String[adapter.itemCount()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = adapter.itemText(i).toString();
        }
        return texts;
    }

    /**
     * Clicks the dialog's confirm button and fails if the listener was never called.
     */
    private SelectedArea confirm() {
        dialog.findViewById(R.id.confirm).performClick();
        assertNotNull("confirm reports the choice", reported);
        return reported;
    }

    @Test
    public void opensOnTheFirstProvinceWithItsCitiesAndDistricts() {
        assertArrayEquals(new String[]{"杭州市", "宁波市"}, items(picker.cityWheel));
        assertArrayEquals(new String[]{"西湖区", "滨江区", "余杭区"}, items(picker.areaWheel));
        SelectedArea area = confirm();
        assertEquals("浙江省", area.getProvince());
        assertEquals("杭州市", area.getCity());
        assertEquals("西湖区", area.getDistrict());
    }

    @Test
    public void changingTheProvinceRefillsCitiesAndDistricts() {
        // Moving the district to index 2 first shows that the province change resets it: the new
        // district wheel starts at index 0 with two items.
        picker.areaWheel.setCurrentItem(2);
        picker.provinceWheel.setCurrentItem(1);

        assertArrayEquals(new String[]{"南京市"}, items(picker.cityWheel));
        assertArrayEquals(new String[]{"玄武区", "鼓楼区"}, items(picker.areaWheel));
        assertEquals(0, picker.cityWheel.getCurrentItem());
        assertEquals(0, picker.areaWheel.getCurrentItem());
        SelectedArea area = confirm();
        assertEquals("江苏省", area.getProvince());
        assertEquals("南京市", area.getCity());
        assertEquals("玄武区", area.getDistrict());
    }

    @Test
    public void changingTheCityRefillsOnlyTheDistricts() {
        // Changing the city leaves the province at index 0 and refills the districts from 浙江省-宁波市.
        picker.cityWheel.setCurrentItem(1);

        assertEquals(0, picker.provinceWheel.getCurrentItem());
        assertArrayEquals(new String[]{"海曙区"}, items(picker.areaWheel));
        SelectedArea area = confirm();
        assertEquals("宁波市", area.getCity());
        assertEquals("海曙区", area.getDistrict());
    }

    @Test
    public void setSelectedAreaMovesAllThreeWheels() {
        AreaInfo saved = new AreaInfo();
        saved.province = "浙江省";
        saved.city = "杭州市";
        saved.district = "余杭区";
        // Setting 浙江省, 杭州市 and 余杭区 gives indices 0, 0 and 2, each name's place in its array.
        picker.setSelectedArea(saved);

        assertEquals(0, picker.provinceWheel.getCurrentItem());
        assertEquals(0, picker.cityWheel.getCurrentItem());
        assertEquals(2, picker.areaWheel.getCurrentItem());
        assertEquals("余杭区", confirm().getDistrict());

        AreaInfo other = new AreaInfo();
        other.province = "江苏省";
        other.city = "南京市";
        other.district = "鼓楼区";
        // A second call with another province must move the province wheel and refill the lower
        // wheels before 鼓楼区 can be picked at index 1.
        picker.setSelectedArea(other);
        SelectedArea area = confirm();
        assertEquals("江苏省", area.getProvince());
        assertEquals("南京市", area.getCity());
        assertEquals("鼓楼区", area.getDistrict());
    }
}
