/*
 * Dagger factory that builds a PelvitorUncaughtExceptionHandler from four injected providers:
 * context, cleanup manager, statistics aggregator and interaction event aggregator. The providers
 * are stored at construction and are only resolved when get is called.
 */
package com.zennotor.vcc.android.errorHandling;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.zennotor.vcc.android.ICleanupManager;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.statistics.IVccStatisticsAggregator;

public final class PelvitorUncaughtExceptionHandler_Factory implements Factory<PelvitorUncaughtExceptionHandler> {
  private final Provider<Context> contextProvider;

  private final Provider<ICleanupManager> iCleanupManagerProvider;

  private final Provider<IVccStatisticsAggregator> vccStatisticsAggregatorProvider;

  private final Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;

  public PelvitorUncaughtExceptionHandler_Factory(
      Provider<Context> contextProvider,
      Provider<ICleanupManager> iCleanupManagerProvider,
      Provider<IVccStatisticsAggregator> vccStatisticsAggregatorProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider) {
    this.contextProvider = contextProvider;
    this.iCleanupManagerProvider = iCleanupManagerProvider;
    this.vccStatisticsAggregatorProvider = vccStatisticsAggregatorProvider;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
  }

  /**
   * Static shortcut for the constructor; like it, it only keeps the providers without calling any
   * of them.
   */
  public static PelvitorUncaughtExceptionHandler_Factory create(Provider<Context> contextProvider,
      Provider<ICleanupManager> iCleanupManagerProvider,
      Provider<IVccStatisticsAggregator> vccStatisticsAggregatorProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider) {
    return new PelvitorUncaughtExceptionHandler_Factory(contextProvider,
        iCleanupManagerProvider, vccStatisticsAggregatorProvider, interactionEventAggregatorProvider);
  }

  /**
   * Each call builds a new handler and asks every provider for a value, in constructor argument
   * order, so whether dependencies are shared is decided by the providers, not here.
   */
  @Override
  public PelvitorUncaughtExceptionHandler get() {
    return new PelvitorUncaughtExceptionHandler(contextProvider.get(), iCleanupManagerProvider.get(), vccStatisticsAggregatorProvider.get(), interactionEventAggregatorProvider.get());
  }
}
