/*
 * Builds a fixed grid, only in the constructor, from the month of the current date. The grid is a
 * vertical stack of six equal rows, each with seven equal cells. Every cell gets a
 * CalendarDayClickListener that holds this view. dates keeps each cell's yyyy-MM-dd so a tapped
 * row and column can be turned back into a date.
 */
package com.android.mmj.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

/**
 * A month grid of 6 rows by 7 days (Sunday first) of the current month; days of the months
 * around it fill the gaps in grey. A tap on a day reports its row, column and "yyyy-MM-dd".
 */
public class KCalendar extends LinearLayout {

    public interface OnDayClickListener {
        void onDayClick(int row, int col, String date);
    }

    OnDayClickListener onDayClickListener;
    /**
     * Filled in the same row and column order as the cells are added, so dates[row][col] always
     * matches the cell at that position.
     */
    final String[][] dates = new String[6][7];

    public KCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        Calendar month = Calendar.getInstance();
        Calendar day = (Calendar) month.clone();
        day.set(Calendar.DAY_OF_MONTH, 1);
        // Steps back to the Sunday on or before the 1st. DAY_OF_WEEK runs from 1 (Sunday) to 7, so
        // a 1st falling on Wednesday (4) steps back 3 days, and a 1st on Sunday stays put.
        day.add(Calendar.DAY_OF_MONTH, 1 - day.get(Calendar.DAY_OF_WEEK));
        for (int row = 0; row < 6; row++) {
            LinearLayout rowView = new LinearLayout(context);
            // Zero height with weight 1 makes the six rows share the height equally; the cells do
            // the same across the width.
            addView(rowView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
            for (int col = 0; col < 7; col++) {
                // %tF formats a Calendar as ISO yyyy-MM-dd.
                dates[row][col] = String.format("%tF", day);
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
                // Only the month field is compared, so days from the months on either side are
                // shown grey.
                cell.setTextColor(day.get(Calendar.MONTH) == month.get(Calendar.MONTH) ? Color.DKGRAY : Color.LTGRAY);
                cell.setOnClickListener(new CalendarDayClickListener(this));
                rowView.addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
                // 42 cells always cover the whole month, since at most 6 leading days plus 31 is
                // 37.
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
    }
}
