/*
 * Dagger Factory that builds a TcpChannelModifierFactory. It stores one Provider for each
 * constructor dependency and asks each of them for a value only when get() is called. It does no
 * caching of its own, so every get() constructs a new instance with whatever the providers return
 * at that moment.
 */
package com.zennotor.vcc.shared.communication;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.configuration.IAdaptationConfiguration;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;

public final class TcpChannelModifierFactory_Factory implements Factory<TcpChannelModifierFactory> {
  private final Provider<IClientApplicationConfigurationProvider> applicationConfigurationProvider;

  private final Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;

  private final Provider<IAdaptationConfiguration> adaptationConfigurationProvider;

  public TcpChannelModifierFactory_Factory(
      Provider<IClientApplicationConfigurationProvider> applicationConfigurationProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<IAdaptationConfiguration> adaptationConfigurationProvider) {
    this.applicationConfigurationProvider = applicationConfigurationProvider;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
    this.adaptationConfigurationProvider = adaptationConfigurationProvider;
  }

  @Override
  public TcpChannelModifierFactory get() {
    return new TcpChannelModifierFactory(
        applicationConfigurationProvider.get(),
        interactionEventAggregatorProvider.get(),
        adaptationConfigurationProvider.get());
  }

  /**
   * Only stores the providers; none is invoked until get().
   */
  public static TcpChannelModifierFactory_Factory create(
      Provider<IClientApplicationConfigurationProvider> applicationConfigurationProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<IAdaptationConfiguration> adaptationConfigurationProvider) {
    return new TcpChannelModifierFactory_Factory(
        applicationConfigurationProvider,
        interactionEventAggregatorProvider,
        adaptationConfigurationProvider);
  }
}
