/*
 * Sends audio stream control messages over the audio channel. Each method asks the control factory
 * for a freshly built frame and sends it with the Control content type, so control frames travel
 * on the same channel as the audio they describe.
 */
package com.zennotor.vcc.shared.media.audio;

import timber.log.Timber;
import com.zennotor.vcc.android.rest.StreamState;
import com.zennotor.vcc.shared.communication.IChannel;
import com.zennotor.vcc.shared.helpers.DataContractSerializer;
import com.zennotor.vcc.shared.transmission.MediaContent;

public class AudioStreamControlHelper {
    private final IChannel audioChannel;
    private final IAudioStreamControlFactory audioStreamControlFactory;
    private final DataContractSerializer dataContractSerializer;

    public AudioStreamControlHelper(IChannel audioChannel, IAudioStreamControlFactory audioStreamControlFactory, DataContractSerializer dataContractSerializer) {
        this.audioChannel = audioChannel;
        this.audioStreamControlFactory = audioStreamControlFactory;
        this.dataContractSerializer = dataContractSerializer;
    }

    public void sendEndOfStream() {
        Timber.d("Sending end of stream for audio channel");
        audioChannel.send(MediaContent.MediaContentTypes.Control, audioStreamControlFactory.getEndOfStreamFrame());
    }

    public void sendStartOfStream() {
        Timber.d("Sending start of stream for audio channel");
        audioChannel.send(MediaContent.MediaContentTypes.Control, audioStreamControlFactory.getStartOfStreamFrame());
    }

    public void sendStreamStateChange(StreamState state) {
        // The state is concatenated into the message before logging, so the string is built even
        // when debug logging is off.
        Timber.d("Sending stream state change (" + state + ") for audio channel");
        audioChannel.send(MediaContent.MediaContentTypes.Control, audioStreamControlFactory.getStreamStateChangeFrame(state));
    }
}
