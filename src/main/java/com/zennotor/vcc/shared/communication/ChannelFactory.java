/*
 * Creates the communication channels and TCP channel providers for an interaction, using the media
 * server address that a subclass supplies through getServerInfo. The constructor starts the shared
 * NIO client and prepares one placeholder channel with no content type. createChannel hands out
 * that placeholder for audio and video when WebRTC is available, and a fresh NioChannel otherwise.
 * initializeInteractionChannel registers a channel with monitoring and binds it to the party id,
 * session id and this factory.
 */
package com.zennotor.vcc.shared.communication;

import timber.log.Timber;
import com.zennotor.util.nio.NioClientProvider;
import com.zennotor.vcc.android.webrtc.WebRtcController;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.communication.queueing.ITcpChannelModifier;
import com.zennotor.vcc.shared.communication.queueing.ITcpChannelModifierFactory;
import com.zennotor.vcc.shared.highavailability.MediaServerInfo;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.ISessionObject;
import com.zennotor.vcc.shared.interaction.ITimeProvider;
import com.zennotor.vcc.shared.security.EncryptionHandler;
import com.zennotor.vcc.shared.security.IEncryptionHandler;
import com.zennotor.vcc.shared.statistics.IVccStatisticsAggregator;
import com.zennotor.vcc.shared.transmission.TransmissionContentTypes;

import java.io.IOException;

public abstract class ChannelFactory implements IChannelFactory{
    private ITimeProvider timeProvider;
    public IInteractionObject interactionObject;
    public ISessionObject sessionObject;
    private final NioClientProvider nioClientProvider;
    private final IVccStatisticsAggregator vccStatisticsAggregator;
    private ITcpChannelModifierFactory channelModifierFactory;
    private IClientApplicationConfigurationProvider clientApplicationConfigurationProvider;
    private IChannel emptyChannel;
    /**
     * Assigned from outside after construction; it must be set before createChannel runs, which
     * dereferences it without a check.
     */
    public WebRtcController webRtcController;

    public ChannelFactory(IInteractionObject interactionObject, ITimeProvider timeProvider, ISessionObject sessionObject,NioClientProvider nioClientProvider, IVccStatisticsAggregator vccStatisticsAggregator, ITcpChannelModifierFactory channelModifierFactory, IClientApplicationConfigurationProvider clientApplicationConfigurationProvider){
        this.interactionObject = interactionObject;
        this.timeProvider = timeProvider;
        this.sessionObject = sessionObject;
        this.nioClientProvider = nioClientProvider;
        this.vccStatisticsAggregator = vccStatisticsAggregator;
        this.channelModifierFactory = channelModifierFactory;
        this.clientApplicationConfigurationProvider = clientApplicationConfigurationProvider;
        // Shared by every audio or video request while WebRTC is available, so those callers
        // receive the same instance rather than separate channels.
        emptyChannel = new NioChannel(timeProvider,vccStatisticsAggregator, new ChannelReconnectLogic(timeProvider,clientApplicationConfigurationProvider),null);
        // Started here so the client exists before any provider asks nioClientProvider for it.
        nioClientProvider.startNioClient();
    }

    private void initializeChannel(IChannel channel) {
        Timber.d("initializeChannel partyId:%s, partyCommunicationId:%s", interactionObject.getPartyId(),interactionObject.getPartyCommunicationId());
        //channel set base parms  partyId i sessionId
        channel.init(interactionObject.getPartyId(), sessionObject.getSessionId());

        //connect channel with ChannelFactory
        channel.setChannelFactory(this);
    }

    public IChannelProvider create(TransmissionContentTypes contentType) {
        MediaServerInfo mediaServerInfo = getServerInfo(false);
        Timber.i("TCP channel address: %s, port: %s", mediaServerInfo.serverName, mediaServerInfo.mediaPort);
        // Each provider gets its own encryption handler built from the interaction's encryption
        // initialization info, and create always requests the secure provider.
        IEncryptionHandler encryptionHandler = new EncryptionHandler(interactionObject.getEncryptionIntializationInfo(), false);
        return createChanelProvider(encryptionHandler, true, mediaServerInfo, contentType,channelModifierFactory.create(contentType));
    }

    public IChannelProvider createChanelProvider(IEncryptionHandler encryptionHandler, boolean secure, MediaServerInfo mediaServerInfo, TransmissionContentTypes contentType, ITcpChannelModifier channelModifier) {
        ChannelProviderBase channelProviderBase;
            try {
                // secure chooses between SecureTcpChannelProvider, which receives
                // encryptionHandler, and NioTcpChannelProvider, which does not. Both get the
                // channel modifier passed in.
                if (secure)
                    channelProviderBase = new SecureTcpChannelProvider(nioClientProvider.getNioClient(),  mediaServerInfo.serverName, mediaServerInfo.mediaPort, encryptionHandler,  contentType, channelModifier);
                else
                    channelProviderBase = new NioTcpChannelProvider(nioClientProvider.getNioClient(),  mediaServerInfo.serverName, mediaServerInfo.mediaPort, contentType, channelModifier);
            } catch (IOException e) {
                // An IOException while building the provider is rethrown unchecked, so callers of
                // create see a RuntimeException carrying the original cause.
                throw new RuntimeException("Error while creating channel provider", e);
            }
        return channelProviderBase;
    }

    public abstract MediaServerInfo getServerInfo(boolean refresh);

    @Override
    public IChannel createChannel(TransmissionContentTypes contentType) {
        if(webRtcController.isWebRtcAvailable()) {
            if (contentType.equals(TransmissionContentTypes.Audio))
                return emptyChannel;
            if (contentType.equals(TransmissionContentTypes.Video))
                return emptyChannel;
        }
        return new NioChannel(timeProvider,vccStatisticsAggregator, new ChannelReconnectLogic(timeProvider,clientApplicationConfigurationProvider),contentType);
    }

    @Override
    public void initializeInteractionChannel(IChannel interactionChannel, IInteractionChannelsMonitoring monitoring) {
        // Channels reporting isEmptyChannel are skipped entirely: they get no monitoring and no
        // init call.
        if (interactionChannel.isEmptyChannel())
            return;
        Timber.i("Initializing interaction channel for %s", interactionChannel.getContentType());
        monitoring.monitorChannel(interactionChannel, interactionChannel.getContentType());
        // Monitoring is attached before init, so the channel is watched from the moment it is
        // bound to the party and session.
        initializeChannel(interactionChannel);
    }
}
