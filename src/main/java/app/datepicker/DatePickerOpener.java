/*
 * Click listener that shows the dialog of the LabeledDatePicker it was built with whenever the
 * attached view is tapped.
 */
package app.datepicker;

import android.view.View;

import com.soltevan.pricelist.widgets.LabeledDatePicker;

public final class DatePickerOpener implements View.OnClickListener {
    public final LabeledDatePicker picker;

    public DatePickerOpener(LabeledDatePicker picker) {
        this.picker = picker;
    }

    @Override
    public final void onClick(View v) {
        this.picker.dialog.show();
    }
}
