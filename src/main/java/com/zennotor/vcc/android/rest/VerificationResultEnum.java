/*
 * Gives verification outcomes fixed integer codes. Gson reads and writes them as the
 * @SerializedName strings, and valueOf resolves ints through a lookup table built at class load.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum VerificationResultEnum {
  @SerializedName("0") NotRun(0),
  @SerializedName("1") Positive(1),
  @SerializedName("2") Negative(2),
  @SerializedName("3") Neutral(3),
  @SerializedName("4") Error(4),
  @SerializedName("5") Doubtful(5);

  private final int value;

  private VerificationResultEnum(int value) {
    this.value = value;
  }

  private static final SparseArrayCompat<VerificationResultEnum>
      map = new SparseArrayCompat<VerificationResultEnum>(values().length);

  static {
    // Static initializers run in textual order, so this loop must stay after the map declaration;
    // valueOf(6) and other unknown codes return null.
    for (VerificationResultEnum vre : VerificationResultEnum.values()) {
      map.put(vre.getValue(), vre);
    }
  }

  public static VerificationResultEnum valueOf(int vre) {
    return map.get(vre, null);
  }

  public int getValue() {
    return value;
  }
}
