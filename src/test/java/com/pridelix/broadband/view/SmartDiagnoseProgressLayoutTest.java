package com.pridelix.broadband.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridelix.broadband.R;
import com.pridelix.broadband.module.entities.IndicatorInfo;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The smart diagnosis rows: one per kind of test, in the server's order; a Wi-Fi or network failure
 * shows the hint button the screen restarts from, and a new run clears the marks.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartDiagnoseProgressLayoutTest {

    private SmartDiagnoseProgressLayout layout;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new SmartDiagnoseProgressLayout(activity);
    }

    private static IndicatorInfo indicator(String key, String action) {
        IndicatorInfo info = new IndicatorInfo();
        info.indicatorKey = key;
        info.shell = action == null ? "[]" : "{\"action\":\"" + action + "\",\"testParameter\":\"4 100 50 10\"}";
        return info;
    }

    private ArrayList<IndicatorInfo> indicators() {
        ArrayList<IndicatorInfo> list = new ArrayList<>();
        list.add(indicator("wifi", "wifi_test"));
        list.add(indicator("ping", "ping_test"));
        list.add(indicator("down", "down_test"));
        list.add(indicator("web", "web_test"));
        list.add(indicator("diagnose_result", null));
        return list;
    }

    private String rowName(int index) {
        LinearLayout items = (LinearLayout) layout.findViewById(R.id.ll_smart_diagnose_items);
        return ((TextView) items.getChildAt(index).findViewById(R.id.tv_smart_item_name)).getText().toString();
    }

    @Test
    public void oneRowPerKindOfTestInListOrder() {
        layout.setLayoutView(indicators());

        LinearLayout items = (LinearLayout) layout.findViewById(R.id.ll_smart_diagnose_items);
        assertEquals("the web test shares the download row; the result entry has none", 3, items.getChildCount());
        assertEquals("WIFI信号检测", rowName(0));
        assertEquals("网络连接检测", rowName(1));
        assertEquals("下载速度检测", rowName(2));
        assertEquals(SmartDiagnoseProgressLayout.STATE_WAIT, layout.getState(SmartDiagnoseProgressLayout.STEP_PING));
    }

    @Test
    public void failuresShowTheirHintAndANewRunClearsThem() {
        layout.setLayoutView(indicators());

        layout.showWifiProgress();
        assertEquals(SmartDiagnoseProgressLayout.STATE_PROGRESS, layout.getState(SmartDiagnoseProgressLayout.STEP_WIFI));
        layout.showWifiFailure();
        assertEquals(SmartDiagnoseProgressLayout.STATE_FAILURE, layout.getState(SmartDiagnoseProgressLayout.STEP_WIFI));
        assertEquals(View.VISIBLE, layout.getBtnSmartWifiHint().getVisibility());
        assertEquals(View.GONE, layout.getBtnSmartNetworkHint().getVisibility());

        layout.hideWifiFailure();
        layout.resetIcons();
        assertEquals(View.GONE, layout.getBtnSmartWifiHint().getVisibility());
        assertEquals(SmartDiagnoseProgressLayout.STATE_WAIT, layout.getState(SmartDiagnoseProgressLayout.STEP_WIFI));

        layout.showWifiSuccess();
        layout.showPingFailure();
        assertEquals(View.VISIBLE, layout.getBtnSmartNetworkHint().getVisibility());
        layout.showDownSuccess();
        layout.showSendReport();
        assertEquals(View.VISIBLE, layout.getBtnSmartSendReport().getVisibility());
        assertEquals(SmartDiagnoseProgressLayout.STATE_SUCCESS, layout.getState(SmartDiagnoseProgressLayout.STEP_DOWN));

        layout.clearViews();
        assertEquals(0, ((LinearLayout) layout.findViewById(R.id.ll_smart_diagnose_items)).getChildCount());
        assertEquals(View.GONE, layout.getBtnSmartSendReport().getVisibility());
        assertEquals(-1, layout.getState(SmartDiagnoseProgressLayout.STEP_DOWN));
    }
}
