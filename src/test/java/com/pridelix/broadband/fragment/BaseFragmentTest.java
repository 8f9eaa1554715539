/*
 * Hosts a minimal BaseFragment subclass in a bare FragmentActivity and drives its loading API
 * directly. With a state view placed over its container, showLoading, hideLoading and
 * showLoadError switch that view; without one, showLoading falls back to a progress dialog.
 * reloads counts how often the retry hook runs, so a tap on the refresh button can be checked.
 */
package com.pridelix.broadband.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pridelix.broadband.R;
import com.pridelix.broadband.view.LoadStateView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The loading/state API every screen uses: the state view over a container, the progress dialog,
 * and the retry hook.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    /**
     * withStateView must be set before the fragment is added, since onCreateView reads it.
     */
    public static class PageFragment extends BaseFragment {
        int reloads;
        FrameLayout container;
        boolean withStateView = true;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
            container = new FrameLayout(getActivity());
            if (withStateView) {
                // The state view goes into the container as its last child, which is where
                // stateView looks for it.
                setLoadStateView(container);
            }
            return container;
        }

        @Override
        protected void reloadData() {
            // Calls the base retry first, then counts, so reloads counts calls to the hook.
            super.reloadData();
            reloads++;
        }
    }

    private PageFragment start(boolean withStateView) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PageFragment fragment = new PageFragment();
        fragment.withStateView = withStateView;
        // commitNow runs onCreateView before start returns, so container is ready.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private LoadStateView stateView(PageFragment fragment) {
        return (LoadStateView) fragment.container.getChildAt(fragment.container.getChildCount() - 1);
    }

    @Test
    public void theStateViewShowsLoadingThenHidesForTheContent() {
        PageFragment fragment = start(true);
        LoadStateView state = stateView(fragment);
        // The state view stays hidden until loading is asked for.
        assertEquals(View.GONE, state.getVisibility());

        fragment.showLoading();
        assertEquals(View.VISIBLE, state.getVisibility());
        assertEquals(View.VISIBLE, state.findViewById(R.id.prog_data_before).getVisibility());

        fragment.hideLoading();
        assertEquals(View.GONE, state.getVisibility());
    }

    @Test
    public void anErrorShowsItsTextAndTheRefreshButtonCallsTheRetryHook() {
        PageFragment fragment = start(true);
        LoadStateView state = stateView(fragment);

        // The exception's message is shown as the error text unchanged.
        fragment.showLoadError(new com.pridelix.broadband.exception.ApiException("服务器问题：非法请求"));
        assertEquals(View.VISIBLE, state.findViewById(R.id.dlfl_data_failure).getVisibility());
        assertEquals("服务器问题：非法请求", ((TextView) state.findViewById(R.id.tv_data_error)).getText().toString());

        ((Button) state.findViewById(R.id.btn_refresh)).performClick();
        assertEquals(1, fragment.reloads);
    }

    @Test
    public void withoutAStateViewLoadingIsTheProgressDialog() {
        PageFragment fragment = start(false);
        fragment.showLoading();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());

        fragment.hideLoading();
        // Idling the main looper runs any pending main-thread work before the dialog is checked.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }
}
