/*
 * Dagger factory for NioClient: get() asks the event aggregator and thread factory providers for
 * values and passes them to the NioClient constructor.
 */
package com.zennotor.util.nio;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;

import java.util.concurrent.ThreadFactory;

public final class NioClient_Factory implements Factory<NioClient> {
    private final Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;
    private final Provider<ThreadFactory> threadFactoryProvider;

    public NioClient_Factory(Provider<IInteractionEventAggregator> provider, Provider<ThreadFactory> provider2) {
        this.interactionEventAggregatorProvider = provider;
        this.threadFactoryProvider = provider2;
    }

    public static NioClient_Factory create(Provider<IInteractionEventAggregator> provider, Provider<ThreadFactory> provider2) {
        return new NioClient_Factory(provider, provider2);
    }

    /**
     * Every call builds a new NioClient; whether instances are shared depends on the providers and
     * on the scope that wraps this factory.
     */
    public NioClient get() {
        return new NioClient(this.interactionEventAggregatorProvider.get(), this.threadFactoryProvider.get());
    }
}
