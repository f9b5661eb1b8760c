package com.zennotor.vcc.android.encoding.jpeg.common;

import com.zennotor.vcc.shared.transmission.LittleEndianBitConverter;
import com.zennotor.vcc.shared.transmission.TypeSize;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IFrame extends Frame {

    public short IFrameId;
    public int EncodedImageDataLength;
    public byte[] EncodedImageBuffer;


    public IFrame(FrameKinds kind) {
        super(kind);
    }


    @Override
    public void DeserializeFromStreamSpecific(InputStream stream) {

        byte[] bytes = new byte[TypeSize.SHORT.size + TypeSize.INT.size];
        try {
            bytes = readBytes(stream, bytes.length);
            int index = 0;

            IFrameId = LittleEndianBitConverter.toInt16(bytes, index);
            index += TypeSize.SHORT.size;

            EncodedImageDataLength = LittleEndianBitConverter.toInt32(bytes, index);
            index += TypeSize.INT.size;

            EncodedImageBuffer = readBytes(stream, EncodedImageDataLength);

        } catch (IOException e) {
            throw new RuntimeException("Unable to read data from stream", e);
        }

    }

    private static byte[] readBytes(InputStream stream, int length) throws IOException {
        if (length < 0) {
            throw new IOException("Invalid data length: " + length);
        }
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

    @Override
    public void SerializeToStreamFrameSpecific(OutputStream stream) {


        try {
            stream.write(LittleEndianBitConverter.getBytes(IFrameId));
            stream.write(LittleEndianBitConverter.getBytes(EncodedImageDataLength));
            stream.write(EncodedImageBuffer, 0, EncodedImageDataLength);
        } catch (IOException e) {
            throw new RuntimeException("Unable to write data to stream.", e);
        }
    }

    @Override
    public String toString() {
        return "IFrame{" +
                "IFrameId=" + IFrameId +
                ", EncodedImageDataLength=" + EncodedImageDataLength +
                "} " + super.toString();
    }
}
