package com.cydenia.library;

public final class R {
  private R() {}

  public static final class attr {
    public static final int firstSideColor = 0x7f04021a;
    public static final int fourthSideColor = 0x7f04024c;
    public static final int secondSideColor = 0x7f04045d;
    public static final int thirdSideColor = 0x7f040528;

    private attr() {}
  }

  public static final class string {
    public static final int app_name = 0x7f12001d;

    private string() {}
  }

  public static final class styleable {
    public static final int CubeLoadingView_firstSideColor = 0;
    public static final int CubeLoadingView_fourthSideColor = 1;
    public static final int CubeLoadingView_secondSideColor = 2;
    public static final int CubeLoadingView_thirdSideColor = 3;
    public static final int[] CubeLoadingView = { 0x7f04021a, 0x7f04024c, 0x7f04045d, 0x7f040528 };

    private styleable() {}
  }
}
