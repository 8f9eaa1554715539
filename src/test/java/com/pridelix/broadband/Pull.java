package com.pridelix.broadband;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * A user's pulls on a pull-to-refresh list.
 */
public final class Pull {
    private Pull() {
    }

    /** Pulls down at the top of the list: reloads it. */
    public static void down(PullToRefreshListView list) {
        list.setRefreshing(true);
        ScreenDriver.settle(50);
    }

    /** Scrolls to the last row and pulls up there: loads the next page. */
    public static void up(PullToRefreshListView list) {
        ListView rows = list.getRefreshableView();
        rows.setSelection(rows.getCount() - 1);
        ScreenDriver.settle(50);
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, 250, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, 100, 0));
        ScreenDriver.settle(50);
    }

    /** The rows the list shows (its adapter's count, without the pull header). */
    public static int rows(PullToRefreshListView list) {
        ListView rows = list.getRefreshableView();
        return rows.getAdapter() == null ? 0 : rows.getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount();
    }
}
