package com.sc.ui_utils;

public final class R {
  private R() { }
}
