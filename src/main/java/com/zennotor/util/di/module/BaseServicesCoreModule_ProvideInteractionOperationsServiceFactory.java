/*
 * Supplies IInteractionOperationsService to the injection graph by fetching an IIonWrapper,
 * InteractionConfig, IRestMessageInspector and ISafeThreadFactory from their providers and passing
 * them to BaseServicesCoreModule.provideInteractionOperationsService. The module and the providers
 * are captured once at construction. Each get() then resolves them and routes through the static
 * proxy method, which rejects a null result.
 */
package com.zennotor.util.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.zennotor.util.threading.ISafeThreadFactory;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.communication.proxies.IIonWrapper;
import com.zennotor.vcc.shared.communication.proxies.IRestMessageInspector;
import com.zennotor.vcc.shared.communication.service.IInteractionOperationsService;

public final class BaseServicesCoreModule_ProvideInteractionOperationsServiceFactory implements Factory<IInteractionOperationsService> {
  private final BaseServicesCoreModule module;

  private final Provider<IIonWrapper> ionWrapperProvider;

  private final Provider<InteractionConfig> interactionConfigProvider;

  private final Provider<IRestMessageInspector> restMessageInspectorProvider;

  private final Provider<ISafeThreadFactory> safeThreadFactoryProvider;

  /**
   * Keeps the references as given with no null check, so a null module or provider fails only
   * later, when get() dereferences it.
   */
  public BaseServicesCoreModule_ProvideInteractionOperationsServiceFactory(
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
  public IInteractionOperationsService get() {
    // Java evaluates arguments left to right, so the providers are asked in this order and a
    // provider that throws stops the later ones. Nothing is cached, so every call reaches the
    // module method again.
    return proxyProvideInteractionOperationsService(module, ionWrapperProvider.get(), interactionConfigProvider.get(), restMessageInspectorProvider.get(), safeThreadFactoryProvider.get());
  }

  public static BaseServicesCoreModule_ProvideInteractionOperationsServiceFactory create(
      BaseServicesCoreModule module, Provider<IIonWrapper> ionWrapperProvider,
      Provider<InteractionConfig> interactionConfigProvider,
      Provider<IRestMessageInspector> restMessageInspectorProvider,
      Provider<ISafeThreadFactory> safeThreadFactoryProvider) {
    return new BaseServicesCoreModule_ProvideInteractionOperationsServiceFactory(module, ionWrapperProvider, interactionConfigProvider, restMessageInspectorProvider, safeThreadFactoryProvider);
  }

  /**
   * Callable directly with dependencies that are already resolved, skipping the providers.
   */
  public static IInteractionOperationsService proxyProvideInteractionOperationsService(
      BaseServicesCoreModule instance, IIonWrapper ionWrapper, InteractionConfig interactionConfig,
      IRestMessageInspector restMessageInspector,
      ISafeThreadFactory safeThreadFactory) {
    // A null from the module raises NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(instance.provideInteractionOperationsService(ionWrapper, interactionConfig, restMessageInspector, safeThreadFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
