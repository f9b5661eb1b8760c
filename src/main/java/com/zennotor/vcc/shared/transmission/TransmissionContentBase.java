/*
 * Holds the header shared by every transmission content, an int sequence number and a long tick
 * count, and drives its encoding. serialize writes the header and then calls serializeContent;
 * fromSerializationStream reads the header and then calls fromAdditionalBytes. Subclasses
 * therefore handle only their own fields, and must keep their read and write orders matching.
 * toBytes offers a second, array-based encoding built from getAdditionalBytes.
 */
package com.zennotor.vcc.shared.transmission;

import com.zennotor.util.serializationstream.ByteSerializable;
import com.zennotor.util.serializationstream.ReadableStream;
import com.zennotor.util.serializationstream.WritableStream;

public abstract class TransmissionContentBase implements ByteSerializable {
    public static final int baseHeaderLength; //length of sequenceNo and ticksSinceZeroHour
    /**
     * Fixed width, in characters and bytes, of every communication id field in subclasses.
     */
    public static final int communicationIdStringLength = 40;

    static {
        // With a 4-byte int and an 8-byte long this comes to 12.
        baseHeaderLength = TypeSize.getTotalSizeForElements(TypeSize.INT, TypeSize.LONG);
    }

    public int sequenceNo;
    public long ticksSinceZeroHour;

    public TransmissionContentBase() {
    }

    /**
     * Reads the base header and then the derived class specific data from the stream.
     */
    public void fromSerializationStream(ReadableStream bb) {
        sequenceNo = bb.getInt();
        ticksSinceZeroHour = bb.getLong();

        fromAdditionalBytes(bb);
    }

    @Override
    public int serialize(WritableStream stream) {
        int start = stream.getWritePosition();
        stream.putInt(sequenceNo);
        stream.putLong(ticksSinceZeroHour);

        serializeContent(stream);

        // Returns the number of bytes written since start, header included.
        return stream.getCountFromMarkedPosition(start);
    }

    /**
     * Used to read derived class specific data from a stream
     */
    public abstract void fromAdditionalBytes(ReadableStream bb);

    /**
     * Used to get derived class specific data
     */
    public abstract byte[] getAdditionalBytes();

    public abstract void serializeContent(WritableStream stream);

    public byte[] toBytes() {
        byte[] additional = getAdditionalBytes(); //MediaContent.getAdditionalBytes() == null
        // The header is little-endian, and the subclass bytes follow it directly with no
        // separator.
        byte[] result = new byte[baseHeaderLength + additional.length];

        int pos = ByteHelper.appendBytes(0, result, LittleEndianBitConverter.getBytes(sequenceNo));
        pos = ByteHelper.appendBytes(pos, result, LittleEndianBitConverter.getBytes(ticksSinceZeroHour));
        ByteHelper.appendBytes(pos, result, additional);

        return result;
    }

    @Override
    public String toString() {
        return "TransmissionContentBase{" +
                "sequenceNo=" + sequenceNo +
                ", ticksSinceZeroHour=" + ticksSinceZeroHour +
                '}';
    }

    public TransmissionContentBase(int sequenceNo, long ticksSinceZeroHour) {
        this.sequenceNo = sequenceNo;
        this.ticksSinceZeroHour = ticksSinceZeroHour;
    }

}
