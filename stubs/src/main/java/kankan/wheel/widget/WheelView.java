/*
 * Stand-in for WheelView of the kankan wheel widget. Not the vendor's code: written from this
 * app's callers (AreaPickerDialog, DateTimePickerDialog, router/dialog/TimePickerDialog).
 * A vertical picker: draws its visible items as text around the current item, moves the current
 * item when dragged or when a row above or below is tapped, and tells its listeners (added with
 * addChangingListener) of every change at once, whether made by code or by touch.
 */
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class WheelView extends View {

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private ArrayWheelAdapter<?> viewAdapter;
    private int currentItem;
    private int visibleItems = 5;

    private float downY;
    private int itemAtDown;
    private boolean dragged;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFCCCCCC);
        linePaint.setStrokeWidth(dp(1));
        setClickable(true);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    /**
     * Shows the adapter's items. The current item stays where it was when the new list still has
     * it, otherwise it moves to the new list's last item; listeners are not told (the caller sets
     * the item it wants next).
     */
    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        viewAdapter = adapter;
        int count = itemCount();
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        if (viewAdapter != null) {
            viewAdapter.setSelectedIndex(currentItem);
        }
        requestLayout();
        invalidate();
    }

    public ArrayWheelAdapter<?> getViewAdapter() {
        return viewAdapter;
    }

    /** Adds a listener told of each change of the current item. */
    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves to the given item; an index outside the adapter's items is ignored. When the item
     * changes, the listeners are told before this returns.
     */
    public void setCurrentItem(int index) {
        if (index < 0 || index >= itemCount()) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        viewAdapter.setSelectedIndex(index);
        invalidate();
        if (old != index) {
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, index);
            }
        }
    }

    /** How many rows are shown at once; the current item is in the middle one. */
    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    private int itemCount() {
        return viewAdapter == null ? 0 : viewAdapter.itemCount();
    }

    private float itemHeight() {
        float size = sp(16);
        if (viewAdapter != null) {
            size = Math.max(sp(viewAdapter.itemSize(currentItem)), sp(viewAdapter.itemSize(currentItem + 1)));
        }
        return size * 2.2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (int i = 0; i < itemCount(); i++) {
            textPaint.setTextSize(sp(viewAdapter.itemSize(i)));
            widest = Math.max(widest, textPaint.measureText(viewAdapter.itemText(i).toString()));
        }
        int width = (int) (widest + dp(16)) + getPaddingLeft() + getPaddingRight();
        int height = (int) (itemHeight() * visibleItems) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float rowHeight = itemHeight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        canvas.drawLine(getPaddingLeft(), centerY - rowHeight / 2, getWidth() - getPaddingRight(), centerY - rowHeight / 2, linePaint);
        canvas.drawLine(getPaddingLeft(), centerY + rowHeight / 2, getWidth() - getPaddingRight(), centerY + rowHeight / 2, linePaint);
        int half = visibleItems / 2;
        for (int row = -half; row <= half; row++) {
            int index = currentItem + row;
            if (index < 0 || index >= itemCount()) {
                continue;
            }
            textPaint.setColor(viewAdapter.itemColor(index));
            textPaint.setTextSize(sp(viewAdapter.itemSize(index)));
            float baseline = centerY + row * rowHeight - (textPaint.ascent() + textPaint.descent()) / 2;
            canvas.drawText(viewAdapter.itemText(index).toString(), centerX, baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || itemCount() == 0) {
            return super.onTouchEvent(event);
        }
        float rowHeight = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                itemAtDown = currentItem;
                dragged = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = event.getY() - downY;
                if (Math.abs(dy) > rowHeight / 4) {
                    dragged = true;
                }
                // Dragging up shows later items, dragging down earlier ones.
                int target = itemAtDown - Math.round(dy / rowHeight);
                setCurrentItem(Math.max(0, Math.min(itemCount() - 1, target)));
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    // A tap on a row above or below the middle moves to that row's item.
                    float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
                    int rows = Math.round((event.getY() - centerY) / rowHeight);
                    setCurrentItem(Math.max(0, Math.min(itemCount() - 1, currentItem + rows)));
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
