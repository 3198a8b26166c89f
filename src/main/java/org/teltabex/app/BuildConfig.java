package org.teltabex.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "org.teltabex.app";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "home";
  public static final int VERSION_CODE = 688;
  public static final String VERSION_NAME = "5.5.0";
}
