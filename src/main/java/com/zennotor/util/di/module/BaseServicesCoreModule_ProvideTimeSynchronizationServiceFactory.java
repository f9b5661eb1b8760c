/*
 * Produces an ITimeSynchronizationService whenever get is invoked. It gathers the ion wrapper,
 * interaction config, REST message inspector and safe thread factory from their providers and
 * forwards them to BaseServicesCoreModule.provideTimeSynchronizationService. The only state is the
 * module and the four providers, all final and set once. The static proxy method wraps the module
 * call in a non-null check, and get delegates to it.
 */
package com.zennotor.util.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.zennotor.util.threading.ISafeThreadFactory;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.communication.proxies.IIonWrapper;
import com.zennotor.vcc.shared.communication.proxies.IRestMessageInspector;
import com.zennotor.vcc.shared.communication.service.ITimeSynchronizationService;

/**
 * Each instance binds one module to one set of providers; results come from that module, never
 * from a cache kept here.
 */
public final class BaseServicesCoreModule_ProvideTimeSynchronizationServiceFactory implements Factory<ITimeSynchronizationService> {
   private final BaseServicesCoreModule module;
   private final Provider<IIonWrapper> ionWrapperProvider;
   private final Provider<InteractionConfig> interactionConfigProvider;
   private final Provider<IRestMessageInspector> restMessageInspectorProvider;
   private final Provider<ISafeThreadFactory> safeThreadFactoryProvider;

   public BaseServicesCoreModule_ProvideTimeSynchronizationServiceFactory(BaseServicesCoreModule module, Provider<IIonWrapper> ionWrapperProvider, Provider<InteractionConfig> interactionConfigProvider, Provider<IRestMessageInspector> restMessageInspectorProvider, Provider<ISafeThreadFactory> safeThreadFactoryProvider) {
      this.module = module;
      this.ionWrapperProvider = ionWrapperProvider;
      this.interactionConfigProvider = interactionConfigProvider;
      this.restMessageInspectorProvider = restMessageInspectorProvider;
      this.safeThreadFactoryProvider = safeThreadFactoryProvider;
   }

   /**
    * Arguments are evaluated left to right, so the ion wrapper provider runs before the config,
    * inspector and thread factory providers on every call.
    */
   @Override
   public ITimeSynchronizationService get() {
      return proxyProvideTimeSynchronizationService(module, ionWrapperProvider.get(), interactionConfigProvider.get(), restMessageInspectorProvider.get(), safeThreadFactoryProvider.get());
   }

   /**
    * Just forwards to the constructor. No provider is touched and no argument is checked for null
    * at this point.
    */
   public static BaseServicesCoreModule_ProvideTimeSynchronizationServiceFactory create(BaseServicesCoreModule module, Provider<IIonWrapper> ionWrapperProvider, Provider<InteractionConfig> interactionConfigProvider, Provider<IRestMessageInspector> restMessageInspectorProvider, Provider<ISafeThreadFactory> safeThreadFactoryProvider) {
      return new BaseServicesCoreModule_ProvideTimeSynchronizationServiceFactory(module, ionWrapperProvider, interactionConfigProvider, restMessageInspectorProvider, safeThreadFactoryProvider);
   }

   /**
    * For example, if provideTimeSynchronizationService returns null, the call fails here with a
    * NullPointerException and the message below, rather than passing null on to whoever asked for
    * the service.
    */
   public static ITimeSynchronizationService proxyProvideTimeSynchronizationService(BaseServicesCoreModule instance, IIonWrapper ionWrapper, InteractionConfig interactionConfig, IRestMessageInspector restMessageInspector, ISafeThreadFactory safeThreadFactory) {
      return Preconditions.checkNotNull(instance.provideTimeSynchronizationService(ionWrapper, interactionConfig, restMessageInspector, safeThreadFactory), "Cannot return null from a non-@Nullable @Provides method");
   }
}
