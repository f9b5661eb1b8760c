/*
 * Generated Dagger factory that builds a new HeadphoneReceiver on every get(). It resolves the
 * audio component and the event aggregator from their providers at that moment and passes them to
 * the @Inject constructor in its declared order.
 */
package com.zennotor.vcc.android;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.zennotor.vcc.android.components.audio.AudioComponent;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;

public final class HeadphoneReceiver_Factory implements Factory<HeadphoneReceiver> {
  private final Provider<AudioComponent> audioComponentProvider;

  private final Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;

  public HeadphoneReceiver_Factory(
      Provider<AudioComponent> audioComponentProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider) {
    this.audioComponentProvider = audioComponentProvider;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
  }

  @Override
  public HeadphoneReceiver get() {
    return new HeadphoneReceiver(audioComponentProvider.get(), interactionEventAggregatorProvider.get());
  }

  /**
   * Only stores the two providers, so a failure in either one surfaces later, in get().
   */
  public static HeadphoneReceiver_Factory create(
      Provider<AudioComponent> audioComponentProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider) {
    return new HeadphoneReceiver_Factory(audioComponentProvider, interactionEventAggregatorProvider);
  }
}
