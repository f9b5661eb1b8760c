/*
 * Creates an ICustomerFileDownloadService by calling
 * BaseServicesCoreModule.provideCustomerFileDownloadService with an ion wrapper, interaction
 * config, REST message inspector and thread factory. The constructor fixes the module and a
 * Provider for each of these. get() resolves the providers each time it runs, whereas the static
 * proxy method is given the values outright. A null return from the module is refused either way.
 */
package com.zennotor.util.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.zennotor.util.threading.ISafeThreadFactory;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.communication.proxies.IIonWrapper;
import com.zennotor.vcc.shared.communication.proxies.IRestMessageInspector;
import com.zennotor.vcc.shared.communication.service.ICustomerFileDownloadService;

public final class BaseServicesCoreModule_ProvideCustomerFileDownloadServiceFactory implements Factory<ICustomerFileDownloadService> {
    /**
     * Providers rather than resolved objects, so each get() triggers a new lookup; sharing of the
     * returned objects depends on how each provider is bound.
     */
    private final Provider<IIonWrapper> ionWrapperProvider;
    private final Provider<InteractionConfig> interactionConfigProvider;
    private final BaseServicesCoreModule module;
    private final Provider<IRestMessageInspector> restMessageInspectorProvider;
    private final Provider<ISafeThreadFactory> safeThreadFactoryProvider;

    /**
     * Accepts whatever is passed, including null; a null here surfaces only as a
     * NullPointerException during get().
     */
    public BaseServicesCoreModule_ProvideCustomerFileDownloadServiceFactory(BaseServicesCoreModule baseServicesCoreModule, Provider<IIonWrapper> ionWrapperProvider, Provider<InteractionConfig> interactionConfigProvider, Provider<IRestMessageInspector> restMessageInspectorProvider, Provider<ISafeThreadFactory> safeThreadFactoryProvider) {
        this.module = baseServicesCoreModule;
        this.ionWrapperProvider = ionWrapperProvider;
        this.interactionConfigProvider = interactionConfigProvider;
        this.restMessageInspectorProvider = restMessageInspectorProvider;
        this.safeThreadFactoryProvider = safeThreadFactoryProvider;
    }

    public static BaseServicesCoreModule_ProvideCustomerFileDownloadServiceFactory create(BaseServicesCoreModule baseServicesCoreModule, Provider<IIonWrapper> ionWrapperProvider, Provider<InteractionConfig> interactionConfigProvider, Provider<IRestMessageInspector> restMessageInspectorProvider, Provider<ISafeThreadFactory> safeThreadFactoryProvider) {
        return new BaseServicesCoreModule_ProvideCustomerFileDownloadServiceFactory(baseServicesCoreModule, ionWrapperProvider, interactionConfigProvider, restMessageInspectorProvider, safeThreadFactoryProvider);
    }

    /**
     * Does the module call without any Provider, using objects the caller has already obtained;
     * the null result check is identical to get().
     */
    public static ICustomerFileDownloadService proxyProvideCustomerFileDownloadService(BaseServicesCoreModule baseServicesCoreModule, IIonWrapper iIonWrapper, InteractionConfig interactionConfig, IRestMessageInspector iRestMessageInspector, ISafeThreadFactory iSafeThreadFactory) {
        return Preconditions.checkNotNull(baseServicesCoreModule.provideCustomerFileDownloadService(iIonWrapper, interactionConfig, iRestMessageInspector, iSafeThreadFactory), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ICustomerFileDownloadService get() {
        // Because Java evaluates arguments left to right, the providers run in parameter order,
        // and the module method runs only after all four succeed. No caching occurs, so each call
        // asks the module for a service again.
        return Preconditions.checkNotNull(this.module.provideCustomerFileDownloadService(this.ionWrapperProvider.get(), this.interactionConfigProvider.get(), this.restMessageInspectorProvider.get(), this.safeThreadFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
