package com.android.mmj.views;

import java.util.ArrayList;

public class Province {
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<City> getItems() {
        return items;
    }

    public void setItems(ArrayList<City> items) {
        this.items = items;
    }

    private String title;
    private ArrayList<City> items;
}
