/*
 * Makes an IConferenceService available for injection by calling
 * BaseServicesCoreModule.provideConferenceService with an IIonWrapper, an InteractionConfig, an
 * IRestMessageInspector and an ISafeThreadFactory. The three steps happen in order: create stores
 * the providers, get() resolves them, and the module builds the service.
 * proxyProvideConferenceService skips the providers. Both entry points throw instead of returning
 * a null service.
 */
package com.zennotor.util.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.zennotor.util.threading.ISafeThreadFactory;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.communication.proxies.IIonWrapper;
import com.zennotor.vcc.shared.communication.proxies.IRestMessageInspector;
import com.zennotor.vcc.shared.communication.service.IConferenceService;

public final class BaseServicesCoreModule_ProvideConferenceServiceFactory
    implements Factory<IConferenceService> {
  /**
   * This factory holds no conference service itself. Each request is forwarded to this module
   * instance.
   */
  private final BaseServicesCoreModule module;

  private final Provider<IIonWrapper> ionWrapperProvider;

  private final Provider<InteractionConfig> interactionConfigProvider;

  private final Provider<IRestMessageInspector> restMessageInspectorProvider;

  private final Provider<ISafeThreadFactory> safeThreadFactoryProvider;

  public BaseServicesCoreModule_ProvideConferenceServiceFactory(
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
  public IConferenceService get() {
    // Each invocation resolves the ion wrapper, config, inspector and thread factory in that
    // order. The module then runs again, and a null from it throws NullPointerException with the
    // message below.
    return Preconditions.<IConferenceService>checkNotNull(
        module.provideConferenceService(
            ionWrapperProvider.get(),
            interactionConfigProvider.get(),
            restMessageInspectorProvider.get(),
            safeThreadFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BaseServicesCoreModule_ProvideConferenceServiceFactory create(
      BaseServicesCoreModule module,
      Provider<IIonWrapper> ionWrapperProvider,
      Provider<InteractionConfig> interactionConfigProvider,
      Provider<IRestMessageInspector> restMessageInspectorProvider,
      Provider<ISafeThreadFactory> safeThreadFactoryProvider) {
    // This is equivalent to calling the constructor. The arguments are kept as given and checked
    // later only by use.
    return new BaseServicesCoreModule_ProvideConferenceServiceFactory(
        module,
        ionWrapperProvider,
        interactionConfigProvider,
        restMessageInspectorProvider,
        safeThreadFactoryProvider);
  }

  /**
   * Proxies {@link BaseServicesCoreModule#provideConferenceService(IIonWrapper, InteractionConfig,
   * IRestMessageInspector, ISafeThreadFactory)}.
   */
  public static IConferenceService proxyProvideConferenceService(
      BaseServicesCoreModule instance,
      IIonWrapper ionWrapper,
      InteractionConfig config,
      IRestMessageInspector restMessageInspector,
      ISafeThreadFactory safeThreadFactory) {
    // The caller's instances are used directly. The null check matches get().
    return Preconditions.<IConferenceService>checkNotNull(
        instance.provideConferenceService(ionWrapper, config, restMessageInspector, safeThreadFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
