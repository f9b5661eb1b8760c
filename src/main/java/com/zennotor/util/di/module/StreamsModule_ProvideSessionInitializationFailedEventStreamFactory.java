/*
 * Connects StreamsModule's provideSessionInitializationFailedEventStream to a Factory of
 * Observable<SessionInitializationFailedEvent>. The two final fields are set once in the
 * constructor. get() combines them by resolving the InteractionEventAggregator, passing it to the
 * module, and then rejecting a null result.
 */
package com.zennotor.util.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import io.reactivex.Observable;
import com.zennotor.vcc.android.events.initialization.SessionInitializationFailedEvent;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;

public final class StreamsModule_ProvideSessionInitializationFailedEventStreamFactory implements Factory<Observable<SessionInitializationFailedEvent>> {
  /**
   * A null module is not caught here and would throw on the first get().
   */
  private final StreamsModule module;

  private final Provider<InteractionEventAggregator> interactionEventAggregatorProvider;

  public StreamsModule_ProvideSessionInitializationFailedEventStreamFactory(StreamsModule module,
      Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    this.module = module;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
  }

  public static StreamsModule_ProvideSessionInitializationFailedEventStreamFactory create(
      StreamsModule module,
      Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    // Equivalent to calling the constructor, with no added checks.
    return new StreamsModule_ProvideSessionInitializationFailedEventStreamFactory(module, interactionEventAggregatorProvider);
  }

  public static Observable<SessionInitializationFailedEvent> proxyProvideSessionInitializationFailedEventStream(
      StreamsModule instance, InteractionEventAggregator interactionEventAggregator) {
    // Used when the aggregator is already resolved, so the Provider field plays no part here.
    return Preconditions.checkNotNull(instance.provideSessionInitializationFailedEventStream(interactionEventAggregator), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Observable<SessionInitializationFailedEvent> get() {
    Observable<SessionInitializationFailedEvent> provider = module.provideSessionInitializationFailedEventStream(interactionEventAggregatorProvider.get());
    // Throws a NullPointerException with this message if the module returned null.
    return Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable @Provides method");
  }
}
