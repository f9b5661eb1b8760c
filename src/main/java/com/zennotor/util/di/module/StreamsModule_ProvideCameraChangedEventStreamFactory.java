/*
 * Yields the Observable of CameraChangedEvent that StreamsModule.provideCameraChangedEventStream
 * builds from an InteractionEventAggregator. The aggregator comes from a provider and is resolved
 * only when get runs. The stored module and provider are never replaced, and the static proxy
 * method adds the non-null check that get relies on.
 */
package com.zennotor.util.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import io.reactivex.Observable;
import com.zennotor.vcc.android.events.device.CameraChangedEvent;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;

public final class StreamsModule_ProvideCameraChangedEventStreamFactory implements Factory<Observable<CameraChangedEvent>> {
   private final StreamsModule module;
   private final Provider<InteractionEventAggregator> interactionEventAggregatorProvider;

   public StreamsModule_ProvideCameraChangedEventStreamFactory(StreamsModule module, Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
      this.module = module;
      this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
   }

   /**
    * Each invocation fetches the aggregator first and only then calls the module, and it keeps no
    * copy of the resulting Observable.
    */
   @Override
   public Observable<CameraChangedEvent> get() {
      return proxyProvideCameraChangedEventStream(module, interactionEventAggregatorProvider.get());
   }

   public static StreamsModule_ProvideCameraChangedEventStreamFactory create(StreamsModule module, Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
      return new StreamsModule_ProvideCameraChangedEventStreamFactory(module, interactionEventAggregatorProvider);
   }

   /**
    * Direct callers that already hold an aggregator can use this method and still get the null
    * guard, which throws a NullPointerException with the message below.
    */
   public static Observable<CameraChangedEvent> proxyProvideCameraChangedEventStream(StreamsModule instance, InteractionEventAggregator interactionEventAggregator) {
      return Preconditions.checkNotNull(instance.provideCameraChangedEventStream(interactionEventAggregator), "Cannot return null from a non-@Nullable @Provides method");
   }
}
