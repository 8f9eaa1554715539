/*
 * Robolectric tests that put LoadStateView into its empty, network-error and loading states, then
 * check which of its child views are visible and what message it shows.
 */
package com.pridelix.broadband.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.pridelix.broadband.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The load-state panel screens put over their content: "no data" has no refresh button, a network
 * error has one.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadStateViewTest {

    private LoadStateView view;

    @Before
    public void setUp() {
        // A started Activity gives the view a working context, so its layout inflates and
        // findViewById can reach the children.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new LoadStateView(activity);
    }

    private String message() {
        return ((TextView) view.findViewById(R.id.tv_data_error)).getText().toString();
    }

    private int refreshVisibility() {
        return view.findViewById(R.id.btn_refresh).getVisibility();
    }

    @Test
    public void emptyShowsNoDataWithoutRefresh() {
        view.showEmpty();

        assertEquals(View.VISIBLE, view.findViewById(R.id.dlfl_data_failure).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.prog_data_before).getVisibility());
        assertEquals("暂无数据", message());
        assertEquals(View.GONE, refreshVisibility());
    }

    @Test
    public void networkErrorOffersRefresh() {
        view.showNetworkError();

        assertEquals(View.VISIBLE, refreshVisibility());
        // This only checks that the text differs from the empty-state message, so any wording for
        // the network error passes.
        org.junit.Assert.assertNotEquals("暂无数据", message());
    }

    @Test
    public void loadingHidesThePanel() {
        // showError runs first so that the view starts in a different state. The checks below then
        // show that showLoading moves away from that state, not just that the default layout looks
        // right.
        view.showError("出错了");
        view.showLoading();

        assertEquals(View.VISIBLE, view.findViewById(R.id.prog_data_before).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.dlfl_data_failure).getVisibility());
    }
}
