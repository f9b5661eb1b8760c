/*
 * Yields an IBrandingService by resolving four dependencies from providers and passing them to
 * BaseServicesCoreModule.provideBrandingService. Creating the factory resolves nothing. Resolution
 * and the module call both happen inside get(), once per call. The static proxy method accepts
 * ready instances and calls the same module method. In both cases a null from the module is turned
 * into a NullPointerException instead of being passed on.
 */
package com.zennotor.util.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.zennotor.util.threading.ISafeThreadFactory;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.communication.proxies.IIonWrapper;
import com.zennotor.vcc.shared.communication.proxies.IRestMessageInspector;
import com.zennotor.vcc.shared.communication.service.IBrandingService;

public final class BaseServicesCoreModule_ProvideBrandingServiceFactory
    implements Factory<IBrandingService> {
  /**
   * All work is delegated to this module. Because the factory holds no cached service, repeated
   * get() calls reach the module each time.
   */
  private final BaseServicesCoreModule module;

  private final Provider<IIonWrapper> ionWrapperProvider;

  private final Provider<InteractionConfig> interactionConfigProvider;

  private final Provider<IRestMessageInspector> restMessageInspectorProvider;

  private final Provider<ISafeThreadFactory> safeThreadFactoryProvider;

  public BaseServicesCoreModule_ProvideBrandingServiceFactory(
      BaseServicesCoreModule module,
      Provider<IIonWrapper> ionWrapperProvider,
      Provider<InteractionConfig> interactionConfigProvider,
      Provider<IRestMessageInspector> restMessageInspectorProvider,
      Provider<ISafeThreadFactory> safeThreadFactoryProvider) {
    this.module = module;
    this.ionWrapperProvider = ionWrapperProvider;
    this.interactionConfigProvider = interactionConfigProvider;
    this.restMessageInspectorProvider = restMessageInspectorProvider;
    this.safeThreadFactoryProvider = safeThreadFactoryProvider;
  }

  @Override
  public IBrandingService get() {
    // Provider lookups run in the written order: ion wrapper, config, message inspector, then
    // thread factory. If any provider throws, the module is never called. A null service is
    // rejected with the message below.
    return Preconditions.<IBrandingService>checkNotNull(
        module.provideBrandingService(
            ionWrapperProvider.get(),
            interactionConfigProvider.get(),
            restMessageInspectorProvider.get(),
            safeThreadFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BaseServicesCoreModule_ProvideBrandingServiceFactory create(
      BaseServicesCoreModule module,
      Provider<IIonWrapper> ionWrapperProvider,
      Provider<InteractionConfig> interactionConfigProvider,
      Provider<IRestMessageInspector> restMessageInspectorProvider,
      Provider<ISafeThreadFactory> safeThreadFactoryProvider) {
    // This only wraps the constructor, and no argument is checked for null at this point.
    return new BaseServicesCoreModule_ProvideBrandingServiceFactory(
        module,
        ionWrapperProvider,
        interactionConfigProvider,
        restMessageInspectorProvider,
        safeThreadFactoryProvider);
  }

  /**
   * Proxies {@link BaseServicesCoreModule#provideBrandingService(IIonWrapper, InteractionConfig,
   * IRestMessageInspector, ISafeThreadFactory)}.
   */
  public static IBrandingService proxyProvideBrandingService(
      BaseServicesCoreModule instance,
      IIonWrapper ionWrapper,
      InteractionConfig config,
      IRestMessageInspector restMessageInspector,
      ISafeThreadFactory safeThreadFactory) {
    // The same null check as get() applies, but without any provider lookup.
    return Preconditions.<IBrandingService>checkNotNull(
        instance.provideBrandingService(ionWrapper, config, restMessageInspector, safeThreadFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
