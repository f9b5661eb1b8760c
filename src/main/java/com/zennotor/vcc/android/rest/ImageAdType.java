/*
 * Lists two image ad types, FullScreen as 0 and Horizontal as 1. Each has its int from getValue
 * and the same digit as its SerializedName string.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum ImageAdType
{
   @SerializedName("0")
   FullScreen(0),

   @SerializedName("1")
   Horizontal(1)
;

   private final int value;
   ImageAdType(int value)
   {
      this.value = value;
   }

   public int getValue() { return value; }
       /**
        * Filled once by the static block below, which passes each constant's int and the constant
        * itself to map.i.
        */
       private static SparseArrayCompat <ImageAdType> map = new SparseArrayCompat<>(values().length);
       static {
           for (ImageAdType imageAdType : ImageAdType.values()) {
               map.put(imageAdType.getValue(), imageAdType);
           }
       }

       /**
        * Takes an int, so it overloads the built-in valueOf(String) rather than replacing it.
        */
       public static ImageAdType valueOf(int imageAdType) {
           return map.get(imageAdType, null);
       }
}
