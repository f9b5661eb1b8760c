/*
 * Dependency-injection factory for MediaStateProvider. It keeps one provider per constructor
 * argument, and on each get it takes a value from every provider and passes them in the
 * constructor's order.
 */
package com.zennotor.vcc.android.business;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.zennotor.vcc.android.components.connectivity.ConnectionInfo;
import com.zennotor.vcc.android.interaction.hold.HoldController;
import com.zennotor.vcc.shared.communication.service.IConfigurationService;
import com.zennotor.vcc.shared.events.ChannelsReconnectEventsProvider;
import com.zennotor.vcc.shared.interaction.IInteractionObject;

public final class MediaStateProvider_Factory implements Factory<MediaStateProvider> {
  private final Provider<IInteractionObject> interactionObjectProvider;

  private final Provider<IConfigurationService> configurationServiceProvider;

  private final Provider<VccMediaServicesController> vccMediaServicesControllerProvider;

  /**
   * Supplies the events provider itself. MediaStateProvider reads its reconnect-finished stream
   * only once, in its constructor.
   */
  private final Provider<ChannelsReconnectEventsProvider> channelsReconnectEventsProvider;

  private final Provider<ConnectionInfo> connectionInfoProvider;

  private final Provider<HoldController> holdControllerProvider;

  public MediaStateProvider_Factory(Provider<IInteractionObject> interactionObjectProvider,
      Provider<IConfigurationService> configurationServiceProvider,
      Provider<VccMediaServicesController> vccMediaServicesControllerProvider,
      Provider<ChannelsReconnectEventsProvider> channelsReconnectEventsProvider,
      Provider<ConnectionInfo> connectionInfoProvider,
      Provider<HoldController> holdControllerProvider) {
    this.interactionObjectProvider = interactionObjectProvider;
    this.configurationServiceProvider = configurationServiceProvider;
    this.vccMediaServicesControllerProvider = vccMediaServicesControllerProvider;
    this.channelsReconnectEventsProvider = channelsReconnectEventsProvider;
    this.connectionInfoProvider = connectionInfoProvider;
    this.holdControllerProvider = holdControllerProvider;
  }

  /**
   * Static entry point that does the same as the constructor and takes the providers in the same
   * order.
   */
  public static MediaStateProvider_Factory create(
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<IConfigurationService> configurationServiceProvider,
      Provider<VccMediaServicesController> vccMediaServicesControllerProvider,
      Provider<ChannelsReconnectEventsProvider> channelsReconnectEventsProvider,
      Provider<ConnectionInfo> connectionInfoProvider,
      Provider<HoldController> holdControllerProvider) {
    return new MediaStateProvider_Factory(interactionObjectProvider, configurationServiceProvider,
        vccMediaServicesControllerProvider, channelsReconnectEventsProvider, connectionInfoProvider,
        holdControllerProvider);
  }

  @Override
  public MediaStateProvider get() {
    // Builds a new MediaStateProvider on every call, since nothing is cached in this factory, so
    // any single-instance scoping must be applied by whoever holds it. The arguments must stay in
    // the order of the MediaStateProvider constructor.
    return new MediaStateProvider(interactionObjectProvider.get(), configurationServiceProvider.get(), vccMediaServicesControllerProvider.get(), channelsReconnectEventsProvider.get(), connectionInfoProvider.get(), holdControllerProvider.get());
  }
}
