/*
 * Supplies an IHyperLinkWithImageOperationService by passing an ion wrapper, interaction config,
 * REST message inspector and thread factory to
 * BaseServicesCoreModule.provideHyperLinkWithImageOperationService. The module and one Provider
 * per dependency are captured at construction. get() resolves the providers each time, and the
 * static proxy method performs the same call with values the caller already has. Neither path lets
 * a null result through.
 */
package com.zennotor.util.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.zennotor.util.threading.ISafeThreadFactory;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.communication.proxies.IIonWrapper;
import com.zennotor.vcc.shared.communication.proxies.IRestMessageInspector;
import com.zennotor.vcc.shared.communication.service.IHyperLinkWithImageOperationService;

public final class BaseServicesCoreModule_ProvideHyperLinkWithImageOperationServiceFactory implements Factory<IHyperLinkWithImageOperationService> {
    /**
     * Stored as Providers so that each get() fetches current values; whether successive calls
     * share objects depends on each provider's binding.
     */
    private final Provider<IIonWrapper> ionWrapperProvider;
    private final Provider<InteractionConfig> interactionConfigProvider;
    private final BaseServicesCoreModule module;
    private final Provider<IRestMessageInspector> restMessageInspectorProvider;
    private final Provider<ISafeThreadFactory> safeThreadFactoryProvider;

    /**
     * Performs no validation, so a null module or provider goes unnoticed until get() dereferences
     * it.
     */
    public BaseServicesCoreModule_ProvideHyperLinkWithImageOperationServiceFactory(BaseServicesCoreModule baseServicesCoreModule, Provider<IIonWrapper> ionWrapperProvider, Provider<InteractionConfig> interactionConfigProvider, Provider<IRestMessageInspector> restMessageInspectorProvider, Provider<ISafeThreadFactory> safeThreadFactoryProvider) {
        this.module = baseServicesCoreModule;
        this.ionWrapperProvider = ionWrapperProvider;
        this.interactionConfigProvider = interactionConfigProvider;
        this.restMessageInspectorProvider = restMessageInspectorProvider;
        this.safeThreadFactoryProvider = safeThreadFactoryProvider;
    }

    public static BaseServicesCoreModule_ProvideHyperLinkWithImageOperationServiceFactory create(BaseServicesCoreModule baseServicesCoreModule, Provider<IIonWrapper> ionWrapperProvider, Provider<InteractionConfig> interactionConfigProvider, Provider<IRestMessageInspector> restMessageInspectorProvider, Provider<ISafeThreadFactory> safeThreadFactoryProvider) {
        return new BaseServicesCoreModule_ProvideHyperLinkWithImageOperationServiceFactory(baseServicesCoreModule, ionWrapperProvider, interactionConfigProvider, restMessageInspectorProvider, safeThreadFactoryProvider);
    }

    /**
     * Alternative to get() for callers holding resolved dependencies: no provider is touched, but
     * the module's result must still be non-null.
     */
    public static IHyperLinkWithImageOperationService proxyProvideHyperLinkWithImageOperationService(BaseServicesCoreModule baseServicesCoreModule, IIonWrapper iIonWrapper, InteractionConfig interactionConfig, IRestMessageInspector iRestMessageInspector, ISafeThreadFactory iSafeThreadFactory) {
        return Preconditions.checkNotNull(baseServicesCoreModule.provideHyperLinkWithImageOperationService(iIonWrapper, interactionConfig, iRestMessageInspector, iSafeThreadFactory), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public IHyperLinkWithImageOperationService get() {
        // Java evaluates the arguments left to right, so the providers are consulted in the order
        // the module expects them, and a failure in one leaves the later ones and the module
        // uncalled. Since nothing is stored, every call asks the module to build again.
        return Preconditions.checkNotNull(this.module.provideHyperLinkWithImageOperationService(this.ionWrapperProvider.get(), this.interactionConfigProvider.get(), this.restMessageInspectorProvider.get(), this.safeThreadFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
