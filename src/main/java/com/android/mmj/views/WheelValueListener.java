/*
 * Callback for wheel value changes, offered in int and float forms.
 */
package com.android.mmj.views;

//监听器，传递数据，当数值发生改变时激发
//有两个主要数据类型-int和float
interface WheelValueListener {
    void onValueChanged(int value);

    void onValueChanged(float value);
}
