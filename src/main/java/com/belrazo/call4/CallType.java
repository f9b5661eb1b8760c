/*
 * Enumerates the kinds of call, each tagged with an integer code, and converts a code back into
 * its constant.
 */
package com.belrazo.call4;

/**
 * Call four call types.
 *
 */
public enum CallType {
    /**
     * invalid call type
     */
    INVALID(0),
    /**
     * This call is UC.
     */
    UC(10),
    /**
     * This call is phone call.
     */
    PHONE(20);

    private int code;
    private CallType(int code) {
        this.code = code;
    }
    /**
     * Only 10 and 20 are recognized; 0 and every other value, such as 15, fall through to INVALID.
     */
    public static CallType fromCode(int code) {
        switch (code) {
            case 10:
                return UC;
            case 20:
                return PHONE;
        }
        return INVALID;
    }
}
