package com.zennotor.util.serializationstream;

/** A window (array, offset, count) over a byte array, read in place. */
public final class ByteArrayView {
    private final byte[] array;
    private final int offset;
    private final int count;

    public ByteArrayView(byte[] array, int offset, int count) {
        this.array = array;
        this.offset = offset;
        this.count = count;
    }

    public byte[] getArray() {
        return array;
    }

    public int getOffset() {
        return offset;
    }

    public int getCount() {
        return count;
    }
}
