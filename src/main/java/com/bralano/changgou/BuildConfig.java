package com.bralano.changgou;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.bralano.changgou";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "changgou";
  public static final int VERSION_CODE = 8;
  public static final String VERSION_NAME = "1.0.8";
  public static final boolean LOG_DEBUG = true;
}
