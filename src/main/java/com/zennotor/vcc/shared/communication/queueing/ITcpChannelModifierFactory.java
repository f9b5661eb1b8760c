package com.zennotor.vcc.shared.communication.queueing;

import com.zennotor.vcc.shared.communication.queueing.ITcpChannelModifier;
import com.zennotor.vcc.shared.transmission.TransmissionContentTypes;

public interface ITcpChannelModifierFactory {
    ITcpChannelModifier create(TransmissionContentTypes contentType);
}
