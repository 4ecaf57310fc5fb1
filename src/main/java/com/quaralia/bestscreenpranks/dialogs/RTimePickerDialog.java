package com.quaralia.bestscreenpranks.dialogs;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.TimePicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * Shows the platform 24-hour time picker, opened on the time now, and writes the picked time into
 * the given TextView as HH:mm.
 */
public class RTimePickerDialog extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

    private TextView timeTextView;

    public void setTimeTextView(TextView timeTextView) {
        this.timeTextView = timeTextView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        return new TimePickerDialog(getActivity(), this, calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE), true);
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        timeTextView.setText(String.format(Locale.US, "%02d:%02d", hourOfDay, minute));
    }
}
