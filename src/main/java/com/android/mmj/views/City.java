/*
 * A plain bean with one String property that is read and set through its getter and setter;
 * Province keeps a list of these.
 */
package com.android.mmj.views;

/**
 * Holds one city name, which stays null until setName is called.
 */
public class City {
    private String name;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
