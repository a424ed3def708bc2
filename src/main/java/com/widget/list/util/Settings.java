/*
 * Holds an empty nested Config type; neither class has members.
 */
package com.widget.list.util;

/**
 * Settings of a list's selection.
 */
public class Settings {

    public static class Config {
    }
}
