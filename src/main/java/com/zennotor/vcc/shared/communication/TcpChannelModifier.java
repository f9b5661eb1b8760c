package com.zennotor.vcc.shared.communication;

import com.zennotor.util.nio.SocketAsyncArgs;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.communication.queueing.IChannelQueueingPolicy;
import com.zennotor.vcc.shared.communication.queueing.ITcpChannelModifier;
import com.zennotor.vcc.shared.configuration.IAdaptationConfiguration;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.transmission.MediaContent;
import com.zennotor.vcc.shared.transmission.TransmissionContentTypes;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * The TCP channel settings of one content type. No setting of the tree names another queueing
 * policy or a change of the connect request, so content is kept in the order it was queued, the
 * newest is sent next, and the connect request goes as built.
 */
public class TcpChannelModifier implements ITcpChannelModifier {
    private final IClientApplicationConfigurationProvider applicationConfigurationProvider;
    private final IInteractionEventAggregator interactionEventAggregator;
    private final TransmissionContentTypes contentType;
    private final IAdaptationConfiguration adaptationConfiguration;

    public TcpChannelModifier(IClientApplicationConfigurationProvider applicationConfigurationProvider, IInteractionEventAggregator interactionEventAggregator, TransmissionContentTypes contentType, IAdaptationConfiguration adaptationConfiguration) {
        this.applicationConfigurationProvider = applicationConfigurationProvider;
        this.interactionEventAggregator = interactionEventAggregator;
        this.contentType = contentType;
        this.adaptationConfiguration = adaptationConfiguration;
    }

    @Override
    public IChannelQueueingPolicy createQueueingPolicy() {
        return new IChannelQueueingPolicy() {
            private final LinkedList<MediaContent> queue = new LinkedList<>();

            @Override
            public void addToQueue(MediaContent content) {
                queue.add(content);
            }

            @Override
            public MediaContent getLast() {
                return queue.peekLast();
            }

            @Override
            public void remove(int sequenceNo) {
                for (Iterator<MediaContent> it = queue.iterator(); it.hasNext(); ) {
                    if (it.next().sequenceNo == sequenceNo) {
                        it.remove();
                    }
                }
            }
        };
    }

    @Override
    public void modifyConnectEventArgs(SocketAsyncArgs args) {
    }
}
