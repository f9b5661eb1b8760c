/*
 * Provides an IClientOperationService by resolving four dependencies from providers and passing
 * them to BaseServicesCoreModule.provideClientOperationService. The constructor only captures
 * references, and all resolution is deferred to get(), which repeats it on every call.
 * proxyProvideClientOperationService does the same module call with caller-supplied values.
 * Whichever path is used, a null service becomes a NullPointerException.
 */
package com.zennotor.util.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.zennotor.util.threading.ISafeThreadFactory;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.communication.proxies.IIonWrapper;
import com.zennotor.vcc.shared.communication.proxies.IRestMessageInspector;
import com.zennotor.vcc.shared.communication.service.IClientOperationService;

public final class BaseServicesCoreModule_ProvideClientOperationServiceFactory
    implements Factory<IClientOperationService> {
  /**
   * Delegation target for both get() and the proxy path. This factory itself never builds or
   * caches a service.
   */
  private final BaseServicesCoreModule module;

  private final Provider<IIonWrapper> ionWrapperProvider;

  private final Provider<InteractionConfig> interactionConfigProvider;

  private final Provider<IRestMessageInspector> restMessageInspectorProvider;

  private final Provider<ISafeThreadFactory> safeThreadFactoryProvider;

  public BaseServicesCoreModule_ProvideClientOperationServiceFactory(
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
  public IClientOperationService get() {
    // Four provider lookups happen per call, in parameter order, followed by a fresh module call.
    // A null result is never returned and is reported through the message below.
    return Preconditions.<IClientOperationService>checkNotNull(
        module.provideClientOperationService(
            ionWrapperProvider.get(),
            interactionConfigProvider.get(),
            restMessageInspectorProvider.get(),
            safeThreadFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BaseServicesCoreModule_ProvideClientOperationServiceFactory create(
      BaseServicesCoreModule module,
      Provider<IIonWrapper> ionWrapperProvider,
      Provider<InteractionConfig> interactionConfigProvider,
      Provider<IRestMessageInspector> restMessageInspectorProvider,
      Provider<ISafeThreadFactory> safeThreadFactoryProvider) {
    // Nothing is resolved or validated here. Bad providers surface only when get() is first
    // called.
    return new BaseServicesCoreModule_ProvideClientOperationServiceFactory(
        module,
        ionWrapperProvider,
        interactionConfigProvider,
        restMessageInspectorProvider,
        safeThreadFactoryProvider);
  }

  /**
   * Proxies {@link BaseServicesCoreModule#provideClientOperationService(IIonWrapper,
   * InteractionConfig, IRestMessageInspector, ISafeThreadFactory)}.
   */
  public static IClientOperationService proxyProvideClientOperationService(
      BaseServicesCoreModule instance,
      IIonWrapper ionWrapper,
      InteractionConfig config,
      IRestMessageInspector restMessageInspector,
      ISafeThreadFactory safeThreadFactory) {
    // Same non-null contract as get(), applied to instances the caller has already resolved.
    return Preconditions.<IClientOperationService>checkNotNull(
        instance.provideClientOperationService(ionWrapper, config, restMessageInspector, safeThreadFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
