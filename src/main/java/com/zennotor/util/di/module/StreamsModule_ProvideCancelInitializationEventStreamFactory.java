/*
 * Makes the Observable of CancelInitializationEvent available through the Factory contract. Its
 * get method obtains the InteractionEventAggregator from a provider and passes it to
 * StreamsModule.provideCancelInitializationEventStream. The module and provider are fixed at
 * construction. All null enforcement lives in the static proxy method that get delegates to.
 */
package com.zennotor.util.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import io.reactivex.Observable;
import com.zennotor.vcc.android.events.interaction.initialization.CancelInitializationEvent;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;

public final class StreamsModule_ProvideCancelInitializationEventStreamFactory implements Factory<Observable<CancelInitializationEvent>> {
   private final StreamsModule module;
   private final Provider<InteractionEventAggregator> interactionEventAggregatorProvider;

   public StreamsModule_ProvideCancelInitializationEventStreamFactory(StreamsModule module, Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
      this.module = module;
      this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
   }

   /**
    * No caching occurs: each call resolves the aggregator again and invokes the module again, and
    * any exception from either reaches the caller unchanged.
    */
   @Override
   public Observable<CancelInitializationEvent> get() {
      return proxyProvideCancelInitializationEventStream(module, interactionEventAggregatorProvider.get());
   }

   /**
    * Only wraps the constructor; it does not resolve the provider or validate anything.
    */
   public static StreamsModule_ProvideCancelInitializationEventStreamFactory create(StreamsModule module, Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
      return new StreamsModule_ProvideCancelInitializationEventStreamFactory(module, interactionEventAggregatorProvider);
   }

   /**
    * If the module returns null, a NullPointerException with the fixed message is thrown instead
    * of null being handed out.
    */
   public static Observable<CancelInitializationEvent> proxyProvideCancelInitializationEventStream(StreamsModule instance, InteractionEventAggregator interactionEventAggregator) {
      return Preconditions.checkNotNull(instance.provideCancelInitializationEventStream(interactionEventAggregator), "Cannot return null from a non-@Nullable @Provides method");
   }
}
