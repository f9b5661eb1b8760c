package com.zennotor.vcc.shared.transmission;

import android.util.Base64;

import com.zennotor.util.serializationstream.ReadableStream;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** Byte-array helpers of the media frames: copying, joining, ASCII text, Base64 and hex for logs. */
public final class ByteHelper {
    private ByteHelper() {
    }

    /** Copies source into target at position and returns the position after it. */
    public static int appendBytes(int position, byte[] target, byte[] source) {
        System.arraycopy(source, 0, target, position, source.length);
        return position + source.length;
    }

    public static void copy(byte[] source, int sourceIndex, byte[] target, int targetIndex, int length) {
        System.arraycopy(source, sourceIndex, target, targetIndex, length);
    }

    public static byte[] getChunkOfArray(byte[] source, int offset, int size) {
        return Arrays.copyOfRange(source, offset, Math.min(source.length, offset + size));
    }

    public static byte[] linkByteArrays(byte[] first, byte[] second) {
        byte[] result = new byte[first.length + second.length];
        appendBytes(appendBytes(0, result, first), result, second);
        return result;
    }

    public static boolean AreArraysEqual(byte[] first, byte[] second, int length) {
        if (first.length < length || second.length < length) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            if (first[i] != second[i]) {
                return false;
            }
        }
        return true;
    }

    public static byte[] asciiStringToBytes(String text) {
        return text.getBytes(StandardCharsets.US_ASCII);
    }

    /** Reads length bytes of the stream as ASCII text, dropping the zero padding. */
    public static String bytesToAsciiString(ReadableStream stream, int length) {
        String text = new String(stream.getArray(length), StandardCharsets.US_ASCII);
        int end = text.indexOf('\0');
        return end < 0 ? text : text.substring(0, end);
    }

    /** Reads the rest of the stream as ASCII text. */
    public static String bytesToAsciiString(ReadableStream stream) {
        return new String(stream.getRemaining(), StandardCharsets.US_ASCII);
    }

    public static String convertByteArrayToString(byte[] bytes, int offset, int count) {
        StringBuilder builder = new StringBuilder(count * 3);
        for (int i = offset; i < offset + count; i++) {
            builder.append(String.format("%02X ", bytes[i]));
        }
        return builder.toString().trim();
    }

    public static String encodeBase64ToString(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static byte[] decodeBase64toBytes(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
