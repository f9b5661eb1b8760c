/*
 * Wraps one control message DTO as a frame and converts it to and from bytes: a single type byte,
 * then the message serialized to a string and written as ASCII. A static table ties each
 * MessageTypes value to its DTO class. The outgoing constructor searches the table by the
 * message's class to pick the type byte. The incoming constructor looks up the class by the type
 * byte, so the serializer knows what to build. serialize uses the serializer passed to the
 * outgoing constructor, since the stream constructor keeps none.
 */
package com.zennotor.vcc.shared.media.controlframes;

import com.zennotor.util.serializationstream.ByteSerializable;
import com.zennotor.util.serializationstream.ReadableStream;
import com.zennotor.util.serializationstream.WritableStream;
import com.zennotor.vcc.android.logging.TraceLog;
import com.zennotor.vcc.android.rest.BaseDTOControlFrame;
import com.zennotor.vcc.android.rest.EncodingParamsChangedDTO;
import com.zennotor.vcc.android.rest.EndOfStreamDTO;
import com.zennotor.vcc.android.rest.InsufficientBandwidthAvailableDTO;
import com.zennotor.vcc.android.rest.StartOfStreamDTO;
import com.zennotor.vcc.android.rest.StreamStateChangedDTO;
import com.zennotor.vcc.shared.helpers.DataContractSerializer;
import com.zennotor.vcc.shared.transmission.ByteHelper;

import java.util.HashMap;
import java.util.Map;

public class ControlFrame implements ByteSerializable {
    /**
     * Each DTO class appears once, so the unordered HashMap iteration in the outgoing constructor
     * finds at most one match, whatever the order.
     */
    private static final Map<MessageTypes, Class<? extends BaseDTOControlFrame>> messageTypesMap = new HashMap<MessageTypes, Class<? extends BaseDTOControlFrame>>();
    static {
        messageTypesMap.put(MessageTypes.StartOfStream, StartOfStreamDTO.class);
        messageTypesMap.put(MessageTypes.EndOfStream, EndOfStreamDTO.class);
        messageTypesMap.put(MessageTypes.StreamStateChanged, StreamStateChangedDTO.class);
        messageTypesMap.put(MessageTypes.EncodingParamsChanged, EncodingParamsChangedDTO.class);
        messageTypesMap.put(MessageTypes.InsufficientBandwidthAvailable, InsufficientBandwidthAvailableDTO.class);
    }
    private DataContractSerializer dataSerializer;

    public MessageTypes type;
    private BaseDTOControlFrame message;

    public ControlFrame(BaseDTOControlFrame message, DataContractSerializer dataContractSerializer) {
        this.dataSerializer = dataContractSerializer;
        for ( Map.Entry<MessageTypes, Class<? extends BaseDTOControlFrame>> entry : messageTypesMap.entrySet()) {
            // Matching uses exact class equality, so an instance of a subclass of a listed DTO
            // matches no entry and leaves type unset.
            if (message.getClass().equals(entry.getValue()))
            {
                type = entry.getKey();
                break;
            }
        }
        this.message = message;
    }

    public ControlFrame(ReadableStream stream, DataContractSerializer dataContractSerializer)
    {
        // The type byte comes first and must be read before the payload. An unknown byte throws
        // IllegalArgumentException from fromByte before any payload is read.
        type = MessageTypes.fromByte(stream.getByte());
        // The class looked up from the type byte tells the serializer which DTO to build from the
        // ASCII text that follows.
        message = dataContractSerializer.deserialize(ByteHelper.bytesToAsciiString(stream), messageTypesMap.get(type));
    }

    @SuppressWarnings("unchecked")
    public <T extends BaseDTOControlFrame> T GetMessage(Class<T> type){
        return (T) message;
    }

    @Override
    public int serialize(WritableStream stream) {
        String xmlString = dataSerializer.serialize(message);
        TraceLog.trace("ControlFrame XML as string: %s", xmlString);
        byte[] countedBytes = ByteHelper.asciiStringToBytes(xmlString);
        stream.putByte(type.value);
        stream.put(countedBytes, 0, countedBytes.length);
        // The count includes the leading type byte: a 40-byte string reports 41.
        return countedBytes.length + 1;
    }

    @Override
    public String toString() {
        return "ControlFrame{" +
                "type=" + type +
                ", message=" + message +
                '}';
    }

    public enum MessageTypes
    {
        StartOfStream(0),
        EncodingParamsChanged(1),
        StreamStateChanged(2),
        EndOfStream(3),
        InsufficientBandwidthAvailable(4);

        public byte value;

        MessageTypes(int value){
            this.value = (byte) value;
        }

        /**
         * Linear scan over the constants. For example, byte 2 returns StreamStateChanged, and any
         * byte outside 0 to 4 throws.
         */
        public static MessageTypes fromByte(byte type) {
            for (MessageTypes target : MessageTypes.values()) {
                if (target.value == type) {
                    return target;
                }
            }
            throw new IllegalArgumentException("No type for byte: " + type);
        }
    }

}
