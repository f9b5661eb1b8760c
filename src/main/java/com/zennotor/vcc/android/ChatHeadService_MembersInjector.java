/*
 * Sets ChatHeadService's injected aggregator field on behalf of the DI container. injectMembers
 * asks the provider for a value on every call and writes it straight into the public field through
 * the static helper, so that field must stay accessible from this package.
 */
package com.zennotor.vcc.android;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;

public final class ChatHeadService_MembersInjector implements MembersInjector<ChatHeadService> {
  private final Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;

  public ChatHeadService_MembersInjector(
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider) {
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
  }

  public static MembersInjector<ChatHeadService> create(
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider) {
    return new ChatHeadService_MembersInjector(interactionEventAggregatorProvider);
  }

  @Override
  public void injectMembers(ChatHeadService instance) {
    injectInteractionEventAggregator(instance, interactionEventAggregatorProvider.get());
  }

  /**
   * A plain assignment with no null check, kept static so other generated injectors can call it
   * directly.
   */
  public static void injectInteractionEventAggregator(ChatHeadService instance,
      IInteractionEventAggregator interactionEventAggregator) {
    instance.interactionEventAggregator = interactionEventAggregator;
  }
}
