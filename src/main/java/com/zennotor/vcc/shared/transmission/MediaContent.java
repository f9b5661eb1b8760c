/*
 * Wraps one media payload behind the base sequence/ticks header, tagged with a short
 * MediaContentTypes value. Outgoing content is built from a type and a ByteSerializable body, and
 * serializeContent writes that body after the tag. Incoming content is built from a stream:
 * fromAdditionalBytes reads the tag and keeps every remaining byte as contentBuffer without
 * decoding it.
 */
package com.zennotor.vcc.shared.transmission;

import timber.log.Timber;
import com.zennotor.util.serializationstream.ByteSerializable;
import com.zennotor.util.serializationstream.ReadableStream;
import com.zennotor.util.serializationstream.SerializationStream;
import com.zennotor.util.serializationstream.WritableStream;
import com.zennotor.vcc.shared.media.video.VideoFrame;

public class MediaContent extends TransmissionContentBase {
    private ByteSerializable contentToSerialize;
    private static final int additionalBytesLength;

    public MediaContentTypes type;
    public ReadableStream contentBuffer;

    static {
        additionalBytesLength = TypeSize.INT.size + TypeSize.BYTE.size * 2 + TransmissionContentBase.communicationIdStringLength * 2;

    }

    //keeps the rest of the content as a read stream after reading
    public MediaContent(ReadableStream input) {
        this.fromSerializationStream(input);
    }

    @Override
    public void fromAdditionalBytes(ReadableStream bb) {
        // The tag is read as a short, matching putShort in serializeContent. The slice takes the
        // rest of the input, so the payload is taken to run to its end.
        type = MediaContentTypes.fromByte(bb.getShort());
        contentBuffer = bb.slice();
    }


    @Override
    public byte[] getAdditionalBytes() {
        return null;
    }

    @Override
    public void serializeContent(WritableStream stream) {
        stream.putShort(type.value);
        // contentToSerialize is set only by the sending constructor, so this path needs an
        // instance built with it.
        contentToSerialize.serialize(stream);
    }

    private SerializationStream sendTempStream;

    @Override
    public String toString() {
        return "MediaContent{" +
                super.toString() +
                ", type:" + type
                ;
    }
    public VideoFrame toVideoFrame(){
        // On an instance read from a stream, contentToSerialize stays null and this returns null.
        // Otherwise the body must be a VideoFrame, or the cast throws ClassCastException.
        return (VideoFrame)contentToSerialize;
    }



    public MediaContent(MediaContentTypes type, int sequenceNo, long ticksSinceZeroHour, ByteSerializable contentToSerialize) {
        super(sequenceNo, ticksSinceZeroHour);
        this.type = type;
        this.contentToSerialize = contentToSerialize;
    }

    public enum MediaContentTypes {
        Control((short)0),
        Content((short)1),
        Callback((short)2);
        public short value;

        MediaContentTypes(short value) {
            this.value = value;
        }

        /**
         * Searches the three values in turn; an unknown tag is logged before
         * IllegalArgumentException is thrown.
         */
        public static MediaContentTypes fromByte(short value) {
            for (MediaContentTypes transmissionContentType : values()) {
                if (transmissionContentType.value == value)
                    return transmissionContentType;
            }
            Timber.e("Unknown Channel Context: %s", value);
            throw new IllegalArgumentException("Unknown Channel Context: " + value);
        }
    }
}
