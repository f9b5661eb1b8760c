/*
 * Creates IQueueInformationService for the injection graph. It stores a BaseServicesCoreModule
 * with providers for the ion wrapper, interaction config, REST message inspector and safe thread
 * factory. On each get() it resolves the four and hands them to provideQueueInformationService
 * through a static proxy that refuses a null result.
 */
package com.zennotor.util.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.zennotor.util.threading.ISafeThreadFactory;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.communication.proxies.IIonWrapper;
import com.zennotor.vcc.shared.communication.proxies.IRestMessageInspector;
import com.zennotor.vcc.shared.communication.service.IQueueInformationService;

/**
 * Carries no mutable state: every field is final and set once by the constructor.
 */
public final class BaseServicesCoreModule_ProvideQueueInformationServiceFactory implements Factory<IQueueInformationService> {
  private final BaseServicesCoreModule module;

  private final Provider<IIonWrapper> ionWrapperProvider;

  private final Provider<InteractionConfig> interactionConfigProvider;

  private final Provider<IRestMessageInspector> restMessageInspectorProvider;

  private final Provider<ISafeThreadFactory> safeThreadFactoryProvider;

  /**
   * Performs no checks; a null provider is kept and fails when get() dereferences it.
   */
  public BaseServicesCoreModule_ProvideQueueInformationServiceFactory(
      BaseServicesCoreModule module, Provider<IIonWrapper> ionWrapperProvider,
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
  public IQueueInformationService get() {
    // Every call re-reads all four providers in argument order and re-invokes the module, with no
    // caching. A provider that throws prevents the later providers and the module from running.
    return proxyProvideQueueInformationService(module, ionWrapperProvider.get(), interactionConfigProvider.get(), restMessageInspectorProvider.get(), safeThreadFactoryProvider.get());
  }

  public static BaseServicesCoreModule_ProvideQueueInformationServiceFactory create(
      BaseServicesCoreModule module, Provider<IIonWrapper> ionWrapperProvider,
      Provider<InteractionConfig> interactionConfigProvider,
      Provider<IRestMessageInspector> restMessageInspectorProvider,
      Provider<ISafeThreadFactory> safeThreadFactoryProvider) {
    return new BaseServicesCoreModule_ProvideQueueInformationServiceFactory(module, ionWrapperProvider, interactionConfigProvider, restMessageInspectorProvider, safeThreadFactoryProvider);
  }

  /**
   * Public entry for callers that already hold the four dependencies and need no providers.
   */
  public static IQueueInformationService proxyProvideQueueInformationService(
      BaseServicesCoreModule instance, IIonWrapper ionWrapper,
      InteractionConfig interactionConfig, IRestMessageInspector restMessageInspector,
      ISafeThreadFactory safeThreadFactory) {
    // checkNotNull hands back a non-null service unchanged and throws NullPointerException with
    // this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideQueueInformationService(ionWrapper, interactionConfig, restMessageInspector, safeThreadFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
