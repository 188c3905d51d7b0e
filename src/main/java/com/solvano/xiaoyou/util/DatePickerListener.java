/*
 * Receives a picked date, stores it in the shared Calendar and writes it back into the TextView as
 * year-month-day, with a two-digit month and day.
 */
package com.solvano.xiaoyou.util;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;

class DatePickerListener implements DatePickerDialog.OnDateSetListener {

    private final Calendar calendar;
    private final TextView textView;

    DatePickerListener(Calendar calendar, TextView textView) {
        this.calendar = calendar;
        this.textView = textView;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // 更新日期
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        // 更新TextView的显示
        int m = calendar.get(Calendar.MONTH) + 1;
        int d = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar months are zero-based, hence the +1 above. Values under 10 get a leading zero,
        // so month index 2 and day 5 end in -03-05.
        String activityDate = (calendar.get(Calendar.YEAR)) + "-"
                + (m < 10 ? "0" + m : m) + "-" + (d < 10 ? "0" + d : d);
        textView.setText(activityDate);
    }
}
