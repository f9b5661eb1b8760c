package com.zennotor.vcc.shared.communication;

import com.zennotor.util.nio.DataListener;
import com.zennotor.util.nio.EmptyListener;
import com.zennotor.util.nio.MediaSampleListener;
import com.zennotor.util.serializationstream.ByteSerializable;
import com.zennotor.vcc.shared.transmission.MediaContent;
import com.zennotor.vcc.shared.transmission.TransmissionContentTypes;

/** One media, control or callback channel to the media server (NioChannel). */
public interface IChannel {
    void close();

    void abort();

    void send(MediaContent.MediaContentTypes type, ByteSerializable data);

    void send(MediaContent.MediaContentTypes type, ByteSerializable data, boolean useMetaType);

    void sendContent(MediaContent mediaContent);

    void init(String partyCommunicationId, String sessionCommunicationId);

    int getNextMetaSeqNo();

    void initializeMediaDataReadyHandler(DataListener controlReadyHandler, MediaSampleListener contentReadyHandler);

    void initializeCallbackDataReadyHandler(DataListener callbackDataReadyHandler);

    void startPublishing();

    void setMonitoringChannelConnected(EmptyListener monitoringChannelConnected);

    void setMonitoringChannelReconnectingFailedListener(EmptyListener callback);

    void setMonitoringChannelReconnectingListener(EmptyListener callback);

    void setMonitoringChannelClosedListener(EmptyListener callback);

    void setMonitoringChannelReconnectingFailedTooManyTimesListener(EmptyListener callback);

    void setChannelFactory(ChannelFactory channelFactory);

    void setChannelClosedListener(EmptyListener callback);

    boolean isEmptyChannel();

    TransmissionContentTypes getContentType();
}
