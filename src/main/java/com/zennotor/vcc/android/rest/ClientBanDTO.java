/*
 * Holds one identifier string, null until set; ClientBanResultDTO extends it with a success flag.
 */
package com.zennotor.vcc.android.rest;

public class ClientBanDTO {
    private String Identifier;

    public String getIdentifier() {
        return Identifier;
    }

    public void setIdentifier(String identifier) {
        Identifier = identifier;
    }

    @Override
    public String toString() {
        return "ClientBanDTO: [Identifier: " + Identifier + "]";
    }
}
