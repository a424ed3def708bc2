package com.widget.list;

/**
 * An entry of a list that can be selected.
 */
public class Item {
}
