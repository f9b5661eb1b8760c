/*
 * Creates an IChatService on request by fetching an IIonWrapper, an InteractionConfig, an
 * IRestMessageInspector and an ISafeThreadFactory from their providers and passing them to
 * BaseServicesCoreModule.provideChatService. The factory state is set once in the constructor and
 * is never changed afterwards. get() is the lazy path, and proxyProvideChatService is the eager
 * path for callers holding the instances already. Neither path returns null.
 */
package com.zennotor.util.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.zennotor.util.threading.ISafeThreadFactory;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.communication.proxies.IIonWrapper;
import com.zennotor.vcc.shared.communication.proxies.IRestMessageInspector;
import com.zennotor.vcc.shared.communication.service.IChatService;

public final class BaseServicesCoreModule_ProvideChatServiceFactory
    implements Factory<IChatService> {
  /**
   * This module instance builds every service the factory returns. The factory adds only the null
   * check.
   */
  private final BaseServicesCoreModule module;

  private final Provider<IIonWrapper> ionWrapperProvider;

  private final Provider<InteractionConfig> interactionConfigProvider;

  private final Provider<IRestMessageInspector> restMessageInspectorProvider;

  private final Provider<ISafeThreadFactory> safeThreadFactoryProvider;

  public BaseServicesCoreModule_ProvideChatServiceFactory(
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
  public IChatService get() {
    // Providers are asked for their values anew on every call, so whatever scoping those providers
    // have carries through here. A null result from the module throws NullPointerException with
    // the message below.
    return Preconditions.<IChatService>checkNotNull(
        module.provideChatService(
            ionWrapperProvider.get(),
            interactionConfigProvider.get(),
            restMessageInspectorProvider.get(),
            safeThreadFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BaseServicesCoreModule_ProvideChatServiceFactory create(
      BaseServicesCoreModule module,
      Provider<IIonWrapper> ionWrapperProvider,
      Provider<InteractionConfig> interactionConfigProvider,
      Provider<IRestMessageInspector> restMessageInspectorProvider,
      Provider<ISafeThreadFactory> safeThreadFactoryProvider) {
    // Construction stores the arguments exactly as passed and does no lookup or validation.
    return new BaseServicesCoreModule_ProvideChatServiceFactory(
        module,
        ionWrapperProvider,
        interactionConfigProvider,
        restMessageInspectorProvider,
        safeThreadFactoryProvider);
  }

  /**
   * Proxies {@link BaseServicesCoreModule#provideChatService(IIonWrapper, InteractionConfig,
   * IRestMessageInspector, ISafeThreadFactory)}.
   */
  public static IChatService proxyProvideChatService(
      BaseServicesCoreModule instance,
      IIonWrapper ionWrapper,
      InteractionConfig config,
      IRestMessageInspector restMessageInspector,
      ISafeThreadFactory safeThreadFactory) {
    // Here the caller supplies the dependencies directly. A null service is rejected just as in
    // get().
    return Preconditions.<IChatService>checkNotNull(
        instance.provideChatService(ionWrapper, config, restMessageInspector, safeThreadFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
