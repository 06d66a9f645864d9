package com.renbedor.mydiary;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.MyDiary.SecretDiaryWithPasscode.Privatediarywithpasscode.free";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "2.0";
  public static final String FBANNER = "YOUR_FB_BANNER_PLACEMENT_ID";
  public static final String FFULL = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
}
