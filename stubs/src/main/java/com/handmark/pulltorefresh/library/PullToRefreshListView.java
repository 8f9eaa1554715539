/*
 * Stand-in for the PullToRefreshListView widget of the PullToRefresh library
 * (com.handmark.pulltorefresh). Not the vendor's code: written from this app's callers.
 * The inner ListView always has exactly one header row (it holds the pull-down indicator), so
 * item positions in click handlers are one more than adapter positions. Scrolling the list until
 * its last row comes into view starts the pull-up refresh (Mode.BOTH), as pulling up there does.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    private FrameLayout headerRow;
    private boolean lastRowWasVisible;

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context);
        listView.setId(android.R.id.list);
        headerRow = new FrameLayout(context);
        listView.addHeaderView(headerRow, null, false);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                boolean lastRowVisible = totalItemCount > 0
                        && firstVisibleItem + visibleItemCount >= totalItemCount;
                // Only a list that has scrolled (its first row is out of view) loads more, and
                // only when the last row comes into view, not on every layout pass.
                if (lastRowVisible && !lastRowWasVisible && firstVisibleItem > 0) {
                    pullUpFromEnd();
                }
                lastRowWasVisible = lastRowVisible;
            }
        });
        return listView;
    }

    @Override
    protected ViewGroup getHeaderIndicatorHost() {
        return headerRow;
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView listView = getRefreshableView();
        if (listView.getChildCount() == 0) {
            return true;
        }
        return listView.getFirstVisiblePosition() == 0
                && listView.getChildAt(0).getTop() >= listView.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView listView = getRefreshableView();
        int count = listView.getCount();
        if (listView.getChildCount() == 0 || count == 0) {
            return true;
        }
        if (listView.getLastVisiblePosition() < count - 1) {
            return false;
        }
        View last = listView.getChildAt(listView.getChildCount() - 1);
        return last.getBottom() <= listView.getHeight() - listView.getPaddingBottom();
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }
}
