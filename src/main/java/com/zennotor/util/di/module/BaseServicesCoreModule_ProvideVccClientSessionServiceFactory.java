/*
 * Creates an IVccClientSessionService on demand by resolving four providers and passing their
 * values to BaseServicesCoreModule.provideVccClientSessionService. Setup through the constructor
 * or create merely stores references. All work, including the null check on the result, happens
 * inside get through the static proxy method. Anything that calls the proxy directly with
 * ready-made arguments gets the same null guard without going through the providers.
 */
package com.zennotor.util.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.zennotor.util.threading.ISafeThreadFactory;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.communication.proxies.IIonWrapper;
import com.zennotor.vcc.shared.communication.proxies.IRestMessageInspector;
import com.zennotor.vcc.shared.communication.service.IVccClientSessionService;

public final class BaseServicesCoreModule_ProvideVccClientSessionServiceFactory implements Factory<IVccClientSessionService> {
   private final BaseServicesCoreModule module;
   /**
    * Held as providers rather than ready objects, so each dependency is looked up only when get
    * runs.
    */
   private final Provider<IIonWrapper> ionWrapperProvider;
   private final Provider<InteractionConfig> interactionConfigProvider;
   private final Provider<IRestMessageInspector> restMessageInspectorProvider;
   private final Provider<ISafeThreadFactory> safeThreadFactoryProvider;

   public BaseServicesCoreModule_ProvideVccClientSessionServiceFactory(BaseServicesCoreModule module, Provider<IIonWrapper> ionWrapperProvider, Provider<InteractionConfig> interactionConfigProvider, Provider<IRestMessageInspector> restMessageInspectorProvider, Provider<ISafeThreadFactory> safeThreadFactoryProvider) {
      this.module = module;
      this.ionWrapperProvider = ionWrapperProvider;
      this.interactionConfigProvider = interactionConfigProvider;
      this.restMessageInspectorProvider = restMessageInspectorProvider;
      this.safeThreadFactoryProvider = safeThreadFactoryProvider;
   }

   /**
    * Every call performs four provider lookups followed by one module call. Any exception from a
    * provider or from the module propagates unchanged to the caller.
    */
   @Override
   public IVccClientSessionService get() {
      return proxyProvideVccClientSessionService(module, ionWrapperProvider.get(), interactionConfigProvider.get(), restMessageInspectorProvider.get(), safeThreadFactoryProvider.get());
   }

   public static BaseServicesCoreModule_ProvideVccClientSessionServiceFactory create(BaseServicesCoreModule module, Provider<IIonWrapper> ionWrapperProvider, Provider<InteractionConfig> interactionConfigProvider, Provider<IRestMessageInspector> restMessageInspectorProvider, Provider<ISafeThreadFactory> safeThreadFactoryProvider) {
      return new BaseServicesCoreModule_ProvideVccClientSessionServiceFactory(module, ionWrapperProvider, interactionConfigProvider, restMessageInspectorProvider, safeThreadFactoryProvider);
   }

   /**
    * The module's result passes through checkNotNull, so a null return surfaces as a
    * NullPointerException with this message instead of a null service.
    */
   public static IVccClientSessionService proxyProvideVccClientSessionService(BaseServicesCoreModule instance, IIonWrapper ionWrapper, InteractionConfig interactionConfig, IRestMessageInspector restMessageInspector, ISafeThreadFactory safeThreadFactory) {
      return Preconditions.checkNotNull(instance.provideVccClientSessionService(ionWrapper, interactionConfig, restMessageInspector, safeThreadFactory), "Cannot return null from a non-@Nullable @Provides method");
   }
}
