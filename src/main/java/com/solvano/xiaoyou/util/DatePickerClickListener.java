/*
 * Click handler that opens a DatePickerDialog preset from the date text in a TextView and reports
 * the choice to the given OnDateSetListener.
 */
package com.solvano.xiaoyou.util;

import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

class DatePickerClickListener implements View.OnClickListener {

    private final DatePickerDialog.OnDateSetListener listener;
    private final TextView textView;

    DatePickerClickListener(TextView textView, DatePickerDialog.OnDateSetListener listener) {
        this.textView = textView;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        String curDate = textView.getText().toString();
        if (TextUtils.isEmpty(curDate)) {
            // An empty field makes the picker start from the current time, formatted by
            // TimeUtil.formatDate.
            curDate = TimeUtil.formatDate(System.currentTimeMillis());
        }
        if (curDate != null && !curDate.trim().equals("")) {
            String[] split = curDate.split("-");
            // Only text that splits into exactly three dash-separated parts opens the dialog, and
            // any other text ignores the click. Each part must parse as an integer.
            if (split.length == 3) {
                int year = Integer.parseInt(split[0]);
                int month = Integer.parseInt(split[1]);
                int day = Integer.parseInt(split[2]);
                // DatePickerDialog months are zero-based, so a middle part of 03 becomes month
                // index 2.
                DatePickerDialog dialog = new DatePickerDialog(textView.getContext(), listener,
                        year, month - 1, day);

                dialog.show();
            }
        }
    }
}
