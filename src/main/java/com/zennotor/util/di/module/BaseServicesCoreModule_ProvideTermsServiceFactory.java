/*
 * Defers creation of an ITermsService until get is called. At that point it resolves its four
 * collaborators and asks BaseServicesCoreModule.provideTermsService to assemble the service. The
 * same module object and provider set back every call. The static proxy method carries both the
 * creation call and the non-null enforcement.
 */
package com.zennotor.util.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.zennotor.util.threading.ISafeThreadFactory;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.communication.proxies.IIonWrapper;
import com.zennotor.vcc.shared.communication.proxies.IRestMessageInspector;
import com.zennotor.vcc.shared.communication.service.ITermsService;

public final class BaseServicesCoreModule_ProvideTermsServiceFactory implements Factory<ITermsService> {
   /**
    * The same module instance serves all calls, and the field is final, so using a different
    * module means building a new factory through create or the constructor.
    */
   private final BaseServicesCoreModule module;
   private final Provider<IIonWrapper> ionWrapperProvider;
   private final Provider<InteractionConfig> interactionConfigProvider;
   private final Provider<IRestMessageInspector> restMessageInspectorProvider;
   private final Provider<ISafeThreadFactory> safeThreadFactoryProvider;

   public BaseServicesCoreModule_ProvideTermsServiceFactory(BaseServicesCoreModule module, Provider<IIonWrapper> ionWrapperProvider, Provider<InteractionConfig> interactionConfigProvider, Provider<IRestMessageInspector> restMessageInspectorProvider, Provider<ISafeThreadFactory> safeThreadFactoryProvider) {
      this.module = module;
      this.ionWrapperProvider = ionWrapperProvider;
      this.interactionConfigProvider = interactionConfigProvider;
      this.restMessageInspectorProvider = restMessageInspectorProvider;
      this.safeThreadFactoryProvider = safeThreadFactoryProvider;
   }

   /**
    * Nothing is memoised: two get calls make two module invocations, each with freshly resolved
    * arguments.
    */
   @Override
   public ITermsService get() {
      return proxyProvideTermsService(module, ionWrapperProvider.get(), interactionConfigProvider.get(), restMessageInspectorProvider.get(), safeThreadFactoryProvider.get());
   }

   /**
    * Equivalent to calling the constructor with the same arguments, and it performs no validation
    * of them.
    */
   public static BaseServicesCoreModule_ProvideTermsServiceFactory create(BaseServicesCoreModule module, Provider<IIonWrapper> ionWrapperProvider, Provider<InteractionConfig> interactionConfigProvider, Provider<IRestMessageInspector> restMessageInspectorProvider, Provider<ISafeThreadFactory> safeThreadFactoryProvider) {
      return new BaseServicesCoreModule_ProvideTermsServiceFactory(module, ionWrapperProvider, interactionConfigProvider, restMessageInspectorProvider, safeThreadFactoryProvider);
   }

   /**
    * Throws a NullPointerException instead of returning null when the module's method yields null.
    */
   public static ITermsService proxyProvideTermsService(BaseServicesCoreModule instance, IIonWrapper ionWrapper, InteractionConfig interactionConfig, IRestMessageInspector restMessageInspector, ISafeThreadFactory safeThreadFactory) {
      return Preconditions.checkNotNull(instance.provideTermsService(ionWrapper, interactionConfig, restMessageInspector, safeThreadFactory), "Cannot return null from a non-@Nullable @Provides method");
   }
}
