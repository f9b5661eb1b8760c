/*
 * The kind of client at the other end of a call (a call log's "peer_client_type"), declared nowhere
 * in the tree; written from its callers (Call.getPeerClientType, the PBX call screen's UC and
 * phone checks). The codes are CallType's (UC 10, phone 20), the numbering the app also uses for
 * its own "call_client_type" (10); any other code is INVALID.
 */
package com.belrazo.call4;

public enum PeerClientType {
    INVALID(0),
    UC(10),
    PHONE(20);

    private final int code;

    PeerClientType(int code) {
        this.code = code;
    }

    public static PeerClientType fromCode(int code) {
        switch (code) {
            case 10:
                return UC;
            case 20:
                return PHONE;
        }
        return INVALID;
    }
}
