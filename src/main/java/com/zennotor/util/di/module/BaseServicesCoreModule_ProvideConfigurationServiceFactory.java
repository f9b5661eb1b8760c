/*
 * Supplies an IConfigurationService by passing four provider-resolved dependencies to
 * BaseServicesCoreModule.provideConfigurationService. The factory's fields are set once and read
 * on every get(), and no service is stored between calls. The static proxy method covers callers
 * that already hold an ion wrapper, config, inspector and thread factory. Both paths guard against
 * a null return by throwing NullPointerException.
 */
package com.zennotor.util.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.zennotor.util.threading.ISafeThreadFactory;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.communication.proxies.IIonWrapper;
import com.zennotor.vcc.shared.communication.proxies.IRestMessageInspector;
import com.zennotor.vcc.shared.communication.service.IConfigurationService;

public final class BaseServicesCoreModule_ProvideConfigurationServiceFactory
    implements Factory<IConfigurationService> {
  /**
   * The module decides how the service is built. This class only gathers the inputs for it and
   * checks the output.
   */
  private final BaseServicesCoreModule module;

  private final Provider<IIonWrapper> ionWrapperProvider;

  private final Provider<InteractionConfig> interactionConfigProvider;

  private final Provider<IRestMessageInspector> restMessageInspectorProvider;

  private final Provider<ISafeThreadFactory> safeThreadFactoryProvider;

  public BaseServicesCoreModule_ProvideConfigurationServiceFactory(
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
  public IConfigurationService get() {
    // Dependencies are fetched again on each call, in argument order, and the module is called
    // each time. Two get() calls therefore return whatever the module yields twice, and a null
    // result is rejected with the message below.
    return Preconditions.<IConfigurationService>checkNotNull(
        module.provideConfigurationService(
            ionWrapperProvider.get(),
            interactionConfigProvider.get(),
            restMessageInspectorProvider.get(),
            safeThreadFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BaseServicesCoreModule_ProvideConfigurationServiceFactory create(
      BaseServicesCoreModule module,
      Provider<IIonWrapper> ionWrapperProvider,
      Provider<InteractionConfig> interactionConfigProvider,
      Provider<IRestMessageInspector> restMessageInspectorProvider,
      Provider<ISafeThreadFactory> safeThreadFactoryProvider) {
    // This creates the factory without touching any provider. Lookups are deferred to get().
    return new BaseServicesCoreModule_ProvideConfigurationServiceFactory(
        module,
        ionWrapperProvider,
        interactionConfigProvider,
        restMessageInspectorProvider,
        safeThreadFactoryProvider);
  }

  /**
   * Proxies {@link BaseServicesCoreModule#provideConfigurationService(IIonWrapper,
   * InteractionConfig, IRestMessageInspector, ISafeThreadFactory)}.
   */
  public static IConfigurationService proxyProvideConfigurationService(
      BaseServicesCoreModule instance,
      IIonWrapper ionWrapper,
      InteractionConfig config,
      IRestMessageInspector restMessageInspector,
      ISafeThreadFactory safeThreadFactory) {
    // This path uses no providers: the given values go to the module directly, under the same
    // non-null rule as get().
    return Preconditions.<IConfigurationService>checkNotNull(
        instance.provideConfigurationService(ionWrapper, config, restMessageInspector, safeThreadFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
