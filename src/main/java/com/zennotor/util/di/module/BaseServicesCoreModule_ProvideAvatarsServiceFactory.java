/*
 * Produces an IAvatarsService for injection by handing an IIonWrapper, an InteractionConfig, an
 * IRestMessageInspector and an ISafeThreadFactory to BaseServicesCoreModule.provideAvatarsService.
 * The constructor and create keep only references, and dependencies are pulled from their
 * providers lazily inside get(). proxyProvideAvatarsService is the direct route for callers that
 * already have the four instances. Either route turns a null service into an exception.
 */
package com.zennotor.util.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.zennotor.util.threading.ISafeThreadFactory;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.communication.proxies.IIonWrapper;
import com.zennotor.vcc.shared.communication.proxies.IRestMessageInspector;
import com.zennotor.vcc.shared.communication.service.IAvatarsService;

public final class BaseServicesCoreModule_ProvideAvatarsServiceFactory
    implements Factory<IAvatarsService> {
  /**
   * This factory stores no service of its own and delegates to this module instance on every call.
   */
  private final BaseServicesCoreModule module;

  private final Provider<IIonWrapper> ionWrapperProvider;

  private final Provider<InteractionConfig> interactionConfigProvider;

  private final Provider<IRestMessageInspector> restMessageInspectorProvider;

  private final Provider<ISafeThreadFactory> safeThreadFactoryProvider;

  public BaseServicesCoreModule_ProvideAvatarsServiceFactory(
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
  public IAvatarsService get() {
    // Each call resolves all four providers in argument order and then calls the module anew. A
    // null result throws NullPointerException carrying the message below rather than being
    // returned.
    return Preconditions.<IAvatarsService>checkNotNull(
        module.provideAvatarsService(
            ionWrapperProvider.get(),
            interactionConfigProvider.get(),
            restMessageInspectorProvider.get(),
            safeThreadFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BaseServicesCoreModule_ProvideAvatarsServiceFactory create(
      BaseServicesCoreModule module,
      Provider<IIonWrapper> ionWrapperProvider,
      Provider<InteractionConfig> interactionConfigProvider,
      Provider<IRestMessageInspector> restMessageInspectorProvider,
      Provider<ISafeThreadFactory> safeThreadFactoryProvider) {
    // Arguments are stored unchecked. A missing provider shows up only later, as a
    // NullPointerException inside get().
    return new BaseServicesCoreModule_ProvideAvatarsServiceFactory(
        module,
        ionWrapperProvider,
        interactionConfigProvider,
        restMessageInspectorProvider,
        safeThreadFactoryProvider);
  }

  /**
   * Proxies {@link BaseServicesCoreModule#provideAvatarsService(IIonWrapper, InteractionConfig,
   * IRestMessageInspector, ISafeThreadFactory)}.
   */
  public static IAvatarsService proxyProvideAvatarsService(
      BaseServicesCoreModule instance,
      IIonWrapper ionWrapper,
      InteractionConfig config,
      IRestMessageInspector restMessageInspector,
      ISafeThreadFactory safeThreadFactory) {
    // The providers are bypassed here, and the given instances go straight to the module with the
    // same non-null guarantee as get().
    return Preconditions.<IAvatarsService>checkNotNull(
        instance.provideAvatarsService(ionWrapper, config, restMessageInspector, safeThreadFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
