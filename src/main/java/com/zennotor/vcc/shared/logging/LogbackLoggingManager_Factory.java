/*
 * Supplies LogbackLoggingManager instances from seven providers: an Android Context, the client
 * application configuration provider, the log service, connectivity, interaction config, the
 * interaction event aggregator and an Android Handler. The constructor and the static create
 * method only record the providers. get() resolves all seven in order and passes them straight to
 * the LogbackLoggingManager constructor. No instance is kept, so any single-instance behaviour
 * comes from the caller or the providers, not from this class.
 */
package com.zennotor.vcc.shared.logging;

import android.content.Context;
import android.os.Handler;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.zennotor.vcc.android.feature.connectivity.ConnectivityProvider;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.communication.service.ILogService;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;

public final class LogbackLoggingManager_Factory implements Factory<LogbackLoggingManager> {
  /**
   * The manager receives whichever Context this provider yields; the class does not choose between
   * application and other contexts.
   */
  private final Provider<Context> contextProvider;

  private final Provider<IClientApplicationConfigurationProvider>
      clientApplicationConfigurationProvider;

  private final Provider<ILogService> logServiceProvider;

  private final Provider<ConnectivityProvider> connectivityProvider;

  private final Provider<InteractionConfig> interactionConfigProvider;

  private final Provider<InteractionEventAggregator> interactionEventAggregatorProvider;

  /**
   * Supplies the Android Handler passed as the manager's final argument.
   */
  private final Provider<Handler> androidHandlerProvider;

  public LogbackLoggingManager_Factory(
      Provider<Context> contextProvider,
      Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider,
      Provider<ILogService> logServiceProvider,
      Provider<ConnectivityProvider> connectivityProvider,
      Provider<InteractionConfig> interactionConfigProvider,
      Provider<InteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<Handler> androidHandlerProvider) {
    this.contextProvider = contextProvider;
    this.clientApplicationConfigurationProvider = clientApplicationConfigurationProvider;
    this.logServiceProvider = logServiceProvider;
    this.connectivityProvider = connectivityProvider;
    this.interactionConfigProvider = interactionConfigProvider;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
    this.androidHandlerProvider = androidHandlerProvider;
  }

  @Override
  public LogbackLoggingManager get() {
    // Each call builds a fresh manager and resolves every provider again; the arguments must
    // follow the LogbackLoggingManager constructor order, which the compiler checks only by type.
    return new LogbackLoggingManager(
        contextProvider.get(),
        clientApplicationConfigurationProvider.get(),
        logServiceProvider.get(),
        connectivityProvider.get(),
        interactionConfigProvider.get(),
        interactionEventAggregatorProvider.get(),
        androidHandlerProvider.get());
  }

  /**
   * Equivalent to calling the constructor with the same seven providers.
   */
  public static LogbackLoggingManager_Factory create(
      Provider<Context> contextProvider,
      Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider,
      Provider<ILogService> logServiceProvider,
      Provider<ConnectivityProvider> connectivityProvider,
      Provider<InteractionConfig> interactionConfigProvider,
      Provider<InteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<Handler> androidHandlerProvider) {
    return new LogbackLoggingManager_Factory(
        contextProvider,
        clientApplicationConfigurationProvider,
        logServiceProvider,
        connectivityProvider,
        interactionConfigProvider,
        interactionEventAggregatorProvider,
        androidHandlerProvider);
  }
}
