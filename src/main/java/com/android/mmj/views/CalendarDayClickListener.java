/*
 * Click handler for a day cell of KCalendar. It finds the cell's column within its row and that
 * row's index within the grid, then passes both with the matching date to the calendar's day
 * listener.
 */
package com.android.mmj.views;

import android.view.View;
import android.view.ViewGroup;

class CalendarDayClickListener implements View.OnClickListener{
    CalendarDayClickListener(KCalendar calendar) {
        owner = calendar;
    }

    final KCalendar owner;

    @Override
    public void onClick(View v) {
        //确认点击的是哪一个天
        ViewGroup vg = (ViewGroup) v.getParent();
        int x = 0;
        for(int i=0 ; i<vg.getChildCount() ; i++){
            if(v.equals(vg.getChildAt(i))){
                x = i;
                break;
            }
        }

        vg = (ViewGroup) vg.getParent();
        int y = 0;
        for(int i=0 ; i<vg.getChildCount() ; i++){
            if(((ViewGroup)v.getParent()).equals(vg.getChildAt(i))){
                y = i;
                break;
            }
        }

        //发送消息给观察者
        if(owner.onDayClickListener != null){
            // dates is indexed [row][column], so a tap on the third cell of the second row passes
            // (1, 2, dates[1][2]).
            owner.onDayClickListener.onDayClick(y,x,owner.dates[y][x]);
        }
    }
}
