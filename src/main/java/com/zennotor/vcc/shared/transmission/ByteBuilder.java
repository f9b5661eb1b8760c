package com.zennotor.vcc.shared.transmission;

/** Writes values one after another into a byte array of a known length (little-endian). */
public class ByteBuilder {
    private final byte[] bytes;
    private int position;

    public ByteBuilder(int length) {
        this.bytes = new byte[length];
    }

    public ByteBuilder Append(byte[] value) {
        position = ByteHelper.appendBytes(position, bytes, value);
        return this;
    }

    public ByteBuilder Append(short value) {
        return Append(LittleEndianBitConverter.getBytes(value));
    }

    public ByteBuilder Append(int value) {
        return Append(LittleEndianBitConverter.getBytes(value));
    }

    public ByteBuilder Append(long value) {
        return Append(LittleEndianBitConverter.getBytes(value));
    }

    public byte[] GetBytes() {
        return bytes;
    }
}
