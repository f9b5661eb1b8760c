/*
 * Lists the content kinds a channel can carry. Their wire codes 1, 10, 20 and 30 each fit in one
 * signed byte, so fromByte and getAsByte convert without loss.
 */
package com.zennotor.vcc.shared.transmission;

public enum TransmissionContentTypes {
    Audio(1),
    Video(10),
    Callback(20),
    Screen(30);

    public int value;

    TransmissionContentTypes(int value) {
        this.value = value;
    }

    public static TransmissionContentTypes fromByte(byte value) {
        for (TransmissionContentTypes transmissionContentType : values()) {
            if (transmissionContentType.value == value)
                return transmissionContentType;
        }
        throw new IllegalArgumentException("Unknow TransmissionContentTypes: " + value);
    }

    public byte getAsByte() {
        return (byte) this.value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns the content types to handle
     * @param handlesScreenSharingSeparately if true returns only Callback and Screen values, else all values
     * @return array of TransmissionContentTypes
     */
    public static TransmissionContentTypes[] values(Boolean handlesScreenSharingSeparately) {
        // The argument is unboxed here, so null throws NullPointerException. When it is true,
        // Audio and Video are left out of the returned set.
        if(handlesScreenSharingSeparately) {
            return new TransmissionContentTypes[] {Callback, Screen};
        }else{
            return new TransmissionContentTypes[] {Audio, Video, Callback, Screen};
        }
    }
}
