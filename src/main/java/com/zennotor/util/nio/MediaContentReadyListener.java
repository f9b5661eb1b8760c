package com.zennotor.util.nio;

import com.zennotor.vcc.shared.transmission.MediaContent;

public interface MediaContentReadyListener {
    MediaContentReadyListener EMPTY = content -> { };

    void handleMediaContent(MediaContent content);
}
