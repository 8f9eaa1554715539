/*
 * Stand-in for OnWheelChangedListener of the kankan wheel widget. Not the vendor's code: written
 * from this app's callers (AreaPickerDialog, DateTimePickerDialog).
 */
package kankan.wheel.widget;

/** Told each time a wheel's current item changes, by code or by scrolling. */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
