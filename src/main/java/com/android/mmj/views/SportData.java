package com.android.mmj.views;

import java.util.ArrayList;

public class SportData {
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<SportItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<SportItem> items) {
        this.items = items;
    }

    private String title;
    private ArrayList<SportItem> items;
}
