/*
 * Shows a dialog with three linked wheels for province, city and area, and reports the confirmed
 * names to an AreaSelectListener. createDialog inflates the layout and fills the province wheel.
 * It then cascades: updateCityAdapter loads the chosen province's cities and calls
 * updateAreaAdapter for that city's areas. The object listens on all three wheels, so moving one
 * rebuilds the wheels below it. The wheels exist only after createDialog, so setSelectedArea and
 * restoreSelection must be called after it.
 */
package com.pridelix.broadband.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.pridelix.broadband.R;
import com.pridelix.broadband.module.entities.AreaInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

/**
 * 地区弹窗
 *
 */
public class AreaPickerDialog implements OnWheelChangedListener {
    /**
     * Null until createDialog binds them to the inflated layout; each createDialog call rebinds
     * them.
     */
    WheelView provinceWheel;
    WheelView cityWheel;
    WheelView areaWheel;
    private ImageView closeButton;
    private ImageView confirmButton;
    private ScrollView scrollView;

    public String[] provinces;
    /**
     * City lists keyed by province name; the constructor replaces this initial map with the one
     * passed in.
     */
    public Map<String, String[]> cities = new HashMap<String, String[]>();
    /**
     * Area lists keyed by areaKey(province, city), e.g. "P-C" for province P and city C.
     */
    public Map<String, String[]> areas = new HashMap<String, String[]>();
    /**
     * Names the cascade last loaded: updateCityAdapter sets the province, updateAreaAdapter the
     * city, and onChanged reads both to find the area list.
     */
    private String selectedProvince = "";
    private String selectedCity = "";
    private String selectedArea = "";
    private Activity activity;
    /**
     * Used only by the confirm button; while null, confirm just dismisses.
     */
    AreaSelectListener listener;

    /**
     * The arrays and maps are stored as passed. Cities are looked up by province name and areas by
     * areaKey(province, city), so two provinces may share a city name.
     */
    public AreaPickerDialog(Activity activity, String[] provinces, Map<String, String[]> cities, Map<String, String[]> areas) {
        this.activity = activity;
        this.provinces = provinces;
        this.cities = cities;
        this.areas = areas;
    }

    /**
     * The key of a city's area list: province and city name joined with "-".
     */
    public static String areaKey(String province, String city) {
        return province + "-" + city;
    }

    /**
     * Reads the city wheel's position against selectedProvince's list, so updateCityAdapter must
     * have set selectedProvince first; the area wheel is then rebuilt and reset to item 0.
     */
    private void updateAreaAdapter() {
        int pCurrent = cityWheel.getCurrentItem();
        String[] cityArray = cities.get(selectedProvince);
        selectedCity = cityArray != null ? cityArray[pCurrent] : "";
        String areasArray[] = areas.get(areaKey(selectedProvince, selectedCity));
        // A missing list becomes one blank row so the wheel is never empty; e.g. province B with
        // no cities gives city "" and key "B-", which shows a single "".
        if (areasArray == null) {
            areasArray = new String[]{""};
        }
        AreaWheelAdapter<String> areaAdapter = new AreaWheelAdapter<String>(this,
                activity, areasArray);
        areaWheel.setViewAdapter(areaAdapter);
        areaWheel.setCurrentItem(0);
    }

    /**
     * Takes the province at the wheel position, shows its cities from item 0, then refreshes the
     * areas, so one call rebuilds both lower wheels.
     */
    private void updateCityAdapter() {
        int pCurrent = provinceWheel.getCurrentItem();
        selectedProvince = provinces[pCurrent];
        String citiesArray[] = cities.get(selectedProvince);
        if (citiesArray == null) {
            citiesArray = new String[]{""};
        }
        AreaWheelAdapter<String> cityAdapter = new AreaWheelAdapter<String>(this,
                activity, citiesArray);
        cityWheel.setViewAdapter(cityAdapter);
        cityWheel.setCurrentItem(0);
        updateAreaAdapter();
    }

    public Dialog createDialog() {
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.layout_community_selection, null);
        final Dialog dialog = new Dialog(activity, R.style.dialog_style);
        dialog.setContentView(layout);

        provinceWheel = (WheelView) layout.findViewById(R.id.province);
        cityWheel = (WheelView) layout.findViewById(R.id.city);
        areaWheel = (WheelView) layout.findViewById(R.id.area);

        closeButton = (ImageView) layout.findViewById(R.id.close);
        confirmButton = (ImageView) layout.findViewById(R.id.confirm);
        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Values come from the wheels' current positions, not the selected* fields,
                    // and the listener always gets level 0.
                    SelectedArea selectedArea = new SelectedArea(AreaPickerDialog.this);
                    selectedArea.setProvince(provinces[provinceWheel.getCurrentItem()]);
                    // 无下级数据时与滚轮显示一致，取空字符串
                    String[] cityArray = cities.get(selectedArea.getProvince());
                    selectedArea.setCity(cityArray != null ? cityArray[cityWheel.getCurrentItem()] : "");
                    String[] districtArray = areas.get(areaKey(selectedArea.getProvince(), selectedArea.getCity()));
                    selectedArea.setDistrict(districtArray != null ? districtArray[areaWheel.getCurrentItem()] : "");
                    listener.onAreaSelected(0, selectedArea);
                }
                dialog.dismiss();
            }
        });
        scrollView = (ScrollView) layout.findViewById(R.id.sv_dialog_district);
        scrollView.smoothScrollTo(0, 0);

        // The province array is used as passed; an empty one makes provinces[0] in
        // updateCityAdapter out of range.
        AreaWheelAdapter<String> provinceAdapter = new AreaWheelAdapter<String>(this,
                activity, provinces);
        provinceWheel.setViewAdapter(provinceAdapter);
        // One listener, this object, serves all three wheels; onChanged tells them apart by
        // reference.
        provinceWheel.addChangingListener(this);
        cityWheel.addChangingListener(this);
        areaWheel.addChangingListener(this);
        provinceWheel.setVisibleItems(5);
        cityWheel.setVisibleItems(5);
        areaWheel.setVisibleItems(5);
        updateCityAdapter();

        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Window width is set to the display width so the dialog spans the screen.
        lp.width = display.getWidth();
        dialog.getWindow().setAttributes(lp);
        return dialog;
    }

    /**
     * Passes the stored province, city and district to restoreSelection in that order.
     */
    public void setSelectedArea(AreaInfo areaInfo) {
        ArrayList<String> selection = new ArrayList<>();
        selection.add(areaInfo.province);
        selection.add(areaInfo.city);
        selection.add(areaInfo.district);
        restoreSelection(selection);
    }


    public void setAreaListener(AreaSelectListener listener) {
        this.listener = listener;
    }

    /**
     * An empty list returns at once; otherwise entries 0 to 2 are read as province, city and area.
     * Each level moves its wheel and adapter highlight to the first name that equals the given
     * one. A name that is not found leaves that wheel where it was.
     */
    public void restoreSelection(ArrayList<String> selection) {
        if (selection.size() == 0) {
            return;
        }
        String province = selection.get(0);
        String city = selection.get(1);
        String area = selection.get(2);
        for (int i = 0, size = provinces.length; i < size; i++) {
            if (provinces[i].equals(province)) {
                provinceWheel.setCurrentItem(i);
                AreaWheelAdapter<String> adapter = (AreaWheelAdapter<String>) provinceWheel.getViewAdapter();
                adapter.setSelectedIndex(i);
                break;
            }
        }
        // The city and area lookups use the passed names, not the wheel positions; an unknown
        // province gives a null list and the loop runs zero times.
        for (int i = 0, size = cities.get(province) != null ? cities.get(province).length : 0; i < size; i++) {
            if (cities.get(province)[i].equals(city)) {
                cityWheel.setCurrentItem(i);
                AreaWheelAdapter<String> adapter = (AreaWheelAdapter<String>) cityWheel.getViewAdapter();
                adapter.setSelectedIndex(i);
                break;
            }
        }
        String[] cityAreas = areas.get(areaKey(province, city));
        for (int i = 0, size = cityAreas != null ? cityAreas.length : 0; i < size; i++) {
            if (cityAreas[i].equals(area)) {
                areaWheel.setCurrentItem(i);
                AreaWheelAdapter<String> adapter = (AreaWheelAdapter<String>) areaWheel.getViewAdapter();
                adapter.setSelectedIndex(i);
                break;
            }
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Province and city changes rebuild the wheels below; an area change only records the name
        // at the new position.
        if (wheel == provinceWheel) {
            updateCityAdapter();
        } else if (wheel == cityWheel) {
            updateAreaAdapter();
        } else if (wheel == areaWheel) {
            if (areas.get(areaKey(selectedProvince, selectedCity)) != null) {
                selectedArea = areas.get(areaKey(selectedProvince, selectedCity))[newValue];
            } else {
                selectedArea = "";
            }
        }
    }

}
