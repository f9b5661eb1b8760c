/*
 * Lists the known card kinds plus UNKNOWN, each carrying a display string that toString returns.
 */
package com.telletro.card;

public enum CardType {
    HKID2003("HKID2003"),
    HKID2018("HKID2018"),
    UNKNOWN("UNKNOWN"),
    ;

    public final String name;

    CardType(String name) {
        this.name = name;
    }

    /**
     * Returns 8 for every constant, including UNKNOWN.
     */
    public int numberLength() {
        return 8;
    }

    @Override
    public String toString() {
        return name;
    }
}
