/*
 * Shows a year, month, day, hour and minute wheel picker whose latest possible choice is the
 * constructor's timestamp, and returns the picked moment in milliseconds. createDialog binds the
 * views, then initWheels splits the timestamp into fields and fills the year wheel. updateMonths,
 * updateDays, updateHours and updateMinutes each rebuild one wheel and call the next, ending in
 * updateTimeInfo, which shows the current choice. A change on a wheel restarts the chain at the
 * wheel below it. For each wheel, the item index plus its offset field is the shown value, and
 * getSelectedTime rebuilds a Calendar from those sums.
 */
package com.pridelix.broadband.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pridelix.broadband.R;
import com.pridelix.broadband.util.DateUtil;

import java.util.Calendar;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

/**
 * 日期选择器
 */
public class DateTimePickerDialog {
    WheelView yearWheel;
    WheelView monthWheel;
    WheelView dayWheel;
    WheelView hourWheel;
    WheelView minuteWheel;
    private ImageView closeButton;
    private ImageView confirmButton;
    private TextView timeInfo;
    private ScrollView scrollView;

    /**
     * maxYear is the timestamp's year; minYear is one less only when the timestamp falls in
     * January.
     */
    private int minYear;
    private int maxYear;

    /**
     * Fields of the timestamp, with a 1-based month; each update compares them with the wheel
     * values to decide whether to cap its range.
     */
    private int currentYear;
    private int currentMonth;
    private int currentDay;
    private int currentHour;

    /**
     * Value shown at item 0 of each wheel; every update sets the month and day offsets to 1 and
     * the hour and minute offsets to 0.
     */
    private int monthOffset;
    private int dayOffset;
    private int hourOffset;
    private int minuteOffset;

    /**
     * Unit codes passed to createLabels: year 0, month 1, day 2.
     */
    private final int monthUnit = 1;
    private final int yearUnit = 0;
    private final int defaultUnit = monthUnit;
    private final int dayUnit = 2;
    /**
     * Upper bound of every range and the starting selection.
     */
    private long timestamp;
    DateSelectListener listener;
    Dialog dialog;
    private Activity activity;

    /**
     * Only stores its arguments; nothing is built until createDialog.
     */
    public DateTimePickerDialog(Activity activity, long timestamp) {
        this.activity = activity;
        this.timestamp = timestamp;
    }

    // WheelListener监听滚动
    OnWheelChangedListener changeListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            // Each branch restarts the chain one wheel lower, so all wheels below are rebuilt and
            // reset; a minute change only refreshes the summary text.
            if (wheel == yearWheel) {
                updateMonths(yearWheel, monthWheel, dayWheel);
            } else if (wheel == monthWheel) {
                updateDays(yearWheel, monthWheel, dayWheel);
            } else if (wheel == dayWheel) {
                updateHours();
            } else if (wheel == hourWheel) {
                updateMinutes();
            } else if (wheel == minuteWheel) {
                updateTimeInfo();
            }
        }
    };

    /**
     * Needs the wheels bound by createDialog before it runs.
     */
    private void initWheels() {
        // 年月日时分
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);
        currentYear = cal.get(Calendar.YEAR);
        currentMonth = cal.get(Calendar.MONTH) + 1;
        currentDay = cal.get(Calendar.DATE);
        currentHour = cal.get(Calendar.HOUR_OF_DAY);

        // In January two years are offered so the months of the previous year stay reachable.
        if (currentMonth == 1) {
            minYear = currentYear - 1;
        } else {
            minYear = currentYear;
        }
        maxYear = currentYear;

        // The year wheel starts on its last item, the timestamp's year; e.g. a January timestamp
        // gives two labels and index 1.
        DateWheelAdapter<String> year = new DateWheelAdapter<String>(this,
                activity, createLabels(minYear, maxYear, yearUnit), maxYear - minYear);
        yearWheel.setViewAdapter(year);
        yearWheel.setCurrentItem(maxYear - minYear);
        // This direct chain does the first fill; the change listener is attached only afterwards.
        updateMonths(yearWheel, monthWheel, dayWheel);

        yearWheel.addChangingListener(changeListener);
        monthWheel.addChangingListener(changeListener);
        dayWheel.addChangingListener(changeListener);
        hourWheel.addChangingListener(changeListener);
        minuteWheel.addChangingListener(changeListener);

        yearWheel.setVisibleItems(3);
        monthWheel.setVisibleItems(3);
        dayWheel.setVisibleItems(3);
        hourWheel.setVisibleItems(3);
        minuteWheel.setVisibleItems(3);
    }

    final void updateTimeInfo() {
        Calendar current = getSelectedTime();
        timeInfo.setText(DateUtil.formatDateMinute(current.getTimeInMillis()));
    }

    /**
     * If the upper wheels show the timestamp's date, hours run from 0 to the timestamp's hour and
     * the wheel starts on that last hour; other days get 0 to 23 from item 0.
     */
    final void updateHours() {
        int currentItem = 0;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        int max = calendar.get(Calendar.HOUR_OF_DAY);

        if (currentYear == yearWheel.getCurrentItem() + minYear && currentMonth == monthWheel.getCurrentItem() + monthOffset &&
                currentDay == dayWheel.getCurrentItem() + dayOffset) {
            hourOffset = 0;
            currentItem = max - hourOffset;
        } else {
            hourOffset = 0;
            max = 23;
        }
        DateWheelAdapter<String> hour = new DateWheelAdapter<String>(this,
                activity, formatRange(hourOffset, max, "%02d"), currentItem);
        hourWheel.setViewAdapter(hour);
        hourWheel.setCurrentItem(currentItem);
        updateMinutes();
    }

    /**
     * Same rule one level down: on the timestamp's date and hour, minutes run from 0 to the
     * timestamp's minute and the wheel starts on the last one; otherwise they run 0 to 59 from
     * item 0.
     */
    final void updateMinutes() {
        int min = 0;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        int max = calendar.get(Calendar.MINUTE);
        if (currentYear == yearWheel.getCurrentItem() + minYear && currentMonth == monthWheel.getCurrentItem() + monthOffset &&
                currentDay == dayWheel.getCurrentItem() + dayOffset &&
                currentHour == hourWheel.getCurrentItem() + hourOffset) {
            minuteOffset = 0;
            min = max - minuteOffset;
        } else {
            minuteOffset = 0;
            max = 59;
        }
        DateWheelAdapter<String> minute = new DateWheelAdapter<String>(this,
                activity, formatRange(minuteOffset, max, "%02d"), min);
        minuteWheel.setViewAdapter(minute);
        minuteWheel.setCurrentItem(min);
        updateTimeInfo();
    }

    /**
     * Must run before the other methods, since it binds every wheel and the text view and then
     * calls initWheels; each call makes a new Dialog.
     */
    public Dialog createDialog() {
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mView = inflater.inflate(R.layout.dialog_time_selection, null);
        dialog = new Dialog(activity, R.style.dialog_style);
        dialog.setContentView(mView);

        scrollView = (ScrollView) mView.findViewById(R.id.scrollview);
        scrollView.smoothScrollTo(0, 0);

        timeInfo = (TextView) mView.findViewById(R.id.timeInfo);
        yearWheel = (WheelView) mView.findViewById(R.id.year);
        monthWheel = (WheelView) mView.findViewById(R.id.month);
        dayWheel = (WheelView) mView.findViewById(R.id.day);
        hourWheel = (WheelView) mView.findViewById(R.id.hour);
        minuteWheel = (WheelView) mView.findViewById(R.id.minute);
        closeButton = (ImageView) mView.findViewById(R.id.close);
        confirmButton = (ImageView) mView.findViewById(R.id.confirm);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirmButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onClick(View v) {
                // Reports getSelectedTime in milliseconds, then dismisses whether or not a
                // listener is set.
                if (listener != null) {
                    listener.onTimeSelected(getSelectedTime().getTimeInMillis());
                }
                dialog.dismiss();
            }
        });
        initWheels();
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = display.getWidth();
        dialog.getWindow().setAttributes(lp);
        return dialog;
    }

    public void setListener(DateSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Only the year of cal is compared. For the timestamp's year, months stop at currentMonth and
     * the wheel starts on it; e.g. month 3 gives 1月 to 3月 at item 2. Other years list all twelve
     * months from item 0.
     */
    void updateMonths(WheelView year, WheelView month, WheelView day) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, minYear + year.getCurrentItem());
        cal.set(Calendar.MONTH, month.getCurrentItem());
        int maxMonth;
        int currentItem;
        if (currentYear == cal.get(Calendar.YEAR)) {
            monthOffset = 1;
            maxMonth = currentMonth;
            currentItem = maxMonth - monthOffset;
        } else {
            monthOffset = 1;
            maxMonth = 12;
            currentItem = 0;
        }
        DateWheelAdapter<String> m = new DateWheelAdapter<String>(this, activity,
                createLabels(monthOffset, maxMonth, monthUnit), currentItem);
        monthWheel.setViewAdapter(m);
        monthWheel.setCurrentItem(currentItem);
        updateDays(year, month, day);
    }

    void updateDays(WheelView year, WheelView month, WheelView day) {
        Calendar cal = Calendar.getInstance();
        // 先置为1号，避免切换月份时日期溢出到下个月
        cal.set(Calendar.DATE, 1);
        // Item i shows month i+1 because monthOffset is 1, so the index serves directly as
        // Calendar's 0-based month; e.g. item 1 makes getActualMaximum return February's 28 or 29.
        cal.set(Calendar.YEAR, minYear + year.getCurrentItem());
        cal.set(Calendar.MONTH, month.getCurrentItem());
        int maxDayOfMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        int currentItem;
        // For the timestamp's own month, the days stop at currentDay and the wheel starts there;
        // other months list every day from 1.
        if (currentYear == cal.get(Calendar.YEAR) && currentMonth == month.getCurrentItem() + monthOffset) {
            dayOffset = 1;
            maxDayOfMonth = currentDay;
            currentItem = maxDayOfMonth - dayOffset;
        } else {
            dayOffset = 1;
            currentItem = 0;
        }

        DateWheelAdapter<String> d = new DateWheelAdapter<String>(this, activity,
                createLabels(dayOffset, maxDayOfMonth, dayUnit), currentItem);
        day.setViewAdapter(d);
        day.setCurrentItem(currentItem);
        updateHours();
    }

    /**
     * 生成带单位的刻度文字
     */
    public String[] createLabels(int start, int max, int unit) {
        // Unit codes other than 0, 1 and 2 leave the suffix empty.
        String unitLetters = "";
        switch (unit) {
            case yearUnit:
                unitLetters = "年";
                break;
            case monthUnit:
                unitLetters = "月";
                break;
            case dayUnit:
                unitLetters = "日";
                break;
        }
        // total length
        int count = max - start + 1;
        // e.g. (1, 3, monthUnit) gives 1月, 2月, 3月; max equal to start - 1 gives an empty array,
        // and anything lower makes the size negative and throws.
        String[] scales = new String[count];
        // 迭代计算每个小刻度

        for (int i = 0; i < count; i++) {
            scales[i] = Integer.toString(i + start) + unitLetters;
        }
        return scales;
    }

    /**
     * Same count rule as createLabels, but each value goes through String.format; e.g. (0, 5,
     * "%02d") gives 00 to 05.
     */
    public String[] formatRange(int start, int max, String format) {
        // total length
        int count = max - start + 1;
        String[] scales = new String[count];
        // 迭代计算每个小刻度

        for (int i = 0; i < count; i++) {
            scales[i] = String.format(format, i + start);
        }
        return scales;
    }

    /**
     * Rebuilds the choice from each wheel's index plus its offset; clear() first resets every
     * field, so seconds and milliseconds come out as 0.
     */
    public Calendar getSelectedTime() {
        int tYear = yearWheel.getCurrentItem() + minYear;
        int tMonth = monthWheel.getCurrentItem() + monthOffset;
        int tDay = dayWheel.getCurrentItem() + dayOffset;
        int tHour = hourWheel.getCurrentItem() + hourOffset;
        int tMinute = minuteWheel.getCurrentItem() + minuteOffset;
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Calendar.YEAR, tYear);
        // Labels are 1-based, while Calendar months are 0-based.
        c.set(Calendar.MONTH, tMonth - 1);
        c.set(Calendar.DATE, tDay);
        c.set(Calendar.HOUR, tHour);
        c.set(Calendar.MINUTE, tMinute);
        return c;
    }

}
