/*
 * Stand-in for the PullToRefreshBase widget of the PullToRefresh library (com.handmark.pulltorefresh).
 * Not the vendor's code: written from this app's callers, with only the members they use.
 * A vertical layout holding one refreshable view. Pulling down at the top or up at the end (with
 * Mode.BOTH set) shows an indicator and calls the listener; setRefreshing(boolean) does the
 * pull-down refresh from code. onRefreshComplete() hides the indicator again.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Which pull directions start a refresh. Until a mode is set, pulling does nothing. */
    public enum Mode {
        /** Pull down at the top refreshes, pull up at the end loads more. */
        BOTH
    }

    /** Receives the two kinds of refresh. */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final int PULL_NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = -1;

    private final T refreshableView;
    private final TextView headerIndicator;
    private final TextView footerIndicator;
    private final int touchSlop;
    private final int pullThreshold;

    private Mode mode;
    private OnRefreshListener2<T> listener;
    private boolean refreshing;
    private int pulling = PULL_NONE;
    private float downY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullThreshold = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                getResources().getDisplayMetrics());
        refreshableView = createRefreshableView(context, attrs);
        headerIndicator = makeIndicator(context, "下拉刷新");
        footerIndicator = makeIndicator(context, "正在加载更多…");
        ViewGroup headerHost = getHeaderIndicatorHost();
        if (headerHost != null) {
            headerHost.addView(headerIndicator, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            addView(headerIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footerIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static TextView makeIndicator(Context context, String text) {
        TextView indicator = new TextView(context);
        indicator.setText(text);
        indicator.setGravity(Gravity.CENTER);
        indicator.setTextColor(Color.DKGRAY);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        indicator.setPadding(pad, pad, pad, pad);
        indicator.setVisibility(GONE);
        return indicator;
    }

    /** Creates the view that scrolls the content; called once from the constructor. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Where the pull-down indicator goes; null puts it above the refreshable view. */
    protected ViewGroup getHeaderIndicatorHost() {
        return null;
    }

    /** True when the content is scrolled to its start, so a pull down can begin. */
    protected abstract boolean isReadyForPullStart();

    /** True when the content is scrolled to its end, so a pull up can begin. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    /** Shows the pull-down indicator and calls onPullDownToRefresh, as a pull down would. */
    public final void setRefreshing(boolean doScroll) {
        if (refreshing) {
            return;
        }
        startRefresh(PULL_DOWN);
    }

    /** Ends a refresh: hides the indicators so the next pull can start. */
    public final void onRefreshComplete() {
        refreshing = false;
        pulling = PULL_NONE;
        headerIndicator.setVisibility(GONE);
        footerIndicator.setVisibility(GONE);
    }

    /** Starts the pull-up refresh when pulling is on and no refresh runs. */
    protected final void pullUpFromEnd() {
        if (mode == Mode.BOTH && !refreshing) {
            startRefresh(PULL_UP);
        }
    }

    private void startRefresh(int direction) {
        refreshing = true;
        pulling = PULL_NONE;
        if (direction == PULL_DOWN) {
            headerIndicator.setText("正在刷新…");
            headerIndicator.setVisibility(VISIBLE);
        } else {
            footerIndicator.setVisibility(VISIBLE);
        }
        if (listener != null) {
            if (direction == PULL_DOWN) {
                listener.onPullDownToRefresh(this);
            } else {
                listener.onPullUpToRefresh(this);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mode != Mode.BOTH || refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pulling = PULL_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (dy > touchSlop && isReadyForPullStart()) {
                    pulling = PULL_DOWN;
                } else if (dy < -touchSlop && isReadyForPullEnd()) {
                    pulling = PULL_UP;
                }
                break;
            default:
                break;
        }
        return pulling != PULL_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pulling == PULL_NONE) {
            return super.onTouchEvent(event);
        }
        float dy = event.getY() - downY;
        boolean farEnough = pulling == PULL_DOWN ? dy >= pullThreshold : -dy >= pullThreshold;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (pulling == PULL_DOWN) {
                    headerIndicator.setText(farEnough ? "松开刷新" : "下拉刷新");
                    headerIndicator.setVisibility(VISIBLE);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (farEnough) {
                    startRefresh(pulling);
                } else {
                    onRefreshComplete();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                onRefreshComplete();
                return true;
            default:
                return true;
        }
    }
}
