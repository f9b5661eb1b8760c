/*
 * Gives the injection graph an IClientBanService built by
 * BaseServicesCoreModule.provideClientBanService from four dependencies. Those dependencies are
 * taken from providers that are stored at construction and read only when get() is called. A
 * static proxy method builds the service from instances the caller passes instead. Both paths
 * reject a null service with NullPointerException, so consumers can assume a value.
 */
package com.zennotor.util.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.zennotor.util.threading.ISafeThreadFactory;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.communication.proxies.IIonWrapper;
import com.zennotor.vcc.shared.communication.proxies.IRestMessageInspector;
import com.zennotor.vcc.shared.communication.service.IClientBanService;

public final class BaseServicesCoreModule_ProvideClientBanServiceFactory
    implements Factory<IClientBanService> {
  /**
   * The factory keeps no result between calls, so this module is consulted on every get().
   */
  private final BaseServicesCoreModule module;

  private final Provider<IIonWrapper> ionWrapperProvider;

  private final Provider<InteractionConfig> interactionConfigProvider;

  private final Provider<IRestMessageInspector> restMessageInspectorProvider;

  private final Provider<ISafeThreadFactory> safeThreadFactoryProvider;

  public BaseServicesCoreModule_ProvideClientBanServiceFactory(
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
  public IClientBanService get() {
    // The arguments are evaluated left to right, so the ion wrapper provider is queried first and
    // the thread factory provider last. An exception from any of them stops the call before the
    // module runs. A null service throws with the message below.
    return Preconditions.<IClientBanService>checkNotNull(
        module.provideClientBanService(
            ionWrapperProvider.get(),
            interactionConfigProvider.get(),
            restMessageInspectorProvider.get(),
            safeThreadFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BaseServicesCoreModule_ProvideClientBanServiceFactory create(
      BaseServicesCoreModule module,
      Provider<IIonWrapper> ionWrapperProvider,
      Provider<InteractionConfig> interactionConfigProvider,
      Provider<IRestMessageInspector> restMessageInspectorProvider,
      Provider<ISafeThreadFactory> safeThreadFactoryProvider) {
    // This is a static shortcut to the constructor, and the references are stored without checks.
    return new BaseServicesCoreModule_ProvideClientBanServiceFactory(
        module,
        ionWrapperProvider,
        interactionConfigProvider,
        restMessageInspectorProvider,
        safeThreadFactoryProvider);
  }

  /**
   * Proxies {@link BaseServicesCoreModule#provideClientBanService(IIonWrapper, InteractionConfig,
   * IRestMessageInspector, ISafeThreadFactory)}.
   */
  public static IClientBanService proxyProvideClientBanService(
      BaseServicesCoreModule instance,
      IIonWrapper ionWrapper,
      InteractionConfig config,
      IRestMessageInspector restMessageInspector,
      ISafeThreadFactory safeThreadFactory) {
    // This path resolves nothing. It calls the module with the given values and applies the same
    // non-null rule as get().
    return Preconditions.<IClientBanService>checkNotNull(
        instance.provideClientBanService(ionWrapper, config, restMessageInspector, safeThreadFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
