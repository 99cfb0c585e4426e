// Stand-in for the date-time picker library's DatePickerDialog (com.zenkun.datetimepicker.date),
// not served here: a dialog fragment showing Android's date picker at the given date and handing
// the chosen date (month from 0) to the listener.
package com.zenkun.datetimepicker.date;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

public class DatePickerDialog extends DialogFragment {
    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth);
    }

    private OnDateSetListener listener;

    public static DatePickerDialog newInstance(OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.listener = listener;
        Bundle args = new Bundle();
        args.putIntArray("date", new int[]{year, monthOfYear, dayOfMonth});
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int[] date = getArguments().getIntArray("date");
        return new android.app.DatePickerDialog(getActivity(), new android.app.DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                if (listener != null) listener.onDateSet(DatePickerDialog.this, year, monthOfYear, dayOfMonth);
            }
        }, date[0], date[1], date[2]);
    }
}
