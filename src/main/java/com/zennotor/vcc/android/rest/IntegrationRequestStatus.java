/*
 * Enumerates the states of an integration request. Each constant is bound to an int from getValue,
 * and its SerializedName string repeats that number. A static block passes every constant with its
 * int to map.i once the constants exist, and valueOf(int) returns map.get(integrationRequestStatus,
 * null).
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum IntegrationRequestStatus
{

/**
*<summary>Wysłany.</summary>
*/
   @SerializedName("0")
   Sent(0),

/**
*<summary>Przetwarzany pomyślnie.</summary>
*/
   @SerializedName("1")
   Positive(1),

/**
*<summary>Wysłany negatywnie.</summary>
*/
   @SerializedName("2")
   Negative(2),

/**
*<summary>Błąd.</summary>
*/
   @SerializedName("3")
   Error(3),

/**
*<summary>Anulowany.</summary>
*/
   @SerializedName("4")
   Canceled(4),

/**
*<summary>Do ponownego wykonania.</summary>
*/
   @SerializedName("5")
   Retry(5),

   /**
    * Expired and the four Terms constants have no summary, and they continue the numbering with 6
    * through 10.
    */
   @SerializedName("6")
   Expired(6),

   @SerializedName("7")
   TermsAECBAccept(7),

   @SerializedName("8")
   TermsAECBReject(8),

   @SerializedName("9")
   TermsApplicationAccept(9),

   @SerializedName("10")
   TermsApplicationReject(10),

/**
*<summary>Błąd w powiadomieniu wysyłania na zewnątrz</summary>
*/
   @SerializedName("11")
   ExternalNotificationError(11)
;

   /**
    * Set once per constant by the constructor; the values run from 0 to 11 with no gaps or
    * repeats, so each int belongs to exactly one constant.
    */
   private final int value;
   IntegrationRequestStatus(int value)
   {
      this.value = value;
   }

   public int getValue() { return value; }
    private static SparseArrayCompat <IntegrationRequestStatus> map = new SparseArrayCompat<>(values().length);
    static {
        for (IntegrationRequestStatus status : IntegrationRequestStatus.values()) {
            map.put(status.getValue(), status);
        }
    }

    /**
     * An int overload alongside the built-in valueOf(String), which matches by constant name
     * instead.
     */
    public static IntegrationRequestStatus valueOf(int integrationRequestStatus) {
        return map.get(integrationRequestStatus, null);
    }
}
