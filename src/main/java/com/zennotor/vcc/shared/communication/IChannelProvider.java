package com.zennotor.vcc.shared.communication;

import com.zennotor.util.nio.MediaContentReadyListener;

public interface IChannelProvider {
    void setMediaContentReadyListener(MediaContentReadyListener listener);

    void startPublishing();
}
