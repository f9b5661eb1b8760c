/*
 * Creates ILogService instances for the injection graph by resolving an IIonWrapper,
 * InteractionConfig, IRestMessageInspector and ISafeThreadFactory from providers and calling
 * BaseServicesCoreModule.provideLogService with them. The static proxy method performs that call
 * and refuses a null result, and get() simply feeds it fresh provider values.
 */
package com.zennotor.util.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.zennotor.util.threading.ISafeThreadFactory;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.communication.proxies.IIonWrapper;
import com.zennotor.vcc.shared.communication.proxies.IRestMessageInspector;
import com.zennotor.vcc.shared.communication.service.ILogService;

/**
 * Holds only final references, so one factory can be reused across threads and calls without
 * changing state.
 */
public final class BaseServicesCoreModule_ProvideLogServiceFactory implements Factory<ILogService> {
  private final BaseServicesCoreModule module;

  private final Provider<IIonWrapper> ionWrapperProvider;

  private final Provider<InteractionConfig> interactionConfigProvider;

  private final Provider<IRestMessageInspector> restMessageInspectorProvider;

  private final Provider<ISafeThreadFactory> safeThreadFactoryProvider;

  /**
   * No validation happens here. A null argument is stored and fails at the first get().
   */
  public BaseServicesCoreModule_ProvideLogServiceFactory(BaseServicesCoreModule module,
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
  public ILogService get() {
    // Providers are queried left to right on every call, and the module method runs each time,
    // since nothing is cached in this class.
    return proxyProvideLogService(module, ionWrapperProvider.get(), interactionConfigProvider.get(), restMessageInspectorProvider.get(), safeThreadFactoryProvider.get());
  }

  public static BaseServicesCoreModule_ProvideLogServiceFactory create(
      BaseServicesCoreModule module, Provider<IIonWrapper> ionWrapperProvider,
      Provider<InteractionConfig> interactionConfigProvider,
      Provider<IRestMessageInspector> restMessageInspectorProvider,
      Provider<ISafeThreadFactory> safeThreadFactoryProvider) {
    return new BaseServicesCoreModule_ProvideLogServiceFactory(module, ionWrapperProvider, interactionConfigProvider, restMessageInspectorProvider, safeThreadFactoryProvider);
  }

  public static ILogService proxyProvideLogService(BaseServicesCoreModule instance,
      IIonWrapper ionWrapper, InteractionConfig interactionConfig,
      IRestMessageInspector restMessageInspector, ISafeThreadFactory safeThreadFactory) {
    // checkNotNull passes a non-null service straight through and throws NullPointerException with
    // this message otherwise.
    return Preconditions.checkNotNull(instance.provideLogService(ionWrapper, interactionConfig, restMessageInspector, safeThreadFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
