/*
 * Stand-in for the array adapter of the kankan wheel widget. Not the vendor's code: written from
 * this app's callers (AreaWheelAdapter, DateWheelAdapter, TimeWheelAdapter, AreaPickerDialog).
 * Holds the items a WheelView shows, the highlighted index, and the colours and text sizes
 * (in sp) of the highlighted item and of the others.
 */
package kankan.wheel.widget.adapters;

import android.content.Context;

public class ArrayWheelAdapter<T> {

    private final T[] items;
    private int highlighted;
    private int selectedColor = 0xFF000000;
    private int otherColor = 0xFF888888;
    private float selectedSize = 16f;
    private float otherSize = 14f;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.items = items;
    }

    /** Sets the highlighted index (the wheel keeps it on its current item). */
    public void setSelectedIndex(int index) {
        highlighted = index;
    }

    /** Text colour of the highlighted item. */
    public void setSelectedTextColor(int argb) {
        selectedColor = argb;
    }

    /** Text colour of the other items. */
    public void setTextColor(int argb) {
        otherColor = argb;
    }

    /** Text size of the highlighted item, in sp. */
    public void setSelectedTextSize(float sp) {
        selectedSize = sp;
    }

    /** Text size of the other items, in sp. */
    public void setTextSize(float sp) {
        otherSize = sp;
    }

    /** Number of items (used by WheelView). */
    public int itemCount() {
        return items == null ? 0 : items.length;
    }

    /** The text shown for an item (used by WheelView). */
    public CharSequence itemText(int index) {
        if (index < 0 || index >= itemCount() || items[index] == null) {
            return "";
        }
        return items[index].toString();
    }

    /** Text colour for an item: the highlighted one stands out (used by WheelView). */
    public int itemColor(int index) {
        return index == highlighted ? selectedColor : otherColor;
    }

    /** Text size in sp for an item (used by WheelView). */
    public float itemSize(int index) {
        return index == highlighted ? selectedSize : otherSize;
    }
}
