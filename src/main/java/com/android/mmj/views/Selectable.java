/*
 * Reports whether an item can be selected and whether it can be checked.
 */
package com.android.mmj.views;

public interface Selectable {
   
   boolean isSelectable();
   
   boolean isCheckable();
}
