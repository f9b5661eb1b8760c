/*
 * Enumerates server availability states, each tied to a fixed int that getValue returns and that
 * SerializedName repeats as a string. When the class loads, every constant is passed with its int
 * to map.i, and valueOf(int) returns map.get(availability, null).
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum HttpTunnelingServerAvailability
{
   /**
    * Keep each SerializedName string equal to the constant's constructor int, and give any new
    * constant both.
    */
   @SerializedName("0")
   Available(0),

/**
*<summary>Server turned off</summary>
*/
   @SerializedName("1")
   TurnedOff(1),

/**
*<summary>Exceeded interaction limit of created.</summary>
*/
   @SerializedName("2")
   LimitExceeded(2),

/**
*<summary>Interaction type forbidden</summary>
*/
   @SerializedName("3")
   InteractionTypeForbidden(3)
;

   private final int value;
   HttpTunnelingServerAvailability(int value)
   {
      this.value = value;
   }

   public int getValue() { return value; }
    /**
     * The enum constants are built before static fields, so values() is usable here, and this
     * field is set before the static block below reads it.
     */
    private static SparseArrayCompat <HttpTunnelingServerAvailability> map = new SparseArrayCompat<>(values().length);
    static {
        for (HttpTunnelingServerAvailability availability : HttpTunnelingServerAvailability.values()) {
            map.put(availability.getValue(), availability);
        }
    }

    /**
     * Overloads the built-in valueOf(String), so passing an int picks this method and passing a
     * name picks the inherited one.
     */
    public static HttpTunnelingServerAvailability valueOf(int availability) {
        return map.get(availability, null);
    }
}
