/*
 * Dagger factory that builds a NioClientProvider from a NioClient and a ThreadFactory, each taken
 * from its own provider.
 */
package com.zennotor.util.nio;

import dagger.internal.Factory;
import javax.inject.Provider;

import java.util.concurrent.ThreadFactory;

public final class NioClientProvider_Factory implements Factory<NioClientProvider> {
    private final Provider<NioClient> nioClientProvider;
    private final Provider<ThreadFactory> threadFactoryProvider;

    public NioClientProvider_Factory(Provider<NioClient> provider, Provider<ThreadFactory> provider2) {
        this.nioClientProvider = provider;
        this.threadFactoryProvider = provider2;
    }

    public static NioClientProvider_Factory create(Provider<NioClient> provider, Provider<ThreadFactory> provider2) {
        return new NioClientProvider_Factory(provider, provider2);
    }

    /**
     * Builds a new NioClientProvider on every call with fresh values from both providers; nothing
     * is cached in this factory.
     */
    public NioClientProvider get() {
        return new NioClientProvider(this.nioClientProvider.get(), this.threadFactoryProvider.get());
    }
}
