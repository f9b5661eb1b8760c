/*
 * Builds an ICustomerAvatarsService through BaseServicesCoreModule.provideCustomerAvatarsService,
 * feeding it an ion wrapper, interaction config, REST message inspector and thread factory. Each
 * dependency arrives as a Provider captured at construction and is resolved only inside get(). The
 * static proxy method runs the same module call on values the caller supplies directly. Either
 * route fails instead of returning null.
 */
package com.zennotor.util.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.zennotor.util.threading.ISafeThreadFactory;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.communication.proxies.IIonWrapper;
import com.zennotor.vcc.shared.communication.proxies.IRestMessageInspector;
import com.zennotor.vcc.shared.communication.service.ICustomerAvatarsService;

public final class BaseServicesCoreModule_ProvideCustomerAvatarsServiceFactory implements Factory<ICustomerAvatarsService> {
    /**
     * Held as Providers so that resolution is deferred to get() time rather than done at
     * construction; each get() queries them afresh.
     */
    private final Provider<IIonWrapper> ionWrapperProvider;
    private final Provider<InteractionConfig> interactionConfigProvider;
    private final BaseServicesCoreModule module;
    private final Provider<IRestMessageInspector> restMessageInspectorProvider;
    private final Provider<ISafeThreadFactory> safeThreadFactoryProvider;

    /**
     * No null checks happen here; a missing module or provider shows up as a NullPointerException
     * on the first get().
     */
    public BaseServicesCoreModule_ProvideCustomerAvatarsServiceFactory(BaseServicesCoreModule baseServicesCoreModule, Provider<IIonWrapper> ionWrapperProvider, Provider<InteractionConfig> interactionConfigProvider, Provider<IRestMessageInspector> restMessageInspectorProvider, Provider<ISafeThreadFactory> safeThreadFactoryProvider) {
        this.module = baseServicesCoreModule;
        this.ionWrapperProvider = ionWrapperProvider;
        this.interactionConfigProvider = interactionConfigProvider;
        this.restMessageInspectorProvider = restMessageInspectorProvider;
        this.safeThreadFactoryProvider = safeThreadFactoryProvider;
    }

    public static BaseServicesCoreModule_ProvideCustomerAvatarsServiceFactory create(BaseServicesCoreModule baseServicesCoreModule, Provider<IIonWrapper> ionWrapperProvider, Provider<InteractionConfig> interactionConfigProvider, Provider<IRestMessageInspector> restMessageInspectorProvider, Provider<ISafeThreadFactory> safeThreadFactoryProvider) {
        return new BaseServicesCoreModule_ProvideCustomerAvatarsServiceFactory(baseServicesCoreModule, ionWrapperProvider, interactionConfigProvider, restMessageInspectorProvider, safeThreadFactoryProvider);
    }

    /**
     * Path for callers that already hold the four dependencies: it skips the providers entirely
     * but keeps the non-null rule on the module's result.
     */
    public static ICustomerAvatarsService proxyProvideCustomerAvatarsService(BaseServicesCoreModule baseServicesCoreModule, IIonWrapper iIonWrapper, InteractionConfig interactionConfig, IRestMessageInspector iRestMessageInspector, ISafeThreadFactory iSafeThreadFactory) {
        return Preconditions.checkNotNull(baseServicesCoreModule.provideCustomerAvatarsService(iIonWrapper, interactionConfig, iRestMessageInspector, iSafeThreadFactory), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ICustomerAvatarsService get() {
        // The four providers are read in argument order before the module method runs, so a
        // failing provider prevents the module call. No instance is kept, so repeated get() calls
        // each invoke the module.
        return Preconditions.checkNotNull(this.module.provideCustomerAvatarsService(this.ionWrapperProvider.get(), this.interactionConfigProvider.get(), this.restMessageInspectorProvider.get(), this.safeThreadFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
