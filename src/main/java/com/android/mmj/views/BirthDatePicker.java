/*
 * Builds and shows a three-wheel date dialog in the constructor, with the wheels filled from the
 * initial date. Each wheel change goes through BirthSelectListener, which refits the day wheel and
 * reports the text. OK goes through BirthDateConfirmListener to the birth listener, and Cancel
 * closes the dialog with no callback.
 */
package com.android.mmj.views;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.android.mmj.sports.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Shows a year, month and day picker dialog as soon as it is made. Each pick is handed to the
 * text callback; OK hands the date to the birth listener.
 */
public class BirthDatePicker {
    /**
     * Years run from 1900 through the current year, and a year's wheel index is the year minus
     * this value.
     */
    static final int FIRST_YEAR = 1900;

    public interface TextInputCallback {
        void onTextSet(String text);

        void onCleared();
    }

    public interface OnConfirmListener {
        void onConfirm(String date);
    }

    final TextInputCallback callback;
    OnConfirmListener onConfirmListener;
    final PickerView yearPicker, monthPicker, dayPicker;

    /**
     * initialDate is "yyyy-M-d".
     */
    public BirthDatePicker(Context context, String initialDate, TextInputCallback callback) {
        this.callback = callback;
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_modify_age, null);
        yearPicker = (PickerView) view.findViewById(R.id.user_data_modify_age_year);
        monthPicker = (PickerView) view.findViewById(R.id.user_data_modify_age_month);
        dayPicker = (PickerView) view.findViewById(R.id.user_data_modify_age_day);
        // A string without three dash-separated numbers throws here. For "1990-5-7", the year
        // wheel gets index 90, the month wheel 4 and the day wheel 6.
        String[] parts = initialDate.split("-");
        yearPicker.setData(numbers(FIRST_YEAR, Calendar.getInstance().get(Calendar.YEAR)),
                Integer.parseInt(parts[0]) - FIRST_YEAR);
        monthPicker.setData(numbers(1, 12), Integer.parseInt(parts[1]) - 1);
        dayPicker.setData(numbers(1, 31), Integer.parseInt(parts[2]) - 1);
        // Runs before the listeners are attached, so fitting the day wheel to the initial month
        // does not reach the callback.
        updateDays();
        BirthSelectListener listener = new BirthSelectListener(this);
        yearPicker.setOnSelectListener(listener);
        monthPicker.setOnSelectListener(listener);
        dayPicker.setOnSelectListener(listener);
        new AlertDialog.Builder(context).setView(view)
                .setPositiveButton(android.R.string.ok, new BirthDateConfirmListener(this))
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    private static List<String> numbers(int from, int to) {
        List<String> list = new ArrayList<String>();
        for (int i = from; i <= to; i++) {
            // Two-digit padding makes months and days read "05" or "07", which getSelectedDate
            // joins as they are; Integer.parseInt still reads them.
            list.add(String.format("%02d", i));
        }
        return list;
    }

    /**
     * Gives the day picker as many days as the picked month has.
     */
    void updateDays() {
        Calendar c = Calendar.getInstance();
        // clear() drops the current time and day, so set() lands on day 1 of the picked month, and
        // getActualMaximum then gives that month's length, e.g. 28 for 2001-02 and 29 for 2000-02.
        c.clear();
        c.set(Integer.parseInt(yearPicker.getSelectedText()), Integer.parseInt(monthPicker.getSelectedText()) - 1, 1);
        // The current day index is passed on unchanged.
        dayPicker.setData(numbers(1, c.getActualMaximum(Calendar.DAY_OF_MONTH)), dayPicker.selected);
    }

    public void setOnBirthListener(OnConfirmListener listener) {
        onConfirmListener = listener;
    }

    /**
     * The picked date as "yyyy-MM-dd".
     */
    public String getSelectedDate() {
        // The pieces are the wheel texts, so the result is zero-padded, e.g. "1990-05-07".
        return yearPicker.getSelectedText() + "-" + monthPicker.getSelectedText() + "-" + dayPicker.getSelectedText();
    }
}
