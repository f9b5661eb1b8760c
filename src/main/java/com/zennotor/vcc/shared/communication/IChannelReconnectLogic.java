package com.zennotor.vcc.shared.communication;

import com.zennotor.vcc.shared.transmission.MediaContent;

public interface IChannelReconnectLogic {

    void aboutToSendContent(MediaContent content);

    void channelConnected();


    void handleChannelFailure();

    void handleReceiverReport(MediaContentReceiverReport report);

    void initialize(IReconnectChannel reconnectChannel);

    boolean isReadyToReceive();

    boolean isSendingAllowed();

    void receivedContent(MediaContent mediaContent);
}
