/*
 * Produces IOnlineLegitimationService on request. It keeps a BaseServicesCoreModule plus providers
 * for an IIonWrapper, InteractionConfig, IRestMessageInspector and ISafeThreadFactory. Each get()
 * resolves those four and passes them to provideOnlineLegitimationService through a static proxy
 * that throws instead of returning null.
 */
package com.zennotor.util.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.zennotor.util.threading.ISafeThreadFactory;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.communication.proxies.IIonWrapper;
import com.zennotor.vcc.shared.communication.proxies.IRestMessageInspector;
import com.zennotor.vcc.shared.communication.service.IOnlineLegitimationService;

/**
 * Immutable: the module and the four providers are final and fixed by the constructor.
 */
public final class BaseServicesCoreModule_ProvideOnlineLegitimationServiceFactory implements Factory<IOnlineLegitimationService> {
  private final BaseServicesCoreModule module;

  private final Provider<IIonWrapper> ionWrapperProvider;

  private final Provider<InteractionConfig> interactionConfigProvider;

  private final Provider<IRestMessageInspector> restMessageInspectorProvider;

  private final Provider<ISafeThreadFactory> safeThreadFactoryProvider;

  /**
   * Stores what it is given without null checks, so bad wiring shows up only when get() runs.
   */
  public BaseServicesCoreModule_ProvideOnlineLegitimationServiceFactory(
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
  public IOnlineLegitimationService get() {
    // Nothing is memoised here, so each call resolves all providers in argument order and asks the
    // module again. A provider that throws stops the call before the module runs.
    return proxyProvideOnlineLegitimationService(module, ionWrapperProvider.get(), interactionConfigProvider.get(), restMessageInspectorProvider.get(), safeThreadFactoryProvider.get());
  }

  public static BaseServicesCoreModule_ProvideOnlineLegitimationServiceFactory create(
      BaseServicesCoreModule module, Provider<IIonWrapper> ionWrapperProvider,
      Provider<InteractionConfig> interactionConfigProvider,
      Provider<IRestMessageInspector> restMessageInspectorProvider,
      Provider<ISafeThreadFactory> safeThreadFactoryProvider) {
    return new BaseServicesCoreModule_ProvideOnlineLegitimationServiceFactory(module, ionWrapperProvider, interactionConfigProvider, restMessageInspectorProvider, safeThreadFactoryProvider);
  }

  /**
   * Public so code holding resolved dependencies can build the service directly.
   */
  public static IOnlineLegitimationService proxyProvideOnlineLegitimationService(
      BaseServicesCoreModule instance, IIonWrapper ionWrapper,
      InteractionConfig interactionConfig, IRestMessageInspector restMessageInspector,
      ISafeThreadFactory safeThreadFactory) {
    // checkNotNull returns the module's result when non-null and otherwise throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideOnlineLegitimationService(ionWrapper, interactionConfig, restMessageInspector, safeThreadFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
