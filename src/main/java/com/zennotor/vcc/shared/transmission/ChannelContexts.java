/*
 * Enumerates the two channel contexts, Interaction (1) and Session (2), and converts each to and
 * from the single byte used on the wire. An unknown byte raises IllegalArgumentException.
 */
package com.zennotor.vcc.shared.transmission;

public enum ChannelContexts {
    Interaction(1),
    Session(2);

    public int value;

    ChannelContexts(int value) {
        this.value = value;
    }

    public static ChannelContexts fromByte(byte value) {
        for (ChannelContexts transmissionContentType : values()) {
            if (transmissionContentType.value == value)
                return transmissionContentType;
        }
        throw new IllegalArgumentException("Unknown ChannelContexts: " + value);
    }

    public byte getAsByte() {
        return (byte) this.value;
    }

    public int getValue() {
        return value;
    }
}
