/*
 * Holds client data as an array of form field objects.
 */
package com.zennotor.vcc.android.rest;

import java.util.Arrays;

public class OnlineLegitimationClientDataMapped {

    private OlpFormObject[] Data;

    public OlpFormObject[] getData() {
        return Data;
    }

    public void setData(final OlpFormObject[] value) {
        Data = value;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("OnlineLegitimationClientDataMapped: [");
        // Arrays.toString prints each OlpFormObject through its own toString, giving
        // "[OlpFormObject: [...], ...]", and prints "null" for an unset array.
        sb.append("Data: ").append(Arrays.toString(Data)).append(']');
        return sb.toString();
    }
}
