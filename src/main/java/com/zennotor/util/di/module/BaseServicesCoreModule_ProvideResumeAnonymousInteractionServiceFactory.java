/*
 * Supplies an IResumeAnonymousInteractionService on request. It pulls four dependencies from their
 * providers and hands them, together with the stored BaseServicesCoreModule, to the module's
 * provideResumeAnonymousInteractionService method. The constructor and create only record the
 * module and providers, so nothing is resolved until get runs. The static proxy method makes the
 * actual module call and applies the non-null check, so get and any direct caller share one code
 * path.
 */
package com.zennotor.util.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.zennotor.util.threading.ISafeThreadFactory;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.communication.proxies.IIonWrapper;
import com.zennotor.vcc.shared.communication.proxies.IRestMessageInspector;
import com.zennotor.vcc.shared.communication.service.IResumeAnonymousInteractionService;

public final class BaseServicesCoreModule_ProvideResumeAnonymousInteractionServiceFactory implements Factory<IResumeAnonymousInteractionService> {
   /**
    * Module whose provide method builds the service. The same instance is reused on every get
    * call, so any state it holds is shared by all results.
    */
   private final BaseServicesCoreModule module;
   private final Provider<IIonWrapper> ionWrapperProvider;
   private final Provider<InteractionConfig> interactionConfigProvider;
   private final Provider<IRestMessageInspector> restMessageInspectorProvider;
   private final Provider<ISafeThreadFactory> safeThreadFactoryProvider;

   public BaseServicesCoreModule_ProvideResumeAnonymousInteractionServiceFactory(BaseServicesCoreModule module, Provider<IIonWrapper> ionWrapperProvider, Provider<InteractionConfig> interactionConfigProvider, Provider<IRestMessageInspector> restMessageInspectorProvider, Provider<ISafeThreadFactory> safeThreadFactoryProvider) {
      this.module = module;
      this.ionWrapperProvider = ionWrapperProvider;
      this.interactionConfigProvider = interactionConfigProvider;
      this.restMessageInspectorProvider = restMessageInspectorProvider;
      this.safeThreadFactoryProvider = safeThreadFactoryProvider;
   }

   /**
    * Each call resolves all four providers again, left to right in argument order, and stores
    * nothing. Whether two calls return the same service depends on the providers and the module,
    * not on this class.
    */
   @Override
   public IResumeAnonymousInteractionService get() {
      return proxyProvideResumeAnonymousInteractionService(module, ionWrapperProvider.get(), interactionConfigProvider.get(), restMessageInspectorProvider.get(), safeThreadFactoryProvider.get());
   }

   public static BaseServicesCoreModule_ProvideResumeAnonymousInteractionServiceFactory create(BaseServicesCoreModule module, Provider<IIonWrapper> ionWrapperProvider, Provider<InteractionConfig> interactionConfigProvider, Provider<IRestMessageInspector> restMessageInspectorProvider, Provider<ISafeThreadFactory> safeThreadFactoryProvider) {
      return new BaseServicesCoreModule_ProvideResumeAnonymousInteractionServiceFactory(module, ionWrapperProvider, interactionConfigProvider, restMessageInspectorProvider, safeThreadFactoryProvider);
   }

   /**
    * If the module returns null, checkNotNull throws a NullPointerException with the message
    * below, so callers never receive null from here.
    */
   public static IResumeAnonymousInteractionService proxyProvideResumeAnonymousInteractionService(BaseServicesCoreModule instance, IIonWrapper ionWrapper, InteractionConfig interactionConfig, IRestMessageInspector restMessageInspector, ISafeThreadFactory safeThreadFactory) {
      return Preconditions.checkNotNull(instance.provideResumeAnonymousInteractionService(ionWrapper, interactionConfig, restMessageInspector, safeThreadFactory), "Cannot return null from a non-@Nullable @Provides method");
   }
}
