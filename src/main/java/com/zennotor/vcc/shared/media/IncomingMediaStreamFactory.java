/*
 * Builds the handler of one incoming media stream (screen sharing, video or audio) over its
 * channel and player, and registers the caller's actions for stream start, stream end, state
 * change and insufficient bandwidth. Written from its caller, VccMediaServicesController.
 */
package com.zennotor.vcc.shared.media;

import com.zennotor.util.Action0;
import com.zennotor.util.Action1;
import com.zennotor.vcc.android.rest.StreamState;
import com.zennotor.vcc.shared.communication.IChannel;
import com.zennotor.vcc.shared.configuration.IMediaConfiguration;
import com.zennotor.vcc.shared.helpers.DataContractSerializer;

public final class IncomingMediaStreamFactory {

    private IncomingMediaStreamFactory() {
    }

    public static IncomingMediaStreamHandler createStreamHandler(IChannel channel,
                                                                 IStreamPlayer player,
                                                                 DataContractSerializer dataSerializer,
                                                                 IMediaConfiguration mediaConfiguration,
                                                                 Action0 onStreamRunning,
                                                                 Action0 onStreamStopped,
                                                                 Action1<StreamState> onStreamStateChanged,
                                                                 Action0 onInsufficientBandwidth) {
        IncomingMediaStreamHandler handler =
                new IncomingMediaStreamHandler(channel, player, dataSerializer, mediaConfiguration);
        handler.addStartOfStreamListener(onStreamRunning);
        handler.addEndOfStreamListener(onStreamStopped);
        handler.addStreamStateChangedListener(onStreamStateChanged);
        handler.addInsufficientBandwidthAvailableForStreamListener(onInsufficientBandwidth);
        return handler;
    }
}
