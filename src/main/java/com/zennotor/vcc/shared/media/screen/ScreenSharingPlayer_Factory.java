/*
 * Dependency-injection factory for ScreenSharingPlayer. It holds providers for the event
 * aggregator and the annotation handler. On each get(), it pulls a value from each provider and
 * passes both to the player's constructor.
 */
package com.zennotor.vcc.shared.media.screen;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.media.screen.annotations.IAnnotationStreamHandler;

public final class ScreenSharingPlayer_Factory implements Factory<ScreenSharingPlayer> {
  private final Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;

  private final Provider<IAnnotationStreamHandler> annotationStreamHandlerProvider;

  public ScreenSharingPlayer_Factory(
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<IAnnotationStreamHandler> annotationStreamHandlerProvider) {
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
    this.annotationStreamHandlerProvider = annotationStreamHandlerProvider;
  }

  @Override
  public ScreenSharingPlayer get() {
    // Every call builds a new player, and the providers are asked each time rather than once at
    // creation.
    return new ScreenSharingPlayer(
        interactionEventAggregatorProvider.get(), annotationStreamHandlerProvider.get());
  }

  public static ScreenSharingPlayer_Factory create(
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<IAnnotationStreamHandler> annotationStreamHandlerProvider) {
    // This static entry point does the same as the constructor and takes the same two providers.
    return new ScreenSharingPlayer_Factory(
        interactionEventAggregatorProvider, annotationStreamHandlerProvider);
  }
}
