package com.zennotor.vcc.android;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.zennotor.vcc.android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "demoNewProd";
  public static final int VERSION_CODE = 6;
  public static final String VERSION_NAME = "1.0.18792";
  public static final String DEFAULT_MAJOR_NUMBER = "5";
  public static final String DEFAULT_MINOR_NUMBER = "8";
  public static final String DEFAULT_BRANCH_NAME = "androidstudio";
  public static final String DEFAULT_BUILD_NUMBER = "9999";
  public static final String DEFAULT_VCS_NUMBER = "1903291056";
  public static final String FLAVOR_deployment = "demoNew";
  public static final String FLAVOR_environment = "prod";
  public static final String BRANCH_NAME = "develop";
  public static final String VCS_NUMBER = "2004221551";
  public static final String MAJOR_NUMBER = "5";
  public static final String MINOR_NUMBER = "8";
  public static final String BUILD_NUMBER = "7330";
  public static final int MIN_SDK_VERSION = 19;
  public static final boolean BZWBK_FEATERES_ENABLED_MANUALLY = Boolean.parseBoolean("false");
  public static final boolean ENABLE_CONTINUOUS_CHAT_MANUALLY = Boolean.parseBoolean("false");
  public static final boolean ENABLE_NO_WAITING_CHAT_MANUALLY = Boolean.parseBoolean("false");
  public static final boolean WEBRTC_DISABLED_MANUALLY = Boolean.parseBoolean("false");
}
