/*
 * Dagger factory that builds a PelvitorInteractionStateProvider on demand. Each get() call asks
 * the held Provider for an IInteractionEventAggregator and passes it to a new state provider, so
 * nothing is cached here. Any sharing is left to how the Provider given to the constructor or
 * create is scoped.
 */
package com.zennotor.vcc.android.interaction.objectcontrol.interactionstate;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;

public final class PelvitorInteractionStateProvider_Factory
    implements Factory<PelvitorInteractionStateProvider> {
  private final Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;

  public PelvitorInteractionStateProvider_Factory(
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider) {
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
  }

  @Override
  public PelvitorInteractionStateProvider get() {
    return new PelvitorInteractionStateProvider(interactionEventAggregatorProvider.get());
  }

  public static PelvitorInteractionStateProvider_Factory create(
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider) {
    return new PelvitorInteractionStateProvider_Factory(interactionEventAggregatorProvider);
  }
}
