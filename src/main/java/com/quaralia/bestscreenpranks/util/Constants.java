/*
 * String keys for the last prank choices, which SharedPrefUtils stores in the default
 * SharedPreferences. Each key's value equals its constant name.
 */
package com.quaralia.bestscreenpranks.util;

/**
 * Preference keys of the prank settings dialog's last choices.
 */
public class Constants {
    public static final String LAST_SHOW_NOTIFICATION = "LAST_SHOW_NOTIFICATION";
    public static final String LAST_CLOSE_AFTER_VALUE = "LAST_CLOSE_AFTER_VALUE";
    public static final String LAST_CLOSE_AFTER_FORMAT = "LAST_CLOSE_AFTER_FORMAT";
    public static final String LAST_START_AFTER_VALUE = "LAST_START_AFTER_VALUE";
    public static final String LAST_START_AFTER_FORMAT = "LAST_START_AFTER_FORMAT";
    public static final String LAST_OPACITY = "LAST_OPACITY";
    /**
     * The tests expect 0 here for start now, 1 for a picked date and time and 2 for after unlock.
     */
    public static final String LAST_RADIO_ITEM_SAVED = "LAST_RADIO_ITEM_SAVED";
    public static final String TIMES_SHOWED_FORCE_DIALOG = "TIMES_SHOWED_FORCE_DIALOG";
}
