/*
 * Checks DateTimePickerDialog, whose five wheels offer only times no later than the limit given to
 * its constructor. Each test builds the dialog with createDialog and moves wheels with
 * setCurrentItem, which makes the picker recompute the wheels below. Counts and texts are read
 * from the wheel adapters, and getSelectedTime or the confirm listener give the chosen instant.
 * Times are built with Calendar with seconds and milliseconds cleared, so comparisons are exact.
 */
package com.pridelix.broadband.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.pridelix.broadband.R;

import java.util.Calendar;

import kankan.wheel.widget.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The fault-time picker offers times up to the moment it was opened with: in that day the hours
 * stop at its hour, in that hour the minutes at its minute; earlier days offer the full day.
 */
@RunWith(RobolectricTestRunner.class)
public class DateTimePickerDialogTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Takes a 1-based month and converts it to Calendar's 0-based month; clear() zeroes the
     * seconds and milliseconds that set leaves untouched.
     */
    private static long time(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, hour, minute);
        return c.getTimeInMillis();
    }

    private static int count(WheelView wheel) {
        return wheel.getViewAdapter().itemCount();
    }

    private static String text(WheelView wheel, int index) {
        return wheel.getViewAdapter().itemText(index).toString();
    }

    @Test
    public void opensOnTheLimitAndOffersNothingLater() {
        DateTimePickerDialog picker = new DateTimePickerDialog(activity, time(2023, 5, 10, 14, 30));
        Dialog dialog = picker.createDialog();

        // With the limit 2023-05-10 14:30 the wheels hold one year, months 1 to 5 with index 4
        // current, days 1 to 10, hours 0 to 14 (15 items) and minutes 0 to 30 (31 items).
        assertEquals(1, count(picker.yearWheel));
        assertEquals("2023年", text(picker.yearWheel, 0));
        assertEquals(5, count(picker.monthWheel));
        assertEquals(4, picker.monthWheel.getCurrentItem());
        assertEquals(10, count(picker.dayWheel));
        assertEquals("10日", text(picker.dayWheel, picker.dayWheel.getCurrentItem()));
        assertEquals(15, count(picker.hourWheel));
        assertEquals("14", text(picker.hourWheel, picker.hourWheel.getCurrentItem()));
        assertEquals(31, count(picker.minuteWheel));
        assertEquals("30", text(picker.minuteWheel, picker.minuteWheel.getCurrentItem()));

        assertEquals(time(2023, 5, 10, 14, 30), picker.getSelectedTime().getTimeInMillis());
        assertEquals("2023-05-10 14:30", ((TextView) dialog.findViewById(R.id.timeInfo)).getText().toString());
    }

    @Test
    public void anEarlierDayOffersTheWholeDay() {
        DateTimePickerDialog picker = new DateTimePickerDialog(activity, time(2023, 5, 10, 14, 30));
        picker.createDialog();

        // Index 2 is the 3rd, earlier than the limit's day, so the hours widen to 24 and reset to
        // 0, and the minutes widen to 60.
        picker.dayWheel.setCurrentItem(2);

        assertEquals(24, count(picker.hourWheel));
        assertEquals(0, picker.hourWheel.getCurrentItem());
        assertEquals(60, count(picker.minuteWheel));

        picker.hourWheel.setCurrentItem(23);
        picker.minuteWheel.setCurrentItem(59);
        // Hour 23 and minute 59 on the 3rd give 2023-05-03 23:59.
        assertEquals(time(2023, 5, 3, 23, 59), picker.getSelectedTime().getTimeInMillis());
    }

    @Test
    public void anEarlierHourOfTheSameDayOffersTheWholeHour() {
        DateTimePickerDialog picker = new DateTimePickerDialog(activity, time(2023, 5, 10, 14, 30));
        picker.createDialog();

        // Hour index 9 is 9 o'clock, before 14, so the minutes widen to 60 and reset to 0, giving
        // 09:00.
        picker.hourWheel.setCurrentItem(9);

        assertEquals(60, count(picker.minuteWheel));
        assertEquals(0, picker.minuteWheel.getCurrentItem());
        assertEquals(time(2023, 5, 10, 9, 0), picker.getSelectedTime().getTimeInMillis());
    }

    @Test
    public void earlierMonthsUseTheirRealLength() {
        DateTimePickerDialog picker = new DateTimePickerDialog(activity, time(2024, 3, 5, 8, 0));
        picker.createDialog();

        // February 2024 has 29 days and January 31; returning to March limits the days to the 5th
        // again.
        picker.monthWheel.setCurrentItem(1);
        assertEquals("2024 is a leap year", 29, count(picker.dayWheel));
        picker.monthWheel.setCurrentItem(0);
        assertEquals(31, count(picker.dayWheel));
        picker.monthWheel.setCurrentItem(2);
        assertEquals("back in the limit's month", 5, count(picker.dayWheel));
    }

    @Test
    public void inJanuaryTheYearBeforeOffersAllTwelveMonths() {
        // A limit on 3 January also offers the previous year; the current year keeps only January,
        // while 2023 offers all twelve months from index 0, and its December has 31 days and the
        // full 24 hours.
        DateTimePickerDialog picker = new DateTimePickerDialog(activity, time(2024, 1, 3, 8, 0));
        picker.createDialog();

        assertArrayEquals(new String[]{"2023年", "2024年"},
                new String[]{text(picker.yearWheel, 0), text(picker.yearWheel, 1)});
        assertEquals(1, picker.yearWheel.getCurrentItem());
        assertEquals(1, count(picker.monthWheel));

        picker.yearWheel.setCurrentItem(0);
        assertEquals(12, count(picker.monthWheel));
        assertEquals(0, picker.monthWheel.getCurrentItem());
        picker.monthWheel.setCurrentItem(11);
        assertEquals(31, count(picker.dayWheel));
        assertEquals(24, count(picker.hourWheel));
    }

    @Test
    public void confirmReportsTheChosenTime() {
        long limit = time(2023, 5, 10, 14, 30);
        DateTimePickerDialog picker = new DateTimePickerDialog(activity, limit);
        Dialog dialog = picker.createDialog();
        // A one-element array lets the lambda store the result, and -1 marks that no call
        // happened.
        final long[] chosen = {-1};
        picker.setListener(timestamp -> chosen[0] = timestamp);

        // Day index 8 is the 9th, before the limit's day, so hour index 20 means 20:00 and the
        // minute stays at index 0.
        picker.dayWheel.setCurrentItem(8);
        picker.hourWheel.setCurrentItem(20);
        dialog.findViewById(R.id.confirm).performClick();

        assertEquals(time(2023, 5, 9, 20, 0), chosen[0]);
        // The chosen time stays at or before the limit.
        assertTrue(chosen[0] <= limit);
    }
}
