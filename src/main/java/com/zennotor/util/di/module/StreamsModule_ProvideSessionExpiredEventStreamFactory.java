/*
 * Creates the Observable of SessionExpiredEvent each time get() is invoked, by asking
 * StreamsModule to build it from an InteractionEventAggregator taken from the injected Provider.
 * The result is checked so that a null stream never leaves this factory.
 */
package com.zennotor.util.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import io.reactivex.Observable;
import com.zennotor.vcc.android.events.interaction.SessionExpiredEvent;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;

public final class StreamsModule_ProvideSessionExpiredEventStreamFactory implements Factory<Observable<SessionExpiredEvent>> {
  private final StreamsModule module;

  /**
   * Stored as a Provider so the aggregator is fetched at get() time, not when the factory is
   * built.
   */
  private final Provider<InteractionEventAggregator> interactionEventAggregatorProvider;

  public StreamsModule_ProvideSessionExpiredEventStreamFactory(StreamsModule module,
      Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    this.module = module;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
  }

  public static StreamsModule_ProvideSessionExpiredEventStreamFactory create(StreamsModule module,
      Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    return new StreamsModule_ProvideSessionExpiredEventStreamFactory(module, interactionEventAggregatorProvider);
  }

  public static Observable<SessionExpiredEvent> proxyProvideSessionExpiredEventStream(
      StreamsModule instance, InteractionEventAggregator interactionEventAggregator) {
    // Static counterpart of get() that needs the caller to pass the module and the aggregator, and
    // applies the same null check.
    return Preconditions.checkNotNull(instance.provideSessionExpiredEventStream(interactionEventAggregator), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Observable<SessionExpiredEvent> get() {
    // Because of argument evaluation order, the aggregator is fetched before the module method
    // runs.
    Observable<SessionExpiredEvent> provider = module.provideSessionExpiredEventStream(interactionEventAggregatorProvider.get());
    return Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable @Provides method");
  }
}
