/*
 * Builds AuthenticationManager instances for the injection framework from five providers captured
 * at construction. The static create method and the public constructor are two equivalent ways to
 * capture them. Nothing is resolved until get() runs, and each get() call asks every provider
 * again and constructs a fresh manager. Whether the dependencies are shared therefore depends
 * entirely on the providers passed in.
 */
package com.zennotor.vcc.business.authentication;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.zennotor.vcc.shared.communication.service.IClientOperationService;
import com.zennotor.vcc.shared.events.AuthenticationEventsProvider;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.events.InteractionHoldEventsProvider;
import com.zennotor.vcc.shared.interaction.IInteractionObject;

public final class AuthenticationManager_Factory implements Factory<AuthenticationManager> {
  private final Provider<IClientOperationService> clientOperationServiceProvider;

  private final Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;

  private final Provider<AuthenticationEventsProvider> authenticationEventsProvider;

  private final Provider<InteractionHoldEventsProvider> interactionHoldEventsProvider;

  private final Provider<IInteractionObject> interactionObjectProvider;

  /**
   * The providers are stored as given, with no null check, so a null provider only fails later,
   * when get() dereferences it.
   */
  public AuthenticationManager_Factory(
      Provider<IClientOperationService> clientOperationServiceProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<AuthenticationEventsProvider> authenticationEventsProvider,
      Provider<InteractionHoldEventsProvider> interactionHoldEventsProvider,
      Provider<IInteractionObject> interactionObjectProvider) {
    this.clientOperationServiceProvider = clientOperationServiceProvider;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
    this.authenticationEventsProvider = authenticationEventsProvider;
    this.interactionHoldEventsProvider = interactionHoldEventsProvider;
    this.interactionObjectProvider = interactionObjectProvider;
  }

  /**
   * Forwards its arguments unchanged, in the same order the constructor takes them.
   */
  public static AuthenticationManager_Factory create(
      Provider<IClientOperationService> clientOperationServiceProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<AuthenticationEventsProvider> authenticationEventsProvider,
      Provider<InteractionHoldEventsProvider> interactionHoldEventsProvider,
      Provider<IInteractionObject> interactionObjectProvider) {
    return new AuthenticationManager_Factory(clientOperationServiceProvider, interactionEventAggregatorProvider, authenticationEventsProvider, interactionHoldEventsProvider, interactionObjectProvider);
  }

  @Override
  public AuthenticationManager get() {
    // Resolves the five providers in the order the AuthenticationManager constructor declares its
    // parameters and returns a new manager. No instance is cached here, so two calls yield two
    // distinct objects.
    return new AuthenticationManager(clientOperationServiceProvider.get(), interactionEventAggregatorProvider.get(), authenticationEventsProvider.get(), interactionHoldEventsProvider.get(), interactionObjectProvider.get());
  }
}
