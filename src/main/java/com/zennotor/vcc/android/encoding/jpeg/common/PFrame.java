/*
 * Reads and writes the payload of a delta frame: the id of the referenced key frame, a short count
 * of changed blocks, one short sequence number for each changed block, an int byte count, and then
 * that many bytes of encoded diff data. Writing mirrors reading field for field, including
 * skipping the diff bytes when the count is not positive, so the stream stays aligned for the
 * frame that follows. On read, the diff buffer is only assigned when the count is positive.
 */
package com.zennotor.vcc.android.encoding.jpeg.common;

import com.zennotor.vcc.android.logging.TraceLog;
import com.zennotor.vcc.shared.transmission.LittleEndianBitConverter;
import com.zennotor.vcc.shared.transmission.TypeSize;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PFrame extends Frame {

    public short IFrameReferenceId;
    public int EncodedDiffImageDataLength;
    public byte[] EncodedDiffImageBuffer;
    public short[] ChangedBlocksSequentialNumbers;

    public PFrame(FrameKinds kind) {
        super(kind);
    }

    @Override
    public void DeserializeFromStreamSpecific(InputStream stream) {

        // This array is used only for its length; readBytes then replaces it.
        byte[] headerBytes = new byte[TypeSize.SHORT.size + TypeSize.SHORT.size];

        try {
            headerBytes = readBytes(stream, headerBytes.length);
            int index = 0;

            IFrameReferenceId = LittleEndianBitConverter.toInt16(headerBytes, index);
            index += TypeSize.SHORT.size;

            // A negative count makes readBytes throw before the array is allocated, and the error
            // is rethrown wrapped.
            short numberOfDiffBlocks = LittleEndianBitConverter.toInt16(headerBytes, index);
            // All sequence numbers are read in one call of count * short size bytes; for example,
            // a count of 3 means the values sit at offsets 0, 2 and 4.
            byte[] diffBlocksBytes = readBytes(stream, TypeSize.SHORT.size * numberOfDiffBlocks);

            ChangedBlocksSequentialNumbers = new short[numberOfDiffBlocks];
            int diffIndex = 0;
            for (int i = 0; i < numberOfDiffBlocks; i++) {
                ChangedBlocksSequentialNumbers[i] = LittleEndianBitConverter.toInt16(diffBlocksBytes, diffIndex);
                diffIndex += TypeSize.SHORT.size;
            }


            byte[] size = readBytes(stream, TypeSize.INT.size);
            EncodedDiffImageDataLength = LittleEndianBitConverter.toInt32(size, 0);
            TraceLog.trace("PFrame: EncodedDiffImageDataLength: {}", Integer.valueOf(EncodedDiffImageDataLength));


            // For a count of zero or less, no bytes are read and EncodedDiffImageBuffer keeps its
            // previous value, which is null on a newly built frame.
            if (EncodedDiffImageDataLength > 0) {
                EncodedDiffImageBuffer = readBytes(stream, EncodedDiffImageDataLength);
            }

        } catch (IOException e) {
            throw new RuntimeException("Unable to read data from stream", e);
        }
    }

    @Override
    public void SerializeToStreamFrameSpecific(OutputStream stream) {
        try {
            stream.write(LittleEndianBitConverter.getBytes(IFrameReferenceId));
            // The count is written as a short and must match the number of entries written by the
            // loop below.
            stream.write(LittleEndianBitConverter.getBytes((short)ChangedBlocksSequentialNumbers.length));

            for (short num : ChangedBlocksSequentialNumbers) {
                stream.write(LittleEndianBitConverter.getBytes(num));
            }

            stream.write(LittleEndianBitConverter.getBytes(EncodedDiffImageDataLength));

            // Uses the same condition as the reader, so a frame whose count is not positive needs
            // no buffer.
            if (EncodedDiffImageDataLength > 0) {
                stream.write(EncodedDiffImageBuffer, 0, EncodedDiffImageDataLength);
            }

        } catch (IOException e) {
            throw new RuntimeException("Unable to write data to stream.", e);
        }
    }

    @Override
    public String toString() {
        // The arrays appear in their default Object.toString form, not as their contents.
        return "PFrame{" +
                "IFrameReferenceId=" + IFrameReferenceId +
                ", EncodedDiffImageDataLength=" + EncodedDiffImageDataLength +
                ", EncodedDiffImageBuffer=" + EncodedDiffImageBuffer +
                ", ChangedBlocksSequentialNumbers=" + ChangedBlocksSequentialNumbers +
                "} " + super.toString();
    }
}
