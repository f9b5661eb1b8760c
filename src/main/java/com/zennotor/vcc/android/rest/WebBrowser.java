/*
 * Codes browser kinds as the integers 0 to 6, with Unknown as 0. Gson maps the constants by their
 * @SerializedName strings, and valueOf(int) resolves codes through a table filled at class load.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum WebBrowser {
  @SerializedName("0") Unknown(0),
  @SerializedName("1") Chrome(1),
  @SerializedName("2") Firefox(2),
  @SerializedName("3") Opera(3),
  @SerializedName("4") Safari(4),
  @SerializedName("5") Edge(5),
  @SerializedName("6") IE(6);

  private static final SparseArrayCompat<WebBrowser>
      map = new SparseArrayCompat<WebBrowser>(values().length);

  static {
    for (WebBrowser wb : WebBrowser.values()) {
      map.put(wb.getValue(), wb);
    }
  }

  private final int value;

  private WebBrowser(int value) {
    this.value = value;
  }

  public static WebBrowser valueOf(int wb) {
    // A code outside 0 to 6 gives null, not Unknown.
    return map.get(wb, null);
  }

  public int getValue() {
    return value;
  }
}
