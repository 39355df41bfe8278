package com.garvovo.expania.commons;

/**
 * Extra keys of the place picked in LocationPickerActivity: ADDRESS a String, LATITUDE and
 * LONGITUDE Strings going in (empty when none) and doubles coming back.
 */
public class MapUtility {

    // Maps key from native-lib, set before the picker is opened.
    public static String apiKey = "";

    public static final String ADDRESS = "address";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
}
