/*
 * Creates ClientChannelFactory objects for the injection framework. It keeps eleven providers, one
 * for each constructor dependency of ClientChannelFactory, and resolves all of them only when
 * get() is called. create() is a static shortcut for the constructor with the same argument order.
 * No instance is cached here, so any singleton behaviour has to come from whoever wraps or calls
 * this factory.
 */
package com.zennotor.vcc.business.communication;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.zennotor.util.nio.NioClientProvider;
import com.zennotor.util.threading.ISafeThreadFactory;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.android.webrtc.WebRtcController;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.communication.KawasakiWebSocketFactory;
import com.zennotor.vcc.shared.communication.queueing.ITcpChannelModifierFactory;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.ISessionObject;
import com.zennotor.vcc.shared.interaction.ITimeProvider;
import com.zennotor.vcc.shared.statistics.IVccStatisticsAggregator;

public final class ClientChannelFactory_Factory implements Factory<ClientChannelFactory> {
  private final Provider<IInteractionObject> interactionObjectProvider;

  private final Provider<InteractionConfig> interactionConfigProvider;

  /**
   * Despite its name, this field holds a Provider of ITimeProvider rather than the time provider
   * itself, and get() unwraps it.
   */
  private final Provider<ITimeProvider> timeProvider;

  private final Provider<ISessionObject> sessionObjectProvider;

  /**
   * This is likewise a provider of the configuration provider. ClientChannelFactory receives the
   * resolved configuration object, which it both stores and passes to its superclass.
   */
  private final Provider<IClientApplicationConfigurationProvider> applicationConfigurationProvider;

  private final Provider<NioClientProvider> nioClientProvider;

  private final Provider<IVccStatisticsAggregator> vccStatisticsAggregatorProvider;

  private final Provider<ITcpChannelModifierFactory> channelModifierFactoryProvider;

  private final Provider<ISafeThreadFactory> threadFactoryProvider;

  private final Provider<WebRtcController> webRtcControllerProvider;

  private final Provider<KawasakiWebSocketFactory> kawasakiWebSocketFactoryProvider;

  /**
   * Providers are stored without null checks, so a missing one surfaces as an exception from get()
   * rather than here.
   */
  public ClientChannelFactory_Factory(Provider<IInteractionObject> interactionObjectProvider,
      Provider<InteractionConfig> interactionConfigProvider,
      Provider<ITimeProvider> timeProvider,
      Provider<ISessionObject> sessionObjectProvider,
      Provider<IClientApplicationConfigurationProvider> applicationConfigurationProvider,
      Provider<NioClientProvider> nioClientProvider,
      Provider<IVccStatisticsAggregator> vccStatisticsAggregatorProvider,
      Provider<ITcpChannelModifierFactory> channelModifierFactoryProvider,
      Provider<ISafeThreadFactory> threadFactoryProvider,
      Provider<WebRtcController> webRtcControllerProvider,
      Provider<KawasakiWebSocketFactory> kawasakiWebSocketFactoryProvider) {
    this.interactionObjectProvider = interactionObjectProvider;
    this.interactionConfigProvider = interactionConfigProvider;
    this.timeProvider = timeProvider;
    this.sessionObjectProvider = sessionObjectProvider;
    this.applicationConfigurationProvider = applicationConfigurationProvider;
    this.nioClientProvider = nioClientProvider;
    this.vccStatisticsAggregatorProvider = vccStatisticsAggregatorProvider;
    this.channelModifierFactoryProvider = channelModifierFactoryProvider;
    this.threadFactoryProvider = threadFactoryProvider;
    this.webRtcControllerProvider = webRtcControllerProvider;
    this.kawasakiWebSocketFactoryProvider = kawasakiWebSocketFactoryProvider;
  }

  /**
   * Arguments are forwarded unchanged, in the same order the constructor takes them.
   */
  public static ClientChannelFactory_Factory create(
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<InteractionConfig> interactionConfigProvider,
      Provider<ITimeProvider> timeProvider,
      Provider<ISessionObject> sessionObjectProvider,
      Provider<IClientApplicationConfigurationProvider> applicationConfigurationProvider,
      Provider<NioClientProvider> nioClientProvider,
      Provider<IVccStatisticsAggregator> vccStatisticsAggregatorProvider,
      Provider<ITcpChannelModifierFactory> channelModifierFactoryProvider,
      Provider<ISafeThreadFactory> threadFactoryProvider,
      Provider<WebRtcController> webRtcControllerProvider,
      Provider<KawasakiWebSocketFactory> kawasakiWebSocketFactoryProvider) {
    return new ClientChannelFactory_Factory(interactionObjectProvider, interactionConfigProvider, timeProvider, sessionObjectProvider, applicationConfigurationProvider, nioClientProvider, vccStatisticsAggregatorProvider, channelModifierFactoryProvider, threadFactoryProvider, webRtcControllerProvider, kawasakiWebSocketFactoryProvider);
  }

  @Override
  public ClientChannelFactory get() {
    // Providers are resolved in the order of the ClientChannelFactory constructor parameters:
    // interaction object, interaction config, time provider, session object, configuration
    // provider, NIO client, statistics aggregator, TCP channel modifier factory, thread factory,
    // WebRTC controller, websocket factory. Every call builds a new ClientChannelFactory with its
    // own new ChannelProvidersAggregator, so providers registered through one instance are not
    // visible through another.
    return new ClientChannelFactory(interactionObjectProvider.get(), interactionConfigProvider.get(), timeProvider.get(), sessionObjectProvider.get(), applicationConfigurationProvider.get(), nioClientProvider.get(), vccStatisticsAggregatorProvider.get(), channelModifierFactoryProvider.get(), threadFactoryProvider.get(), webRtcControllerProvider.get(), kawasakiWebSocketFactoryProvider.get());
  }
}
