package com.zennotor.vcc.shared.media.screen;

import com.zennotor.util.serializationstream.WritableStream;

public interface IScreenSharingContent {
    int serialize(WritableStream stream);
}
