/*
 * Builds IInteractionSummaryService on demand. It holds a BaseServicesCoreModule and providers for
 * the ion wrapper, interaction config, REST message inspector and safe thread factory. On each
 * get() it resolves all four and hands them to the module's provideInteractionSummaryService
 * through a static proxy that turns a null result into an exception.
 */
package com.zennotor.util.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.zennotor.util.threading.ISafeThreadFactory;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.communication.proxies.IIonWrapper;
import com.zennotor.vcc.shared.communication.proxies.IRestMessageInspector;
import com.zennotor.vcc.shared.communication.service.IInteractionSummaryService;

/**
 * Immutable after construction: the five final fields are written only by the constructor.
 */
public final class BaseServicesCoreModule_ProvideInteractionSummaryServiceFactory implements Factory<IInteractionSummaryService> {
  private final BaseServicesCoreModule module;

  private final Provider<IIonWrapper> ionWrapperProvider;

  private final Provider<InteractionConfig> interactionConfigProvider;

  private final Provider<IRestMessageInspector> restMessageInspectorProvider;

  private final Provider<ISafeThreadFactory> safeThreadFactoryProvider;

  /**
   * Accepts null providers silently; one surfaces as NullPointerException on the first get() that
   * dereferences it.
   */
  public BaseServicesCoreModule_ProvideInteractionSummaryServiceFactory(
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
  public IInteractionSummaryService get() {
    // Each call re-fetches all four dependencies in argument order and invokes the module again. A
    // provider that throws aborts the call before the module is reached.
    return proxyProvideInteractionSummaryService(module, ionWrapperProvider.get(), interactionConfigProvider.get(), restMessageInspectorProvider.get(), safeThreadFactoryProvider.get());
  }

  public static BaseServicesCoreModule_ProvideInteractionSummaryServiceFactory create(
      BaseServicesCoreModule module, Provider<IIonWrapper> ionWrapperProvider,
      Provider<InteractionConfig> interactionConfigProvider,
      Provider<IRestMessageInspector> restMessageInspectorProvider,
      Provider<ISafeThreadFactory> safeThreadFactoryProvider) {
    return new BaseServicesCoreModule_ProvideInteractionSummaryServiceFactory(module, ionWrapperProvider, interactionConfigProvider, restMessageInspectorProvider, safeThreadFactoryProvider);
  }

  /**
   * Lets callers pass resolved values directly instead of providers, with the same null rejection
   * as get().
   */
  public static IInteractionSummaryService proxyProvideInteractionSummaryService(
      BaseServicesCoreModule instance, IIonWrapper ionWrapper,
      InteractionConfig interactionConfig, IRestMessageInspector restMessageInspector,
      ISafeThreadFactory safeThreadFactory) {
    // If provideInteractionSummaryService returns null, this throws NullPointerException carrying
    // the message below.
    return Preconditions.checkNotNull(instance.provideInteractionSummaryService(ionWrapper, interactionConfig, restMessageInspector, safeThreadFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
