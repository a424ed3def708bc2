/*
 * Contract for a number view that animates toward a target value, then reports the end.
 */
package com.android.mmj.views;

public interface AnimatedCounter {
   CountingTextView setValue(float n);

   CountingTextView setValue(int n);

   CountingTextView setDuration(long ms);

   void start();

   void setOnEnd(CountingTextView.OnCountEndListener listener);


}
