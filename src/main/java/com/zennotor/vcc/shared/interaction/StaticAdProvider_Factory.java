/*
 * Builds StaticAdProvider instances for dependency injection from four providers, one per
 * constructor argument. The factory stores the providers and resolves them only when get is
 * called, so each call pulls the dependencies at that moment and constructs the object from them.
 * create is a static shortcut that wraps the constructor.
 */
package com.zennotor.vcc.shared.interaction;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.communication.service.IClientOperationService;
import com.zennotor.vcc.shared.events.AuthenticationEventsProvider;

public final class StaticAdProvider_Factory implements Factory<StaticAdProvider> {
  /**
   * Providers are held unresolved; nothing is fetched from them until get runs.
   */
  private final Provider<AuthenticationEventsProvider> authenticationEventsProvider;

  private final Provider<IClientOperationService> clientOperationServiceProvider;

  private final Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider;

  private final Provider<ISessionObject> sessionObjectProvider;

  public StaticAdProvider_Factory(
      Provider<AuthenticationEventsProvider> authenticationEventsProvider,
      Provider<IClientOperationService> clientOperationServiceProvider,
      Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider,
      Provider<ISessionObject> sessionObjectProvider) {
    this.authenticationEventsProvider = authenticationEventsProvider;
    this.clientOperationServiceProvider = clientOperationServiceProvider;
    this.clientApplicationConfigurationProvider = clientApplicationConfigurationProvider;
    this.sessionObjectProvider = sessionObjectProvider;
  }

  /**
   * Resolves each provider in constructor-argument order and passes the results straight in. This
   * method caches nothing, so every call returns a new StaticAdProvider.
   */
  @Override
  public StaticAdProvider get() {
    return new StaticAdProvider(
        authenticationEventsProvider.get(),
        clientOperationServiceProvider.get(),
        clientApplicationConfigurationProvider.get(),
        sessionObjectProvider.get());
  }

  /**
   * Wraps the given providers in a new factory without resolving any of them.
   */
  public static StaticAdProvider_Factory create(
      Provider<AuthenticationEventsProvider> authenticationEventsProvider,
      Provider<IClientOperationService> clientOperationServiceProvider,
      Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider,
      Provider<ISessionObject> sessionObjectProvider) {
    return new StaticAdProvider_Factory(
        authenticationEventsProvider,
        clientOperationServiceProvider,
        clientApplicationConfigurationProvider,
        sessionObjectProvider);
  }
}
