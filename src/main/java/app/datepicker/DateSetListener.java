/*
 * Dialog callback that turns the picked year, month and day into a Date and hands it to the
 * LabeledDatePicker it was built with.
 */
package app.datepicker;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.soltevan.pricelist.widgets.LabeledDatePicker;

import java.util.Calendar;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final LabeledDatePicker picker;

    public DateSetListener(LabeledDatePicker picker) {
        this.picker = picker;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // Hours, minutes and seconds are forced to 0, so the stored date is that day's midnight in
        // the default time zone; month stays zero-based as the dialog passes it.
        calendar.set(year, month, dayOfMonth, 0, 0, 0);
        picker.setDate(calendar.getTime());
    }
}
