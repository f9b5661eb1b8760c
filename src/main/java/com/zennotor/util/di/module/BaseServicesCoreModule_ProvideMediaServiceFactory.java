/*
 * Supplies IMediaService to the injection graph. The constructor, or create, stores a
 * BaseServicesCoreModule with providers for the ion wrapper, interaction config, REST message
 * inspector and safe thread factory. get() resolves the four providers and delegates to the static
 * proxy, which calls provideMediaService and refuses a null return.
 */
package com.zennotor.util.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.zennotor.util.threading.ISafeThreadFactory;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.communication.proxies.IIonWrapper;
import com.zennotor.vcc.shared.communication.proxies.IRestMessageInspector;
import com.zennotor.vcc.shared.communication.service.IMediaService;

/**
 * Every field is final and set once, so the factory carries no mutable state between get() calls.
 */
public final class BaseServicesCoreModule_ProvideMediaServiceFactory implements Factory<IMediaService> {
  private final BaseServicesCoreModule module;

  private final Provider<IIonWrapper> ionWrapperProvider;

  private final Provider<InteractionConfig> interactionConfigProvider;

  private final Provider<IRestMessageInspector> restMessageInspectorProvider;

  private final Provider<ISafeThreadFactory> safeThreadFactoryProvider;

  /**
   * References are stored unchecked, and a null provider is only noticed when get() calls it.
   */
  public BaseServicesCoreModule_ProvideMediaServiceFactory(BaseServicesCoreModule module,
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
  public IMediaService get() {
    // Arguments are evaluated left to right, so a failure in an earlier provider skips the later
    // ones and the module call. Every invocation repeats the whole resolution.
    return proxyProvideMediaService(module, ionWrapperProvider.get(), interactionConfigProvider.get(), restMessageInspectorProvider.get(), safeThreadFactoryProvider.get());
  }

  public static BaseServicesCoreModule_ProvideMediaServiceFactory create(
      BaseServicesCoreModule module, Provider<IIonWrapper> ionWrapperProvider,
      Provider<InteractionConfig> interactionConfigProvider,
      Provider<IRestMessageInspector> restMessageInspectorProvider,
      Provider<ISafeThreadFactory> safeThreadFactoryProvider) {
    return new BaseServicesCoreModule_ProvideMediaServiceFactory(module, ionWrapperProvider, interactionConfigProvider, restMessageInspectorProvider, safeThreadFactoryProvider);
  }

  /**
   * Usable without providers when all four dependencies are already at hand.
   */
  public static IMediaService proxyProvideMediaService(BaseServicesCoreModule instance,
      IIonWrapper ionWrapper, InteractionConfig interactionConfig,
      IRestMessageInspector restMessageInspector, ISafeThreadFactory safeThreadFactory) {
    // Turns a null from provideMediaService into NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideMediaService(ionWrapper, interactionConfig, restMessageInspector, safeThreadFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
