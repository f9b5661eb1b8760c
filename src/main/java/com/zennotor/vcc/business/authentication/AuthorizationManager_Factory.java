/*
 * Supplies AuthorizationManager instances by holding three providers and resolving them on demand.
 * create() only wraps the constructor. get() pulls the client operation service, the authorization
 * events and the hold events from their providers and builds a new manager on every call, with no
 * caching of its own.
 */
package com.zennotor.vcc.business.authentication;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.zennotor.vcc.shared.communication.service.IClientOperationService;
import com.zennotor.vcc.shared.events.AuthorizationEventsProvider;
import com.zennotor.vcc.shared.events.InteractionHoldEventsProvider;

public final class AuthorizationManager_Factory implements Factory<AuthorizationManager> {
  private final Provider<IClientOperationService> clientOperationServiceProvider;

  private final Provider<AuthorizationEventsProvider> authorizationEventsProvider;

  private final Provider<InteractionHoldEventsProvider> interactionHoldEventsProvider;

  public AuthorizationManager_Factory(
      Provider<IClientOperationService> clientOperationServiceProvider,
      Provider<AuthorizationEventsProvider> authorizationEventsProvider,
      Provider<InteractionHoldEventsProvider> interactionHoldEventsProvider) {
    this.clientOperationServiceProvider = clientOperationServiceProvider;
    this.authorizationEventsProvider = authorizationEventsProvider;
    this.interactionHoldEventsProvider = interactionHoldEventsProvider;
  }

  public static AuthorizationManager_Factory create(
      Provider<IClientOperationService> clientOperationServiceProvider,
      Provider<AuthorizationEventsProvider> authorizationEventsProvider,
      Provider<InteractionHoldEventsProvider> interactionHoldEventsProvider) {
    return new AuthorizationManager_Factory(clientOperationServiceProvider, authorizationEventsProvider, interactionHoldEventsProvider);
  }

  @Override
  public AuthorizationManager get() {
    // Each call constructs a distinct AuthorizationManager, and any sharing of the three
    // dependencies comes only from what the providers return. An exception thrown inside a
    // provider propagates out of get() before the manager is built.
    return new AuthorizationManager(clientOperationServiceProvider.get(), authorizationEventsProvider.get(), interactionHoldEventsProvider.get());
  }
}
