/*
 * Produces IInteractionService for the injection graph. Each get() pulls an IIonWrapper,
 * InteractionConfig, IRestMessageInspector and ISafeThreadFactory from stored providers and passes
 * them to BaseServicesCoreModule.provideInteractionService through a static proxy that refuses
 * null. create and the constructor are interchangeable ways to capture the module and the four
 * providers.
 */
package com.zennotor.util.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.zennotor.util.threading.ISafeThreadFactory;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.communication.proxies.IIonWrapper;
import com.zennotor.vcc.shared.communication.proxies.IRestMessageInspector;
import com.zennotor.vcc.shared.communication.service.IInteractionService;

/**
 * All fields are final and assigned once, so a single factory can serve any number of get() calls.
 */
public final class BaseServicesCoreModule_ProvideInteractionServiceFactory implements Factory<IInteractionService> {
  private final BaseServicesCoreModule module;

  private final Provider<IIonWrapper> ionWrapperProvider;

  private final Provider<InteractionConfig> interactionConfigProvider;

  private final Provider<IRestMessageInspector> restMessageInspectorProvider;

  private final Provider<ISafeThreadFactory> safeThreadFactoryProvider;

  public BaseServicesCoreModule_ProvideInteractionServiceFactory(BaseServicesCoreModule module,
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
  public IInteractionService get() {
    // No result is kept between calls, so whether callers share one service depends only on what
    // the providers and the module method return. Providers are read left to right.
    return proxyProvideInteractionService(module, ionWrapperProvider.get(), interactionConfigProvider.get(), restMessageInspectorProvider.get(), safeThreadFactoryProvider.get());
  }

  public static BaseServicesCoreModule_ProvideInteractionServiceFactory create(
      BaseServicesCoreModule module, Provider<IIonWrapper> ionWrapperProvider,
      Provider<InteractionConfig> interactionConfigProvider,
      Provider<IRestMessageInspector> restMessageInspectorProvider,
      Provider<ISafeThreadFactory> safeThreadFactoryProvider) {
    return new BaseServicesCoreModule_ProvideInteractionServiceFactory(module, ionWrapperProvider, interactionConfigProvider, restMessageInspectorProvider, safeThreadFactoryProvider);
  }

  /**
   * Public so that code already holding the four dependencies can build the service without any
   * providers.
   */
  public static IInteractionService proxyProvideInteractionService(BaseServicesCoreModule instance,
      IIonWrapper ionWrapper, InteractionConfig interactionConfig,
      IRestMessageInspector restMessageInspector, ISafeThreadFactory safeThreadFactory) {
    // checkNotNull returns the module's value unchanged when it is non-null and otherwise throws
    // NullPointerException with this message, so get() never yields null.
    return Preconditions.checkNotNull(instance.provideInteractionService(ionWrapper, interactionConfig, restMessageInspector, safeThreadFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
