/*
 * Produces the Observable of ScreenOrientationChangedEvent by delegating to StreamsModule with an
 * InteractionEventAggregator obtained from a Provider. Construction only stores references. The
 * aggregator lookup, the module call and the null check all happen inside get(), in that order.
 */
package com.zennotor.util.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import io.reactivex.Observable;
import com.zennotor.vcc.android.events.av.ScreenOrientationChangedEvent;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;

public final class StreamsModule_ProvideScreenOrientationChangedEventStreamFactory implements Factory<Observable<ScreenOrientationChangedEvent>> {
  /**
   * Every get() call goes through this instance, while the static proxy takes its own module
   * argument.
   */
  private final StreamsModule module;

  private final Provider<InteractionEventAggregator> interactionEventAggregatorProvider;

  public StreamsModule_ProvideScreenOrientationChangedEventStreamFactory(StreamsModule module,
      Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    this.module = module;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
  }

  public static StreamsModule_ProvideScreenOrientationChangedEventStreamFactory create(
      StreamsModule module,
      Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    return new StreamsModule_ProvideScreenOrientationChangedEventStreamFactory(module, interactionEventAggregatorProvider);
  }

  public static Observable<ScreenOrientationChangedEvent> proxyProvideScreenOrientationChangedEventStream(
      StreamsModule instance, InteractionEventAggregator interactionEventAggregator) {
    // Lets a caller supply both the module and an aggregator directly, skipping the Provider but
    // keeping the non-null check.
    return Preconditions.checkNotNull(instance.provideScreenOrientationChangedEventStream(interactionEventAggregator), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Observable<ScreenOrientationChangedEvent> get() {
    // The aggregator argument is evaluated first, so a Provider that throws stops the call before
    // the module is touched.
    Observable<ScreenOrientationChangedEvent> provider = module.provideScreenOrientationChangedEventStream(interactionEventAggregatorProvider.get());
    return Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable @Provides method");
  }
}
