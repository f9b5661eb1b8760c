/*
 * Builds an IAgentInfoService for injection by passing four dependencies, each from its own
 * Provider, to BaseServicesCoreModule.provideAgentInfoService. The constructor and create only
 * store the module and the providers. Nothing is resolved until get() runs. The static proxy
 * method takes already-resolved instances for callers that hold them directly. Both paths refuse a
 * null service.
 */
package com.zennotor.util.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.zennotor.util.threading.ISafeThreadFactory;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.communication.proxies.IIonWrapper;
import com.zennotor.vcc.shared.communication.proxies.IRestMessageInspector;
import com.zennotor.vcc.shared.communication.service.IAgentInfoService;

public final class BaseServicesCoreModule_ProvideAgentInfoServiceFactory
    implements Factory<IAgentInfoService> {
  /**
   * Every get() call is delegated to this one module instance, which decides how the service is
   * built.
   */
  private final BaseServicesCoreModule module;

  private final Provider<IIonWrapper> ionWrapperProvider;

  private final Provider<InteractionConfig> interactionConfigProvider;

  private final Provider<IRestMessageInspector> restMessageInspectorProvider;

  private final Provider<ISafeThreadFactory> safeThreadFactoryProvider;

  public BaseServicesCoreModule_ProvideAgentInfoServiceFactory(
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
  public IAgentInfoService get() {
    // On each call the four providers are queried left to right in argument order and the module
    // is invoked again. The factory itself keeps no instance between calls. A null service throws
    // NullPointerException with the message below.
    return Preconditions.<IAgentInfoService>checkNotNull(
        module.provideAgentInfoService(
            ionWrapperProvider.get(),
            interactionConfigProvider.get(),
            restMessageInspectorProvider.get(),
            safeThreadFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BaseServicesCoreModule_ProvideAgentInfoServiceFactory create(
      BaseServicesCoreModule module,
      Provider<IIonWrapper> ionWrapperProvider,
      Provider<InteractionConfig> interactionConfigProvider,
      Provider<IRestMessageInspector> restMessageInspectorProvider,
      Provider<ISafeThreadFactory> safeThreadFactoryProvider) {
    // This is plain construction with no checks. A null provider is stored as given and fails only
    // when get() dereferences it.
    return new BaseServicesCoreModule_ProvideAgentInfoServiceFactory(
        module,
        ionWrapperProvider,
        interactionConfigProvider,
        restMessageInspectorProvider,
        safeThreadFactoryProvider);
  }

  /**
   * Proxies {@link BaseServicesCoreModule#provideAgentInfoService(IIonWrapper, InteractionConfig,
   * IRestMessageInspector, ISafeThreadFactory)}.
   */
  public static IAgentInfoService proxyProvideAgentInfoService(
      BaseServicesCoreModule instance,
      IIonWrapper ionWrapper,
      InteractionConfig config,
      IRestMessageInspector restMessageInspector,
      ISafeThreadFactory safeThreadFactory) {
    // This applies the same null check as get(), so callers of this path never receive null
    // either.
    return Preconditions.<IAgentInfoService>checkNotNull(
        instance.provideAgentInfoService(ionWrapper, config, restMessageInspector, safeThreadFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
