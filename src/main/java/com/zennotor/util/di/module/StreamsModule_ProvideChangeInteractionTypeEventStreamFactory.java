/*
 * Provides the Observable of ChangeInteractionTypeEvent by asking
 * StreamsModule.provideChangeInteractionTypeEventStream for it, using an
 * InteractionEventAggregator taken from a provider. Nothing is resolved at construction time. Each
 * get call performs the provider lookup and the module call, and the static proxy method checks
 * the result.
 */
package com.zennotor.util.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import io.reactivex.Observable;
import com.zennotor.vcc.android.events.interaction.type.ChangeInteractionTypeEvent;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;

public final class StreamsModule_ProvideChangeInteractionTypeEventStreamFactory implements Factory<Observable<ChangeInteractionTypeEvent>> {
   private final StreamsModule module;
   private final Provider<InteractionEventAggregator> interactionEventAggregatorProvider;

   public StreamsModule_ProvideChangeInteractionTypeEventStreamFactory(StreamsModule module, Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
      this.module = module;
      this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
   }

   /**
    * The provider is queried on every call, so the aggregator used is whatever that provider
    * returns at that moment.
    */
   @Override
   public Observable<ChangeInteractionTypeEvent> get() {
      return proxyProvideChangeInteractionTypeEventStream(module, interactionEventAggregatorProvider.get());
   }

   public static StreamsModule_ProvideChangeInteractionTypeEventStreamFactory create(StreamsModule module, Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
      return new StreamsModule_ProvideChangeInteractionTypeEventStreamFactory(module, interactionEventAggregatorProvider);
   }

   /**
    * The module must not return null; if it does, checkNotNull throws a NullPointerException
    * carrying the message below.
    */
   public static Observable<ChangeInteractionTypeEvent> proxyProvideChangeInteractionTypeEventStream(StreamsModule instance, InteractionEventAggregator interactionEventAggregator) {
      return Preconditions.checkNotNull(instance.provideChangeInteractionTypeEventStream(interactionEventAggregator), "Cannot return null from a non-@Nullable @Provides method");
   }
}
