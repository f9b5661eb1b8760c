/*
 * Sets the interactionEventAggregator field on an already-built RestProxyBase. This is field
 * injection, separate from the constructor arguments the proxies pass to super. Each injectMembers
 * call takes a value from the provider at that moment.
 */
package com.zennotor.vcc.shared.communication.proxies;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;

public final class RestProxyBase_MembersInjector implements MembersInjector<RestProxyBase> {
  private final Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;

  public RestProxyBase_MembersInjector(Provider<IInteractionEventAggregator> interactionEventAggregatorProvider) {
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
  }

  @Override
  public void injectMembers(RestProxyBase instance) {
    injectInteractionEventAggregator(instance, interactionEventAggregatorProvider.get());
  }

  public static MembersInjector<RestProxyBase> create(Provider<IInteractionEventAggregator> interactionEventAggregatorProvider) {
    return new RestProxyBase_MembersInjector(interactionEventAggregatorProvider);
  }

  /**
   * Writes the field directly, so interactionEventAggregator must stay accessible from this
   * package. It is null on a RestProxyBase until this runs.
   */
  public static void injectInteractionEventAggregator(RestProxyBase instance,
      IInteractionEventAggregator interactionEventAggregator) {
    instance.interactionEventAggregator = interactionEventAggregator;
  }
}
