package com.zennotor.vcc.shared.communication;

import com.zennotor.vcc.shared.transmission.MediaContent;
import com.zennotor.vcc.shared.transmission.TransmissionContentTypes;

/** The side of a channel that ChannelReconnectLogic drives. */
public interface IReconnectChannel {
    void abort();

    void reconnect();

    void notifyAbortByTooManyReconnects();

    int getNextMetaSeqNo();

    void sendContent(MediaContent mediaContent);

    TransmissionContentTypes getContentType();
}
