package com.zennotor.util.serializationstream;

/**
 * A stream over a region reserved in another stream (putPlaceHolder): it writes into the same
 * buffer, between the limits the reserving stream gives it.
 */
public class SerializationStreamPart extends SerializationStream {
    public SerializationStreamPart(SerializationStream parent) {
        super();
        this.internalBuffer = parent.getInternalBuffer();
    }
}
