package com.zennotor.vcc.shared.communication;

import com.zennotor.vcc.shared.transmission.TransmissionContentTypes;

import java.util.EnumMap;
import java.util.Map;

/**
 * The HTTP polling channel of each content type (ClientChannelFactory registers them as it creates
 * them), so that what a polling engine receives reaches the frame picker of its channel. The last
 * registered channel of a type is the one that receives.
 */
public class ChannelProvidersAggregator {
    private static final Map<TransmissionContentTypes, HttpChannelProvider> channelProviders = new EnumMap<>(TransmissionContentTypes.class);

    public void setChannelProvider(TransmissionContentTypes contentType, HttpChannelProvider channelProvider) {
        synchronized (channelProviders) {
            channelProviders.put(contentType, channelProvider);
        }
    }

    public static void routeToFramePicker(TransmissionContentTypes contentType, byte[] receivedPackets) {
        HttpChannelProvider channelProvider;
        synchronized (channelProviders) {
            channelProvider = channelProviders.get(contentType);
        }
        if (channelProvider != null) {
            channelProvider.routeChunkToPicker(receivedPackets);
        }
    }
}
