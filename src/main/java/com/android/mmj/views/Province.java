/*
 * A bean pairing a title with a list of City objects. Both fields stay null until their setters
 * run, and getCities returns the stored list itself, so changes made through it change this
 * object.
 */
package com.android.mmj.views;

import java.util.ArrayList;

public class Province {
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<City> getCities() {
        return cities;
    }

    public void setCities(ArrayList<City> cities) {
        this.cities = cities;
    }

    private String title;
    private ArrayList<City> cities;
}
