/*
 * Client platforms with explicit numbers that skip 5, serialized as those numbers in string form;
 * a table built at class load maps numbers back to constants.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum ClientPlatform {
    @SerializedName("0")
    PcSilverlight(0),
    @SerializedName("1")
    MobileAndroid(1),
    @SerializedName("2")
    MobileIos(2),
    @SerializedName("3")
    PcHtml(3),
    @SerializedName("4")
    WindowsPhone(4),
    @SerializedName("6")
    WebApi(6),
    @SerializedName("7")
    WhatsApp(7),
    @SerializedName("8")
    Pelvitor(8);

    private static SparseArrayCompat<ClientPlatform> map;
    private final int value;

    static {
        // Created inside the static block before the loop runs, because the constants exist by
        // then but this field is still null.
        map = new SparseArrayCompat<>(values().length);
        for (ClientPlatform item : values()) {
            map.put(item.getValue(), item);
        }
    }

    ClientPlatform(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    public static ClientPlatform valueOf(int value) {
        return map.get(value, null);
    }
}
