/*
 * Builds an ISurveyOperationService by fetching an ion wrapper, interaction config, REST message
 * inspector and safe thread factory from their providers. Those values then go to
 * BaseServicesCoreModule.provideSurveyOperationService. Construction only captures references, so
 * a null provider is not caught until get dereferences it. The static proxy method holds the real
 * module call and the null guard, which lets get and outside callers go through the same check.
 */
package com.zennotor.util.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.zennotor.util.threading.ISafeThreadFactory;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.communication.proxies.IIonWrapper;
import com.zennotor.vcc.shared.communication.proxies.IRestMessageInspector;
import com.zennotor.vcc.shared.communication.service.ISurveyOperationService;

public final class BaseServicesCoreModule_ProvideSurveyOperationServiceFactory implements Factory<ISurveyOperationService> {
   private final BaseServicesCoreModule module;
   private final Provider<IIonWrapper> ionWrapperProvider;
   private final Provider<InteractionConfig> interactionConfigProvider;
   private final Provider<IRestMessageInspector> restMessageInspectorProvider;
   private final Provider<ISafeThreadFactory> safeThreadFactoryProvider;

   /**
    * Stores the references unchanged and invokes no provider here, so building the factory never
    * triggers any dependency lookup.
    */
   public BaseServicesCoreModule_ProvideSurveyOperationServiceFactory(BaseServicesCoreModule module, Provider<IIonWrapper> ionWrapperProvider, Provider<InteractionConfig> interactionConfigProvider, Provider<IRestMessageInspector> restMessageInspectorProvider, Provider<ISafeThreadFactory> safeThreadFactoryProvider) {
      this.module = module;
      this.ionWrapperProvider = ionWrapperProvider;
      this.interactionConfigProvider = interactionConfigProvider;
      this.restMessageInspectorProvider = restMessageInspectorProvider;
      this.safeThreadFactoryProvider = safeThreadFactoryProvider;
   }

   /**
    * Providers are queried on every call in parameter order, ion wrapper first and thread factory
    * last. A provider that throws stops the sequence before the module is reached.
    */
   @Override
   public ISurveyOperationService get() {
      return proxyProvideSurveyOperationService(module, ionWrapperProvider.get(), interactionConfigProvider.get(), restMessageInspectorProvider.get(), safeThreadFactoryProvider.get());
   }

   public static BaseServicesCoreModule_ProvideSurveyOperationServiceFactory create(BaseServicesCoreModule module, Provider<IIonWrapper> ionWrapperProvider, Provider<InteractionConfig> interactionConfigProvider, Provider<IRestMessageInspector> restMessageInspectorProvider, Provider<ISafeThreadFactory> safeThreadFactoryProvider) {
      return new BaseServicesCoreModule_ProvideSurveyOperationServiceFactory(module, ionWrapperProvider, interactionConfigProvider, restMessageInspectorProvider, safeThreadFactoryProvider);
   }

   /**
    * The module method must return a non-null value; otherwise checkNotNull throws a
    * NullPointerException carrying the fixed message.
    */
   public static ISurveyOperationService proxyProvideSurveyOperationService(BaseServicesCoreModule instance, IIonWrapper ionWrapper, InteractionConfig interactionConfig, IRestMessageInspector restMessageInspector, ISafeThreadFactory safeThreadFactory) {
      return Preconditions.checkNotNull(instance.provideSurveyOperationService(ionWrapper, interactionConfig, restMessageInspector, safeThreadFactory), "Cannot return null from a non-@Nullable @Provides method");
   }
}
