package com.zennotor.vcc.shared.transmission;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** Primitive values to and from little-endian bytes, the byte order of the media frames. */
public final class LittleEndianBitConverter {
    private LittleEndianBitConverter() {
    }

    public static byte[] getBytes(short value) {
        return ByteBuffer.allocate(TypeSize.SHORT.size).order(ByteOrder.LITTLE_ENDIAN).putShort(value).array();
    }

    public static byte[] getBytes(int value) {
        return ByteBuffer.allocate(TypeSize.INT.size).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array();
    }

    public static byte[] getBytes(long value) {
        return ByteBuffer.allocate(TypeSize.LONG.size).order(ByteOrder.LITTLE_ENDIAN).putLong(value).array();
    }

    public static short toInt16(byte[] bytes, int index) {
        return ByteBuffer.wrap(bytes, index, TypeSize.SHORT.size).order(ByteOrder.LITTLE_ENDIAN).getShort();
    }

    public static int toInt32(byte[] bytes, int index) {
        return ByteBuffer.wrap(bytes, index, TypeSize.INT.size).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }

    public static long toInt64(byte[] bytes, int index) {
        return ByteBuffer.wrap(bytes, index, TypeSize.LONG.size).order(ByteOrder.LITTLE_ENDIAN).getLong();
    }
}
