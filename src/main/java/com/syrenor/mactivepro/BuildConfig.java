package com.syrenor.mactivepro;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.syrenor.mactivepro";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "mactivepro";
  public static final int VERSION_CODE = 16000;
  public static final String VERSION_NAME = "1.6.0";
}
