/*
 * Callback receiving the hour and minute confirmed in TimePickerDialog.
 */
package com.pridelix.broadband.router.dialog;

public interface OnTimeSetListener {

    public void onTimeSet(int hourOfDay, int minute);
}
