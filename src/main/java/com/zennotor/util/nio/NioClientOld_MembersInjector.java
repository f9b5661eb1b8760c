/*
 * Dagger members injector that fills the public interactionEventAggregator field of a
 * NioClientOld. injectMembers asks the provider for a value on every call and assigns it directly,
 * with no caching here.
 */
package com.zennotor.util.nio;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;

public final class NioClientOld_MembersInjector implements MembersInjector<NioClientOld> {
    private final Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;

    public NioClientOld_MembersInjector(Provider<IInteractionEventAggregator> provider) {
        this.interactionEventAggregatorProvider = provider;
    }

    public static MembersInjector<NioClientOld> create(Provider<IInteractionEventAggregator> provider) {
        return new NioClientOld_MembersInjector(provider);
    }

    /**
     * Can also be called on its own to set the field from an already obtained aggregator, without
     * going through a provider.
     */
    public static void injectInteractionEventAggregator(NioClientOld instance, IInteractionEventAggregator interactionEventAggregator) {
        instance.interactionEventAggregator = interactionEventAggregator;
    }

    public void injectMembers(NioClientOld instance) {
        injectInteractionEventAggregator(instance, this.interactionEventAggregatorProvider.get());
    }
}
