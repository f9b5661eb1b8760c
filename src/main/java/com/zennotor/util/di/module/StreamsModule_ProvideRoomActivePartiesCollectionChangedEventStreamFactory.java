/*
 * Wires StreamsModule's provide method for the RoomActivePartiesCollectionChangedEvent stream into
 * a Factory, so the Observable is produced whenever get() is called. The factory keeps the module
 * and a Provider of InteractionEventAggregator. get() resolves the aggregator, passes it to the
 * module and checks that the result is non-null.
 */
package com.zennotor.util.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import io.reactivex.Observable;
import com.zennotor.vcc.android.events.webrtc.RoomActivePartiesCollectionChangedEvent;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;

public final class StreamsModule_ProvideRoomActivePartiesCollectionChangedEventStreamFactory implements Factory<Observable<RoomActivePartiesCollectionChangedEvent>> {
  private final StreamsModule module;

  /**
   * A Provider is held instead of a resolved aggregator, so the lookup is put off until each get()
   * call.
   */
  private final Provider<InteractionEventAggregator> interactionEventAggregatorProvider;

  public StreamsModule_ProvideRoomActivePartiesCollectionChangedEventStreamFactory(
      StreamsModule module,
      Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    this.module = module;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
  }

  public static StreamsModule_ProvideRoomActivePartiesCollectionChangedEventStreamFactory create(
      StreamsModule module,
      Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    // Static entry point that does the same as the constructor and performs no validation of
    // either argument.
    return new StreamsModule_ProvideRoomActivePartiesCollectionChangedEventStreamFactory(module, interactionEventAggregatorProvider);
  }

  public static Observable<RoomActivePartiesCollectionChangedEvent> proxyProvideRoomActivePartiesCollectionChangedEventStream(
      StreamsModule instance, InteractionEventAggregator interactionEventAggregator) {
    return Preconditions.checkNotNull(instance.provideRoomActivePartiesCollectionChangedEventStream(interactionEventAggregator), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Observable<RoomActivePartiesCollectionChangedEvent> get() {
    Observable<RoomActivePartiesCollectionChangedEvent> provider = module.provideRoomActivePartiesCollectionChangedEventStream(interactionEventAggregatorProvider.get());
    // If the module returns null, this throws a NullPointerException carrying the message, so the
    // null never reaches the consumer.
    return Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable @Provides method");
  }
}
