package com.pridelix.broadband;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.robolectric.util.ReflectionHelpers;

/**
 * A user's pulls on a pull-to-refresh list.
 */
public final class Pull {
    private Pull() {
    }

    /** Pulls down at the top of the list, once a refresh under way has ended: reloads it. */
    public static void down(PullToRefreshListView list) {
        ScreenDriver.await(() -> !refreshing(list));
        list.setRefreshing(true);
        ScreenDriver.settle(50);
    }

    /** Scrolls to the last row and pulls up there, unless reaching it already loads: loads the next page. */
    public static void up(PullToRefreshListView list) {
        ListView rows = list.getRefreshableView();
        rows.setSelection(rows.getCount() - 1);
        ScreenDriver.settle(50);
        if (refreshing(list)) {
            return;
        }
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, 250, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, 100, 0));
        ScreenDriver.settle(50);
    }

    private static boolean refreshing(PullToRefreshListView list) {
        return ReflectionHelpers.<Boolean>getField(list, "refreshing");
    }

    /** The rows the list shows (its adapter's count, without the pull header). */
    public static int rows(PullToRefreshListView list) {
        ListView rows = list.getRefreshableView();
        return rows.getAdapter() == null ? 0 : rows.getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount();
    }
}
