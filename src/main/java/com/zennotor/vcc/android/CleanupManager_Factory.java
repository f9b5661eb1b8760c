/*
 * Generated Dagger factory that builds CleanupManager by pulling one value from each of five
 * providers and passing them to the @Inject constructor. It does no caching: each get() creates a
 * new CleanupManager, so the single-instance rule of @Singleton must come from how the component
 * wraps this factory.
 */
package com.zennotor.vcc.android;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.zennotor.util.nio.NioClientProvider;
import com.zennotor.vcc.android.business.VccMediaServicesController;
import com.zennotor.vcc.shared.communication.ICallbackEventsProvider;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.statistics.IVccStatisticsAggregator;

public final class CleanupManager_Factory implements Factory<CleanupManager> {
  private final Provider<NioClientProvider> nioClientProvider;

  private final Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;

  private final Provider<IVccStatisticsAggregator> vccStatisticsAggregatorProvider;

  private final Provider<VccMediaServicesController> mediaServicesControllerProvider;

  private final Provider<ICallbackEventsProvider> interactionCallbackEventsProvider;

  /**
   * Keeps the providers rather than their values, so every get() sees whatever each provider
   * yields at that moment.
   */
  public CleanupManager_Factory(
      Provider<NioClientProvider> nioClientProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<IVccStatisticsAggregator> vccStatisticsAggregatorProvider,
      Provider<VccMediaServicesController> mediaServicesControllerProvider,
      Provider<ICallbackEventsProvider> interactionCallbackEventsProvider) {
    this.nioClientProvider = nioClientProvider;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
    this.vccStatisticsAggregatorProvider = vccStatisticsAggregatorProvider;
    this.mediaServicesControllerProvider = mediaServicesControllerProvider;
    this.interactionCallbackEventsProvider = interactionCallbackEventsProvider;
  }

  @Override
  public CleanupManager get() {
    // The argument order must match the constructor's parameter order. All five providers are
    // resolved right here, so a provider that throws aborts construction.
    return new CleanupManager(nioClientProvider.get(), interactionEventAggregatorProvider.get(), vccStatisticsAggregatorProvider.get(), mediaServicesControllerProvider.get(), interactionCallbackEventsProvider.get());
  }

  /**
   * Static entry point for the component that only stores the providers; nothing is resolved until
   * get() is called.
   */
  public static CleanupManager_Factory create(
      Provider<NioClientProvider> nioClientProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<IVccStatisticsAggregator> vccStatisticsAggregatorProvider,
      Provider<VccMediaServicesController> mediaServicesControllerProvider,
      Provider<ICallbackEventsProvider> interactionCallbackEventsProvider) {
    return new CleanupManager_Factory(nioClientProvider, interactionEventAggregatorProvider, vccStatisticsAggregatorProvider, mediaServicesControllerProvider, interactionCallbackEventsProvider);
  }
}
