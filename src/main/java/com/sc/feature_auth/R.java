package com.sc.feature_auth;

public final class R {
  private R() {}

  public static final class drawable {
    private drawable() {}

    public static final int checkmark = 0x7f08186e;

    public static final int x_failure = 0x7f08186f;
  }
}
