package com.zennotor.vcc.shared.transmission;

/** Reads little-endian values one after another from a byte array, from a start index. */
public class ByteDeserializer {
    private final byte[] bytes;
    private int index;

    public ByteDeserializer(byte[] bytes, int index) {
        this.bytes = bytes;
        this.index = index;
    }

    public void SkipBytes(int count) {
        index += count;
    }

    public short GetShort() {
        short value = LittleEndianBitConverter.toInt16(bytes, index);
        index += TypeSize.SHORT.size;
        return value;
    }

    public int GetInt() {
        int value = LittleEndianBitConverter.toInt32(bytes, index);
        index += TypeSize.INT.size;
        return value;
    }

    public long GetLong() {
        long value = LittleEndianBitConverter.toInt64(bytes, index);
        index += TypeSize.LONG.size;
        return value;
    }
}
