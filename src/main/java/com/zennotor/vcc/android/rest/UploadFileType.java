/*
 * Maps upload categories to fixed integer codes in both directions. Gson writes and reads each
 * constant as its @SerializedName string, for example CustomerFile as "4". valueOf(int) looks the
 * code up in a SparseArrayCompat that is filled once when the enum class initializes.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum UploadFileType {
  @SerializedName("0") ConsultantPredefined(0),
  @SerializedName("1") Cobrowsing(1),
  @SerializedName("2") OwnConsultantFile(2),
  @SerializedName("3") OnlineLegitimation(3),
  @SerializedName("4") CustomerFile(4),
  @SerializedName("5") CustomerFileAddedByConsultant(5),
  @SerializedName("6") ExternalFile(6);

  private static final SparseArrayCompat<UploadFileType>
      map = new SparseArrayCompat<UploadFileType>(values().length);

  static {
    for (UploadFileType uft : UploadFileType.values()) {
      map.put(uft.getValue(), uft);
    }
  }

  private final int value;

  private UploadFileType(int value) {
    this.value = value;
  }

  public static UploadFileType valueOf(int uft) {
    // Unknown codes such as valueOf(7) return null; the built-in valueOf(String), by contrast,
    // throws on an unknown name.
    return map.get(uft, null);
  }

  public int getValue() {
    return value;
  }
}
