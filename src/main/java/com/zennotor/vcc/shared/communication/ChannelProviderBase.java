/*
 * Receives transmission frames through a frame picker and turns each unread frame into a
 * MediaContent handed to a listener, but only after startPublishing has been called. The three
 * prepare methods are pass-through hooks that subclasses can override to transform outgoing or
 * incoming bytes. publishMediaContent runs incoming frames through prepareReceivedData under a
 * lock. startPublishing sets the flag and immediately drains whatever frames arrived before.
 */
package com.zennotor.vcc.shared.communication;

import timber.log.Timber;
import com.zennotor.util.nio.MediaContentReadyListener;
import com.zennotor.util.serializationstream.ByteSerializable;
import com.zennotor.util.serializationstream.ReadableStream;
import com.zennotor.util.serializationstream.SerializationStream;
import com.zennotor.util.serializationstream.WritableStream;
import com.zennotor.util.threading.CriticalSection;
import com.zennotor.util.threading.SyncObject;
import com.zennotor.vcc.shared.transmission.ITransmissionFramePicker;
import com.zennotor.vcc.shared.transmission.MediaContent;
import com.zennotor.vcc.shared.transmission.TransmissionContentTypes;
import com.zennotor.vcc.shared.transmission.TransmissionFrame;
import com.zennotor.vcc.shared.transmission.TransmissionFramePicker;

/**
 * Basic implementation of channel provider.
 */
public abstract class ChannelProviderBase implements IChannelProvider {

    public final ITransmissionFramePicker transmissionFramePicker;
    private final TransmissionContentTypes contentType;
    public MediaContentReadyListener mediaContentReadyListener;
    /**
     * Stays false until startPublishing; while false, publishMediaContent returns without asking
     * the frame picker for frames.
     */
    public boolean publishingStarted;
    private SerializationStream mediaContentBuffer;
    private SyncObject mediaContentReadySyncObject;

    public ChannelProviderBase(TransmissionContentTypes contentType) {
        mediaContentReadySyncObject = new SyncObject("mediaContentReadySyncObject");
        this.contentType = contentType;
        transmissionFramePicker = new TransmissionFramePicker(""+contentType );
        mediaContentBuffer = SerializationStream.allocateDefault("MediaContentBuffer-" + contentType );
    }

    public void prepareDataBeforeSend(ReadableStream sourceData, WritableStream destinationData) {
        destinationData.put(sourceData);
    }

    public void prepareReceivedData(ReadableStream sourceData, WritableStream destinationData) {
        destinationData.put(sourceData);
    }

    public ByteSerializable prepareInitialFrameBytesBeforeSend(ByteSerializable bytes) {
        return bytes;
    }

    public void publishMediaContent() {
        CriticalSection cs = new CriticalSection(mediaContentReadySyncObject);

        try {
            cs.lock();
            if (!this.publishingStarted) {
                return;
            }

            for (TransmissionFrame frame : this.transmissionFramePicker.getUnreadFrames()) {
                this.prepareReceivedData(frame.getContentBuffer(), this.mediaContentBuffer);
                // The slice captures the bytes just written as a separate view. Skipping the
                // remaining bytes marks them consumed in the buffer before the MediaContent is
                // parsed from that view.
                ReadableStream notParsed = this.mediaContentBuffer.slice();
                this.mediaContentBuffer.skip(this.mediaContentBuffer.remaining());
                MediaContent mediaContent = new MediaContent(notParsed);
                // Without a listener the frame's content is built and then dropped.
                if (this.mediaContentReadyListener != null) {
                    this.mediaContentReadyListener.handleMediaContent(mediaContent);
                }

                // Cleared per frame so each MediaContent is parsed from one frame's bytes only.
                this.mediaContentBuffer.clear();
            }
        } catch (Exception e) {
            // An exception ends the loop for this call, and the lock is still released in finally.
            Timber.e(e, "publishMediaContent111 error");
        } finally {
            cs.unlock();
        }

    }

    @Override
    public void setMediaContentReadyListener(MediaContentReadyListener listener) {
        mediaContentReadyListener = listener;
    }

    @Override
    public void startPublishing() {
        Timber.i("Starting publishing on channel %s", contentType);
        publishingStarted = true;
        publishMediaContent();
    }
}
