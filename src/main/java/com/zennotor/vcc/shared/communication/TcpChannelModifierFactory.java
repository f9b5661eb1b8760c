/*
 * Injected singleton that makes a TcpChannelModifier for each content type. Every modifier it
 * creates gets the same configuration provider, event aggregator and adaptation configuration that
 * were given to its constructor. Only the content type differs from one modifier to the next.
 */
package com.zennotor.vcc.shared.communication;

import javax.inject.Inject;
import javax.inject.Singleton;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.communication.queueing.ITcpChannelModifier;
import com.zennotor.vcc.shared.communication.queueing.ITcpChannelModifierFactory;
import com.zennotor.vcc.shared.configuration.IAdaptationConfiguration;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.transmission.TransmissionContentTypes;

@Singleton
public class TcpChannelModifierFactory implements ITcpChannelModifierFactory {

    private IClientApplicationConfigurationProvider applicationConfigurationProvider;
    private IInteractionEventAggregator interactionEventAggregator;
    private IAdaptationConfiguration adaptationConfiguration;

    @Inject
    public TcpChannelModifierFactory(IClientApplicationConfigurationProvider applicationConfigurationProvider, IInteractionEventAggregator interactionEventAggregator, IAdaptationConfiguration adaptationConfiguration) {
        this.applicationConfigurationProvider = applicationConfigurationProvider;
        this.interactionEventAggregator = interactionEventAggregator;
        this.adaptationConfiguration = adaptationConfiguration;
    }

    @Override
    public ITcpChannelModifier create(TransmissionContentTypes contentType) {
        return new TcpChannelModifier(applicationConfigurationProvider, interactionEventAggregator, contentType, adaptationConfiguration);
    }
}
