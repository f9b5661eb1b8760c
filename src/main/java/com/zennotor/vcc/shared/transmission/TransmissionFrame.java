package com.zennotor.vcc.shared.transmission;

import com.zennotor.util.serializationstream.ReadableStream;
import com.zennotor.util.serializationstream.SerializationStream;
import com.zennotor.util.serializationstream.WritableStream;

import java.nio.ByteBuffer;

/**
 * One frame on a media channel: an int header with the frame's whole length (header included),
 * then the content. TransmissionFramePicker cuts frames out of the received bytes by that length.
 */
public class TransmissionFrame {
    private final ReadableStream contentBuffer;

    private TransmissionFrame(ReadableStream contentBuffer) {
        this.contentBuffer = contentBuffer;
    }

    public static int getHeaderLength() {
        return TypeSize.INT.size;
    }

    /** A frame read from a slice that holds exactly one frame, header first. */
    public static TransmissionFrame fromSerializationStream(ReadableStream frame) {
        frame.skip(getHeaderLength());
        return new TransmissionFrame(frame.slice());
    }

    /** Writes the header of a frame of frameLength bytes into the space kept for it. */
    public static void serializeToStream(WritableStream header, int frameLength) {
        header.putInt(frameLength);
    }

    public static TransmissionFrame fromContent(byte[] content) {
        return new TransmissionFrame(SerializationStream.wrap(ByteBuffer.wrap(content)));
    }

    public ReadableStream getContentBuffer() {
        return contentBuffer;
    }

    public byte[] toBytes() {
        contentBuffer.mark();
        byte[] content = contentBuffer.getRemaining();
        contentBuffer.reset();
        return ByteHelper.linkByteArrays(LittleEndianBitConverter.getBytes(getHeaderLength() + content.length), content);
    }
}
