/*
 * Defines the binary layout shared by all frames: a header of one kind byte followed by width and
 * height as little-endian shorts, then a payload whose layout depends on the kind.
 * DeserializeFromStream reads the header, uses the kind byte to build an IFrame or a PFrame, fills
 * in the size, and then hands the same stream to that subclass to read its payload.
 * SerializeToStream writes the same header and then calls the subclass writer, so both directions
 * keep one field order. I/O failures are rethrown as unchecked RuntimeException, so callers see no
 * checked exceptions.
 */
package com.zennotor.vcc.android.encoding.jpeg.common;

import com.zennotor.vcc.shared.transmission.LittleEndianBitConverter;
import com.zennotor.vcc.shared.transmission.TypeSize;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class Frame {

    /**
     * The byte value of each kind is what goes first on the wire, so changing it breaks
     * compatibility with streams written by the other side.
     */
    public enum FrameKinds {
        IFrame(0), PFrame(1);

        private byte value;

        FrameKinds(int value) {
            this.value = (byte)value;
        }

        public byte getValue() {
            return value;
        }

        /**
         * Any byte other than the two known values throws IllegalArgumentException, so
         * deserialization stops after the header and reads no payload.
         */
        public static FrameKinds fromByte(byte value) {
            if (value == PFrame.getValue()) {
                return PFrame;
            }
            if (value == IFrame.getValue()) {
                return IFrame;
            }
            throw new IllegalArgumentException("Unknown Frame kind: " + value);

        }
    }


    public FrameKinds FrameKind;
    public short Width;
    public short Height;

    public Frame(FrameKinds kind) {
        FrameKind = kind;
    }

    /**
     * Looks only at the first byte of a serialized frame, which is the kind byte; an empty array
     * throws ArrayIndexOutOfBoundsException.
     */
    public static boolean CheckIfIFrame(byte[] data) {
        return data[0] == FrameKinds.IFrame.getValue();
    }

    public static Frame DeserializeFromStream(InputStream stream) {

        int bytesToRead = TypeSize.BYTE.size + TypeSize.SHORT.size * 2; // Kind, Width, Height


        byte[] bytes;
        try {
            bytes = readBytes(stream, bytesToRead);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        Frame frame;

        // Width starts at offset 1, right after the kind byte, and height follows one short later.
        FrameKinds kind = FrameKinds.fromByte(bytes[0]);
        short width = LittleEndianBitConverter.toInt16(bytes, 1);
        short height = LittleEndianBitConverter.toInt16(bytes, 1 + TypeSize.SHORT.size);

        if (kind.equals(FrameKinds.IFrame)) {
            frame = new IFrame(FrameKinds.IFrame);
        } else if (kind.equals(FrameKinds.PFrame)) {
            frame = new PFrame(FrameKinds.PFrame);
        } else {
            throw new IllegalArgumentException("Unsupported frame kind {0}" + kind);
        }

        frame.Width = width;
        frame.Height = height;
        // The subclass reads its payload from where the header ended, so nothing may consume bytes
        // from the stream between these two reads.
        frame.DeserializeFromStreamSpecific(stream);

        return frame;
    }

    public abstract void DeserializeFromStreamSpecific(InputStream stream);

    public void SerializeToStream(OutputStream stream) {

        try {
            stream.write(FrameKind.getValue());
            // Width and Height are written as little-endian shorts, matching DeserializeFromStream
            stream.write(LittleEndianBitConverter.getBytes(Width));
            stream.write(LittleEndianBitConverter.getBytes(Height));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        // Called outside the try block because each subclass wraps its own I/O errors.
        SerializeToStreamFrameSpecific(stream);

    }

    public abstract void SerializeToStreamFrameSpecific(OutputStream stream);

    @Override
    public String toString() {
        return "Frame{" +
                "FrameKind=" + FrameKind +
                ", Width=" + Width +
                ", Height=" + Height +
                '}';
    }

    /**
     * Loops because InputStream.read may return fewer bytes than asked; for example, length 10000
     * uses an 8192-byte chunk and needs at least two reads (up to 8192, then 1808). Length 0 skips
     * the loop and returns an empty array, a negative length throws IOException, and end of stream
     * before length bytes throws EOFException.
     */
    protected static byte[] readBytes(InputStream stream, int length) throws IOException {
        if (length < 0) {
            throw new IOException("Invalid data length: " + length);
        }
        // Caps the working buffer so a large declared length does not allocate its full size
        // before any data arrives.
        int chunkSize = Math.min(length, 8192);
        ByteArrayOutputStream out = new ByteArrayOutputStream(chunkSize);
        byte[] chunk = new byte[chunkSize];
        int remaining = length;
        while (remaining > 0) {
            int read = stream.read(chunk, 0, Math.min(remaining, chunk.length));
            if (read < 0) {
                throw new EOFException("Unexpected end of stream");
            }
            out.write(chunk, 0, read);
            remaining -= read;
        }
        return out.toByteArray();
    }
}
