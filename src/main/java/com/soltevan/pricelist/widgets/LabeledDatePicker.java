/*
 * A LabeledEditText that cannot be typed in; tapping it opens a date picker, and the chosen date
 * is shown as text. Its hook overrides run from the parent constructor. An initialiser on dialog
 * or selectedDate would therefore overwrite what those hooks assigned.
 */
package com.soltevan.pricelist.widgets;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import app.datepicker.DateSetListener;
import app.datepicker.DatePickerOpener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class LabeledDatePicker extends LabeledEditText {
    public DatePickerDialog dialog;

    public LabeledDatePicker(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super.init(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void configureInput() {
        // The parent init runs this before reading attributes, so the field stays non-editable
        // unless the editable attribute is set.
        setEditable(false);
        setInputType(InputType.TYPE_DATETIME_VARIATION_DATE);
    }

    @Override
    public void bindViews() {
        super.bindViews();
        Calendar c = Calendar.getInstance();
        dialog = new DatePickerDialog(getContext(), new DateSetListener(this),
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
        // The picker starts on the day the view is created and cannot go past it. Calendar.MONTH
        // is zero-based, as DatePickerDialog expects.
        dialog.getDatePicker().setMaxDate(c.getTimeInMillis());
    }

    @Override
    public void attachListeners() {
        setOnClickListener(new DatePickerOpener(this));
    }

    public void setToday() {
        setDate(new Date());
    }

	public Date selectedDate;

    public Date getSelectedDate() {
        return selectedDate;
    }

    public void setDate(Date date) {
        // A null date leaves both the stored date and the text unchanged. Locale.US keeps the
        // yyyy-MM-dd digits ASCII whatever the device locale.
        if (null == date) return;
        selectedDate = date;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        inputView.setText(dateFormat.format(selectedDate));
    }
}
