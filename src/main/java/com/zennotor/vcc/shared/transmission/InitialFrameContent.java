/*
 * Builds and parses the opening frame of a channel: a protocol version, a channel context, a
 * content type and two fixed-width ASCII communication ids, all following the base sequence/ticks
 * header. Outgoing frames are made by the constructor or getReconnectFrame. They are written by
 * serializeContent through the base serialize, or by getAdditionalBytes through toBytes. Incoming
 * frames are filled field by field in fromAdditionalBytes, which reads in the same order those
 * methods write. The context comes from whether a party id is present, and isReconnectFrame later
 * uses that context to pick which id to inspect.
 */
package com.zennotor.vcc.shared.transmission;

import timber.log.Timber;
import com.zennotor.util.StringUtils;
import com.zennotor.util.serializationstream.ReadableStream;
import com.zennotor.util.serializationstream.WritableStream;

public class InitialFrameContent extends TransmissionContentBase {
    public static final int length; //length without prefix (sent by TransmissionContentBase.serialize())
    private static final int additionalBytesLength;//length without prefix and without base (sent by TransmissionContentBase.serialize())
    public static final int totalLength;//length with full header (sent by TransmissionContentBase.toBytes())

    private static String reconnectPrefix = "RECONNECT";

    public int version = 2;
    public ChannelContexts channelContext;
    public TransmissionContentTypes transmissionContentType;
    public String partyCommunicationId;
    public String sessionCommunicationId;

    static {
        // Counts an int, two bytes and two 40-character ids. With a 4-byte int that is 4 + 1 + 1 +
        // 80 = 86, and totalLength then adds the sequence/ticks header on top.
        length = TypeSize.getTotalSizeForElements(TypeSize.INT, TypeSize.BYTE, TypeSize.BYTE) + 2 * TransmissionContentBase.communicationIdStringLength;
        totalLength = length + TransmissionContentBase.baseHeaderLength;
        // Same sum as length, written out field by field. It sizes the array in
        // getAdditionalBytes, which must hold exactly these fields.
        additionalBytesLength = TypeSize.INT.size + TypeSize.BYTE.size * 2 + TransmissionContentBase.communicationIdStringLength * 2;
    }

    public InitialFrameContent(int sequenceNo, long ticksSinceZeroHour, TransmissionContentTypes transmissionContentType, String callCommunicationId, String sessionCommunicationId) {
        super(sequenceNo, ticksSinceZeroHour);

        // A null party id marks a session-wide channel; any non-null id, even an empty one,
        // selects Interaction.
        this.channelContext = callCommunicationId == null ? ChannelContexts.Session : ChannelContexts.Interaction;
        this.transmissionContentType = transmissionContentType;
        this.partyCommunicationId = callCommunicationId;
        this.sessionCommunicationId = sessionCommunicationId;
    }

    /**
     * Creates a reconnect frame. The reconnect marker takes the place of the party id when none is given
     * (the session id is then left empty), otherwise it takes the place of the session id.
     *
     * @param sessionCommunicationId not used
     */
    public static InitialFrameContent getReconnectFrame(int sequenceNo, long ticksSinceZeroHour, TransmissionContentTypes transmissionContentType, String callCommunicationId, String sessionCommunicationId) {
        if(callCommunicationId == null) {
            // Padding with '-' to communicationIdStringLength makes the marker fill the whole
            // fixed-width id field. That way it keeps its full width when written and can be
            // matched by prefix when read.
            callCommunicationId = StringUtils.padRight(reconnectPrefix, communicationIdStringLength, '-');
            sessionCommunicationId = null;
        } else {
            sessionCommunicationId = StringUtils.padRight(reconnectPrefix, communicationIdStringLength, '-');
        }

        InitialFrameContent result = new InitialFrameContent(sequenceNo, ticksSinceZeroHour, transmissionContentType, callCommunicationId, sessionCommunicationId);
        Timber.d("Getting reconnect frame:%s", result);
        return result;
    }

    @Override
    public void fromAdditionalBytes(ReadableStream input) {
        version = input.getInt();
        // The read order must mirror serializeContent. An unknown context or content-type byte
        // throws IllegalArgumentException from fromByte.
        channelContext = ChannelContexts.fromByte(input.getByte());
        transmissionContentType = TransmissionContentTypes.fromByte(input.getByte());

        partyCommunicationId = ByteHelper.bytesToAsciiString(input, communicationIdStringLength);
        sessionCommunicationId = ByteHelper.bytesToAsciiString(input, communicationIdStringLength);
    }

    @Override
    public byte[] getAdditionalBytes() {
        byte[] result = new byte[additionalBytesLength];
        int pos = 0;
        // The version is written little-endian. Null or empty ids become 40 zero bytes, so every
        // field keeps its fixed offset.
        pos = ByteHelper.appendBytes(pos, result, LittleEndianBitConverter.getBytes(version));
        pos = ByteHelper.appendBytes(pos, result, new byte[]{channelContext.getAsByte()});
        pos = ByteHelper.appendBytes(pos, result, new byte[]{transmissionContentType.getAsByte()});
        pos = ByteHelper.appendBytes(pos, result, StringUtils.isNullOrEmpty(partyCommunicationId) ? new byte[communicationIdStringLength] : ByteHelper.asciiStringToBytes(partyCommunicationId));
        pos = ByteHelper.appendBytes(pos, result, StringUtils.isNullOrEmpty(sessionCommunicationId) ? new byte[communicationIdStringLength] : ByteHelper.asciiStringToBytes(sessionCommunicationId));

        return result;
    }

    /**
     * The id to check follows channelContext: an Interaction frame uses its party id for the call,
     * so the marker is looked for in the session id; a reconnect frame built without a party id
     * has no session id and carries the marker in the party id.
     */
    public boolean isReconnectFrame() {
        if (channelContext == ChannelContexts.Interaction && sessionCommunicationId != null)
            return this.sessionCommunicationId.startsWith(reconnectPrefix);
        else
            return this.partyCommunicationId != null && this.partyCommunicationId.startsWith(reconnectPrefix);
    }

    @Override
    public void serializeContent(WritableStream stream) {
        stream.putInt(version);
        stream.putByte(channelContext.getAsByte());
        stream.putByte(transmissionContentType.getAsByte());
        // Exactly communicationIdStringLength bytes of each id are written. Unlike
        // getAdditionalBytes, only a null id is replaced by zeros; an empty id still goes through
        // asciiStringToBytes.
        stream.put(partyCommunicationId == null ? new byte[communicationIdStringLength] : ByteHelper.asciiStringToBytes(partyCommunicationId), 0, communicationIdStringLength);
        stream.put(sessionCommunicationId == null ? new byte[communicationIdStringLength] : ByteHelper.asciiStringToBytes(sessionCommunicationId), 0, communicationIdStringLength);
    }

    @Override
    public String toString() {
        return "InitialFrameContent{" +
                "version=" + version +
                ", channelContext=" + channelContext +
                ", TransmissionContentType=" + transmissionContentType +
                ", partyCommunicationId='" + partyCommunicationId + '\'' +
                ", sessionCommunicationId='" + sessionCommunicationId + '\'' +
                "} " + super.toString();
    }
}
