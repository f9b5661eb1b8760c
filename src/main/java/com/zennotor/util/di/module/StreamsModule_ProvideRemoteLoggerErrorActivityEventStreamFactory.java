/*
 * Builds the Observable of RemoteLoggerErrorActivityEvent on demand by passing an
 * InteractionEventAggregator to StreamsModule's matching provide method. The module and the
 * aggregator's Provider are fixed at construction, but the aggregator itself is fetched only
 * inside get(). Both get() and the static proxy refuse a null stream.
 */
package com.zennotor.util.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import io.reactivex.Observable;
import com.zennotor.vcc.android.events.RemoteLoggerErrorActivityEvent;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;

public final class StreamsModule_ProvideRemoteLoggerErrorActivityEventStreamFactory implements Factory<Observable<RemoteLoggerErrorActivityEvent>> {
  /**
   * Stored without a null check, so a null module shows up only as a NullPointerException on the
   * first get().
   */
  private final StreamsModule module;

  private final Provider<InteractionEventAggregator> interactionEventAggregatorProvider;

  public StreamsModule_ProvideRemoteLoggerErrorActivityEventStreamFactory(StreamsModule module,
      Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    this.module = module;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
  }

  public static StreamsModule_ProvideRemoteLoggerErrorActivityEventStreamFactory create(
      StreamsModule module, Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    return new StreamsModule_ProvideRemoteLoggerErrorActivityEventStreamFactory(module, interactionEventAggregatorProvider);
  }

  public static Observable<RemoteLoggerErrorActivityEvent> proxyProvideRemoteLoggerErrorActivityEventStream(
      StreamsModule instance, InteractionEventAggregator interactionEventAggregator) {
    // Applies the same null guard as get(), for callers that already hold an aggregator and bypass
    // the Provider.
    return Preconditions.checkNotNull(instance.provideRemoteLoggerErrorActivityEventStream(interactionEventAggregator), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Observable<RemoteLoggerErrorActivityEvent> get() {
    // Each call queries the Provider again and calls the module method again, because nothing in
    // this class caches the stream.
    Observable<RemoteLoggerErrorActivityEvent> provider = module.provideRemoteLoggerErrorActivityEventStream(interactionEventAggregatorProvider.get());
    return Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable @Provides method");
  }
}
