package com.selsalio.user;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.selsalio.user";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "huawei";
  public static final int VERSION_CODE = 12;
  public static final String VERSION_NAME = "1.1.2";
  public static final String API_VERSION = "1.0.0";
  public static final String APPKEY = "YOUR_APPKEY";
  public static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";
  public static final String CHANNEL = "huawei";
  public static final String DIST_VERSION = "80";
  public static final String SERVER_URL = "https://restapi.getui.com/";
  public static final String UMENG_APPKEY = "YOUR_UMENG_APPKEY";
  public static final String UMENG_APPKEY_UVERIFY = "YOUR_UMENG_APPKEY_UVERIFY";
}
