/*
 * Turns the StreamsModule's provideAudioOutputChangedEventStream method into a Factory for an
 * Observable of AudioOutputChangedEvent. On each get, the InteractionEventAggregator is taken from
 * its provider and passed to the module. The static proxy method performs that call and ensures
 * that null is never returned.
 */
package com.zennotor.util.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import io.reactivex.Observable;
import com.zennotor.vcc.android.events.device.AudioOutputChangedEvent;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;

public final class StreamsModule_ProvideAudioOutputChangedEventStreamFactory implements Factory<Observable<AudioOutputChangedEvent>> {
   private final StreamsModule module;
   private final Provider<InteractionEventAggregator> interactionEventAggregatorProvider;

   public StreamsModule_ProvideAudioOutputChangedEventStreamFactory(StreamsModule module, Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
      this.module = module;
      this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
   }

   /**
    * Holds no result between calls: every get repeats the aggregator lookup and the module call.
    */
   @Override
   public Observable<AudioOutputChangedEvent> get() {
      return proxyProvideAudioOutputChangedEventStream(module, interactionEventAggregatorProvider.get());
   }

   /**
    * Same as the constructor; no argument is checked, so a null provider fails only later, in get.
    */
   public static StreamsModule_ProvideAudioOutputChangedEventStreamFactory create(StreamsModule module, Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
      return new StreamsModule_ProvideAudioOutputChangedEventStreamFactory(module, interactionEventAggregatorProvider);
   }

   /**
    * Null from the module turns into a NullPointerException here.
    */
   public static Observable<AudioOutputChangedEvent> proxyProvideAudioOutputChangedEventStream(StreamsModule instance, InteractionEventAggregator interactionEventAggregator) {
      return Preconditions.checkNotNull(instance.provideAudioOutputChangedEventStream(interactionEventAggregator), "Cannot return null from a non-@Nullable @Provides method");
   }
}
