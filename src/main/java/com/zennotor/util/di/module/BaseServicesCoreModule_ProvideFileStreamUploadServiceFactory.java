/*
 * Yields an IFileStreamUploadService from BaseServicesCoreModule.provideFileStreamUploadService,
 * given an ion wrapper, interaction config, REST message inspector and thread factory. These
 * dependencies come from Providers stored at construction and are resolved on each get(). The
 * static proxy method offers the same call for values already in hand. Both refuse to pass on a
 * null from the module.
 */
package com.zennotor.util.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.zennotor.util.threading.ISafeThreadFactory;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.communication.proxies.IIonWrapper;
import com.zennotor.vcc.shared.communication.proxies.IRestMessageInspector;
import com.zennotor.vcc.shared.communication.service.IFileStreamUploadService;

public final class BaseServicesCoreModule_ProvideFileStreamUploadServiceFactory implements Factory<IFileStreamUploadService> {
    /**
     * Stored as Providers so the values are obtained lazily, once per get() call, not when the
     * factory is created.
     */
    private final Provider<IIonWrapper> ionWrapperProvider;
    private final Provider<InteractionConfig> interactionConfigProvider;
    private final BaseServicesCoreModule module;
    private final Provider<IRestMessageInspector> restMessageInspectorProvider;
    private final Provider<ISafeThreadFactory> safeThreadFactoryProvider;

    /**
     * Only assigns fields; validity of the module and providers is not checked until get() uses
     * them.
     */
    public BaseServicesCoreModule_ProvideFileStreamUploadServiceFactory(BaseServicesCoreModule baseServicesCoreModule, Provider<IIonWrapper> ionWrapperProvider, Provider<InteractionConfig> interactionConfigProvider, Provider<IRestMessageInspector> restMessageInspectorProvider, Provider<ISafeThreadFactory> safeThreadFactoryProvider) {
        this.module = baseServicesCoreModule;
        this.ionWrapperProvider = ionWrapperProvider;
        this.interactionConfigProvider = interactionConfigProvider;
        this.restMessageInspectorProvider = restMessageInspectorProvider;
        this.safeThreadFactoryProvider = safeThreadFactoryProvider;
    }

    public static BaseServicesCoreModule_ProvideFileStreamUploadServiceFactory create(BaseServicesCoreModule baseServicesCoreModule, Provider<IIonWrapper> ionWrapperProvider, Provider<InteractionConfig> interactionConfigProvider, Provider<IRestMessageInspector> restMessageInspectorProvider, Provider<ISafeThreadFactory> safeThreadFactoryProvider) {
        return new BaseServicesCoreModule_ProvideFileStreamUploadServiceFactory(baseServicesCoreModule, ionWrapperProvider, interactionConfigProvider, restMessageInspectorProvider, safeThreadFactoryProvider);
    }

    /**
     * Skips provider resolution: the caller passes the four dependencies itself, and the module's
     * result is still required to be non-null.
     */
    public static IFileStreamUploadService proxyProvideFileStreamUploadService(BaseServicesCoreModule baseServicesCoreModule, IIonWrapper iIonWrapper, InteractionConfig interactionConfig, IRestMessageInspector iRestMessageInspector, ISafeThreadFactory iSafeThreadFactory) {
        return Preconditions.checkNotNull(baseServicesCoreModule.provideFileStreamUploadService(iIonWrapper, interactionConfig, iRestMessageInspector, iSafeThreadFactory), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public IFileStreamUploadService get() {
        // The providers are invoked in the module's parameter order, and an exception from any of
        // them stops evaluation before the module is reached. Since no result is held, each get()
        // calls the module afresh.
        return Preconditions.checkNotNull(this.module.provideFileStreamUploadService(this.ionWrapperProvider.get(), this.interactionConfigProvider.get(), this.restMessageInspectorProvider.get(), this.safeThreadFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
