/*
 * Produces an ICustomerChatService by resolving four dependencies (ion wrapper, interaction
 * config, REST message inspector, thread factory) and handing them to
 * BaseServicesCoreModule.provideCustomerChatService. Providers and module are captured once in the
 * constructor. get() pulls fresh values from them each time, and the static proxy method accepts
 * ready values instead. A null from the module is rejected on both paths.
 */
package com.zennotor.util.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.zennotor.util.threading.ISafeThreadFactory;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.communication.proxies.IIonWrapper;
import com.zennotor.vcc.shared.communication.proxies.IRestMessageInspector;
import com.zennotor.vcc.shared.communication.service.ICustomerChatService;

public final class BaseServicesCoreModule_ProvideCustomerChatServiceFactory implements Factory<ICustomerChatService> {
    /**
     * Kept as Providers, not values, so the dependency objects are looked up at each get() rather
     * than once when the factory is built.
     */
    private final Provider<IIonWrapper> ionWrapperProvider;
    private final Provider<InteractionConfig> interactionConfigProvider;
    private final BaseServicesCoreModule module;
    private final Provider<IRestMessageInspector> restMessageInspectorProvider;
    private final Provider<ISafeThreadFactory> safeThreadFactoryProvider;

    /**
     * Plain field assignment with no validation; null arguments are only detected when get() calls
     * into them.
     */
    public BaseServicesCoreModule_ProvideCustomerChatServiceFactory(BaseServicesCoreModule baseServicesCoreModule, Provider<IIonWrapper> ionWrapperProvider, Provider<InteractionConfig> interactionConfigProvider, Provider<IRestMessageInspector> restMessageInspectorProvider, Provider<ISafeThreadFactory> safeThreadFactoryProvider) {
        this.module = baseServicesCoreModule;
        this.ionWrapperProvider = ionWrapperProvider;
        this.interactionConfigProvider = interactionConfigProvider;
        this.restMessageInspectorProvider = restMessageInspectorProvider;
        this.safeThreadFactoryProvider = safeThreadFactoryProvider;
    }

    public static BaseServicesCoreModule_ProvideCustomerChatServiceFactory create(BaseServicesCoreModule baseServicesCoreModule, Provider<IIonWrapper> ionWrapperProvider, Provider<InteractionConfig> interactionConfigProvider, Provider<IRestMessageInspector> restMessageInspectorProvider, Provider<ISafeThreadFactory> safeThreadFactoryProvider) {
        return new BaseServicesCoreModule_ProvideCustomerChatServiceFactory(baseServicesCoreModule, ionWrapperProvider, interactionConfigProvider, restMessageInspectorProvider, safeThreadFactoryProvider);
    }

    /**
     * Caller-supplied dependencies replace the provider lookups; the result still passes the same
     * null check as get().
     */
    public static ICustomerChatService proxyProvideCustomerChatService(BaseServicesCoreModule baseServicesCoreModule, IIonWrapper iIonWrapper, InteractionConfig interactionConfig, IRestMessageInspector iRestMessageInspector, ISafeThreadFactory iSafeThreadFactory) {
        return Preconditions.checkNotNull(baseServicesCoreModule.provideCustomerChatService(iIonWrapper, interactionConfig, iRestMessageInspector, iSafeThreadFactory), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ICustomerChatService get() {
        // Providers are called left to right in the order of the module's parameters, so an
        // exception in an earlier one leaves later ones and the module untouched. Every call goes
        // through the module again because nothing is stored.
        return Preconditions.checkNotNull(this.module.provideCustomerChatService(this.ionWrapperProvider.get(), this.interactionConfigProvider.get(), this.restMessageInspectorProvider.get(), this.safeThreadFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
