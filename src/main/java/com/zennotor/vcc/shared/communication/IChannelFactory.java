package com.zennotor.vcc.shared.communication;

import com.zennotor.vcc.shared.transmission.TransmissionContentTypes;

public interface IChannelFactory {
    IChannel createChannel(TransmissionContentTypes contentType);

    void initializeInteractionChannel(IChannel interactionChannel, IInteractionChannelsMonitoring monitoring);
}
