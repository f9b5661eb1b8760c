/*
 * Supplies IParticipantsInfoService to the injection graph by reading an IIonWrapper,
 * InteractionConfig, IRestMessageInspector and ISafeThreadFactory from providers and passing them
 * to BaseServicesCoreModule.provideParticipantsInfoService. Construction only captures references.
 * The work happens in get(), which delegates to a static proxy that rejects a null service.
 */
package com.zennotor.util.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.zennotor.util.threading.ISafeThreadFactory;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.communication.proxies.IIonWrapper;
import com.zennotor.vcc.shared.communication.proxies.IRestMessageInspector;
import com.zennotor.vcc.shared.communication.service.IParticipantsInfoService;

/**
 * All five fields are final, so an instance never changes after the constructor finishes.
 */
public final class BaseServicesCoreModule_ProvideParticipantsInfoServiceFactory implements Factory<IParticipantsInfoService> {
  private final BaseServicesCoreModule module;

  private final Provider<IIonWrapper> ionWrapperProvider;

  private final Provider<InteractionConfig> interactionConfigProvider;

  private final Provider<IRestMessageInspector> restMessageInspectorProvider;

  private final Provider<ISafeThreadFactory> safeThreadFactoryProvider;

  /**
   * A null module or provider is accepted here and causes NullPointerException only on a later
   * get().
   */
  public BaseServicesCoreModule_ProvideParticipantsInfoServiceFactory(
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
  public IParticipantsInfoService get() {
    // Providers are called left to right on every invocation, and the module method runs again
    // each time. An exception from any provider ends the call before the module is reached.
    return proxyProvideParticipantsInfoService(module, ionWrapperProvider.get(), interactionConfigProvider.get(), restMessageInspectorProvider.get(), safeThreadFactoryProvider.get());
  }

  public static BaseServicesCoreModule_ProvideParticipantsInfoServiceFactory create(
      BaseServicesCoreModule module, Provider<IIonWrapper> ionWrapperProvider,
      Provider<InteractionConfig> interactionConfigProvider,
      Provider<IRestMessageInspector> restMessageInspectorProvider,
      Provider<ISafeThreadFactory> safeThreadFactoryProvider) {
    return new BaseServicesCoreModule_ProvideParticipantsInfoServiceFactory(module, ionWrapperProvider, interactionConfigProvider, restMessageInspectorProvider, safeThreadFactoryProvider);
  }

  /**
   * Lets callers supply resolved dependencies directly, applying the same null check as get().
   */
  public static IParticipantsInfoService proxyProvideParticipantsInfoService(
      BaseServicesCoreModule instance, IIonWrapper ionWrapper,
      InteractionConfig interactionConfig, IRestMessageInspector restMessageInspector,
      ISafeThreadFactory safeThreadFactory) {
    // A null from provideParticipantsInfoService is reported as NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideParticipantsInfoService(ionWrapper, interactionConfig, restMessageInspector, safeThreadFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
