package com.zennotor.vcc.shared.communication;

import com.zennotor.util.nio.EmptyListener;
import com.zennotor.util.nio.MediaContentReadyListener;
import com.zennotor.vcc.shared.transmission.InitialFrameContent;
import com.zennotor.vcc.shared.transmission.MediaContent;

/**
 * The transport under one media channel (TCP, secure TCP, WebSocket or HTTP polling, see
 * ChannelProviderBase's subclasses): NioChannel connects it with the initial frame, sends through
 * it, hears its connected/failed handlers and closes it.
 */
public interface IChannelProvider {
    void setMediaContentReadyListener(MediaContentReadyListener listener);

    void startPublishing();

    void initializeProvider(InitialFrameContent initialFrameContent);

    void send(MediaContent mediaContent);

    void close();

    boolean supportsReconnecting();

    void setChannelProviderFailedHandler(EmptyListener handler);

    void setChannelProviderConnectedHandler(EmptyListener handler);
}
