/*
 * Exposes the ApplicationErrorEvent stream as an injectable Observable. It hands the
 * InteractionEventAggregator, fetched from its provider, to
 * StreamsModule.provideApplicationErrorEventStream. The module and provider are captured at
 * construction and reused, and get performs the lookup each time it is called.
 */
package com.zennotor.util.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import io.reactivex.Observable;
import com.zennotor.vcc.android.events.ApplicationErrorEvent;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;

public final class StreamsModule_ProvideApplicationErrorEventStreamFactory implements Factory<Observable<ApplicationErrorEvent>> {
   private final StreamsModule module;
   private final Provider<InteractionEventAggregator> interactionEventAggregatorProvider;

   public StreamsModule_ProvideApplicationErrorEventStreamFactory(StreamsModule module, Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
      this.module = module;
      this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
   }

   /**
    * The aggregator is resolved on every call and the module is asked again, so whether callers
    * share one Observable depends on the module and provider.
    */
   @Override
   public Observable<ApplicationErrorEvent> get() {
      return proxyProvideApplicationErrorEventStream(module, interactionEventAggregatorProvider.get());
   }

   public static StreamsModule_ProvideApplicationErrorEventStreamFactory create(StreamsModule module, Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
      return new StreamsModule_ProvideApplicationErrorEventStreamFactory(module, interactionEventAggregatorProvider);
   }

   /**
    * A null Observable from the module is rejected with a NullPointerException carrying the
    * message below.
    */
   public static Observable<ApplicationErrorEvent> proxyProvideApplicationErrorEventStream(StreamsModule instance, InteractionEventAggregator interactionEventAggregator) {
      return Preconditions.checkNotNull(instance.provideApplicationErrorEventStream(interactionEventAggregator), "Cannot return null from a non-@Nullable @Provides method");
   }
}
