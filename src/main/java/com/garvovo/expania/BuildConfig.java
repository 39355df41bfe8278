package com.garvovo.expania;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.garvovo.expania";
  public static final String BUILD_TYPE = "release";
  public static final String SHA = "YOUR_SECRET_KEY_";
  public static final int VERSION_CODE = 6;
  public static final String VERSION_NAME = "1.0.6";
}
