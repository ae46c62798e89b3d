/*
 * Keeps a context and a target TextView from construction. Each show call builds a fresh Calendar
 * and a fresh dialog, so calls share nothing but that view. show turns the optional year, month
 * and day strings into the dialog's starting date. The listener turns the picked date back into
 * text, so text written by one call, split on "-", can seed the next call.
 */
package com.prirerix.sabarkantha.datepicker;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * A date picker dialog that writes the picked date, as yyyy-MM-dd, into the view it was built
 * with.
 */
public class DatePickerHelper {
    private Context context;
    private TextView view;

    public DatePickerHelper(Context context, TextView view) {
        this.context = context;
        this.view = view;
    }

    // date[0] is the year, date[1] the month (1 to 12), date[2] the day; with no date the picker
    // opens on today. A date that is not three numbers throws before anything is shown.
    public void show(String title, String... date) {
        Calendar calendar = Calendar.getInstance();
        if (date.length > 0) {
            // Calendar is lenient, so month "13" rolls into January of the next year instead of
            // failing; ("2019","12","25") sets month 11 here.
            calendar.set(Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2]));
        }
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker picker, int year, int month, int day) {
                // The picker's month counts from 0: 25 December 2019 is written "2019-12-25".
                view.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.setTitle(title);
        dialog.show();
    }
}
