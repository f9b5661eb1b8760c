/*
 * Holds one received media sample, made of a tick timestamp, a payload stream and a content type,
 * as passed from the channel to the player or monitor.
 */
package com.zennotor.vcc.shared.media;

import com.zennotor.util.serializationstream.ReadableStream;
import com.zennotor.vcc.shared.transmission.TransmissionContentTypes;

public class MediaSample {
    private long ticksSinceZeroHour;
    private ReadableStream dataBuffer;
    private TransmissionContentTypes transmissionContentTypes;

    public MediaSample(long ticksSinceZeroHour, ReadableStream dataBuffer, TransmissionContentTypes transmissionContentTypes)
    {
        this.ticksSinceZeroHour = ticksSinceZeroHour;
        this.dataBuffer = dataBuffer;
        this.transmissionContentTypes = transmissionContentTypes;
    }

    /**
     * Hands out a slice of the stored buffer on every call rather than the field itself.
     */
    public ReadableStream getData() {
        return dataBuffer.slice();
    }

    public long getTicksSinceZeroHour() {
        return ticksSinceZeroHour;
    }

    public TransmissionContentTypes getTransmissionContentTypes() {
        return transmissionContentTypes;
    }

    /**
     * Includes only the tick count, not the payload or the content type.
     */
    @Override
    public String toString() {
        return "MediaSample{" +
                "TicksSinceZeroHour=" + ticksSinceZeroHour +
                "" + '}';
    }
}
