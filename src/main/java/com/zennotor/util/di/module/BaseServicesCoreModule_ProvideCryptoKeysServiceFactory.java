/*
 * Supplies an ICryptoKeysService by passing an ion wrapper, interaction config, REST message
 * inspector and thread factory to BaseServicesCoreModule.provideCryptoKeysService. The module and
 * one Provider per dependency are fixed at construction. get() resolves those providers on every
 * call, while the static proxy method takes values the caller already holds. Both paths reject a
 * null result from the module.
 */
package com.zennotor.util.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.zennotor.util.threading.ISafeThreadFactory;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.communication.proxies.IIonWrapper;
import com.zennotor.vcc.shared.communication.proxies.IRestMessageInspector;
import com.zennotor.vcc.shared.communication.service.ICryptoKeysService;

public final class BaseServicesCoreModule_ProvideCryptoKeysServiceFactory implements Factory<ICryptoKeysService> {
    /**
     * Providers are stored instead of their values, so each get() asks them again; whether that
     * yields a shared or a fresh object is up to their own bindings.
     */
    private final Provider<IIonWrapper> ionWrapperProvider;
    private final Provider<InteractionConfig> interactionConfigProvider;
    private final BaseServicesCoreModule module;
    private final Provider<IRestMessageInspector> restMessageInspectorProvider;
    private final Provider<ISafeThreadFactory> safeThreadFactoryProvider;

    /**
     * Stores the arguments without checking them, so a null module or provider only fails later,
     * when get() dereferences it.
     */
    public BaseServicesCoreModule_ProvideCryptoKeysServiceFactory(BaseServicesCoreModule baseServicesCoreModule, Provider<IIonWrapper> ionWrapperProvider, Provider<InteractionConfig> interactionConfigProvider, Provider<IRestMessageInspector> restMessageInspectorProvider, Provider<ISafeThreadFactory> safeThreadFactoryProvider) {
        this.module = baseServicesCoreModule;
        this.ionWrapperProvider = ionWrapperProvider;
        this.interactionConfigProvider = interactionConfigProvider;
        this.restMessageInspectorProvider = restMessageInspectorProvider;
        this.safeThreadFactoryProvider = safeThreadFactoryProvider;
    }

    public static BaseServicesCoreModule_ProvideCryptoKeysServiceFactory create(BaseServicesCoreModule baseServicesCoreModule, Provider<IIonWrapper> ionWrapperProvider, Provider<InteractionConfig> interactionConfigProvider, Provider<IRestMessageInspector> restMessageInspectorProvider, Provider<ISafeThreadFactory> safeThreadFactoryProvider) {
        return new BaseServicesCoreModule_ProvideCryptoKeysServiceFactory(baseServicesCoreModule, ionWrapperProvider, interactionConfigProvider, restMessageInspectorProvider, safeThreadFactoryProvider);
    }

    /**
     * Makes the same module call as get(), but with dependencies already resolved by the caller,
     * so no provider is consulted.
     */
    public static ICryptoKeysService proxyProvideCryptoKeysService(BaseServicesCoreModule baseServicesCoreModule, IIonWrapper iIonWrapper, InteractionConfig interactionConfig, IRestMessageInspector iRestMessageInspector, ISafeThreadFactory iSafeThreadFactory) {
        return Preconditions.checkNotNull(baseServicesCoreModule.provideCryptoKeysService(iIonWrapper, interactionConfig, iRestMessageInspector, iSafeThreadFactory), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ICryptoKeysService get() {
        // Arguments evaluate left to right, so the providers are queried in parameter order, and
        // an exception from one skips the rest and the module call. Nothing is cached here, so
        // every call reaches the module again.
        return Preconditions.checkNotNull(this.module.provideCryptoKeysService(this.ionWrapperProvider.get(), this.interactionConfigProvider.get(), this.restMessageInspectorProvider.get(), this.safeThreadFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
