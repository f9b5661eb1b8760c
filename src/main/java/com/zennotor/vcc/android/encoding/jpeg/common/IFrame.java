/*
 * Reads and writes the payload of a key frame: a short frame id, an int byte count, and then that
 * many bytes of encoded image. The read and write methods use the same field order, which is the
 * order that Frame expects after its header.
 */
package com.zennotor.vcc.android.encoding.jpeg.common;

import com.zennotor.vcc.shared.transmission.LittleEndianBitConverter;
import com.zennotor.vcc.shared.transmission.TypeSize;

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

        try {
            // Reads the fixed part, the id and the length, in one call so both can be decoded from
            // a single array.
            byte[] bytes = readBytes(stream, TypeSize.SHORT.size + TypeSize.INT.size);
            int index = 0;

            IFrameId = LittleEndianBitConverter.toInt16(bytes, index);
            index += TypeSize.SHORT.size;

            EncodedImageDataLength = LittleEndianBitConverter.toInt32(bytes, index);
            index += TypeSize.INT.size;

            // The length comes from the stream, so a negative value makes readBytes throw, which
            // is wrapped here, and zero yields an empty buffer.
            EncodedImageBuffer = readBytes(stream, EncodedImageDataLength);

        } catch (IOException e) {
            throw new RuntimeException("Unable to read data from stream", e);
        }

    }

    @Override
    public void SerializeToStreamFrameSpecific(OutputStream stream) {


        try {
            stream.write(LittleEndianBitConverter.getBytes(IFrameId));
            stream.write(LittleEndianBitConverter.getBytes(EncodedImageDataLength));
            // Writes only the first EncodedImageDataLength bytes, so the buffer may be larger than
            // the declared length but not smaller.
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
