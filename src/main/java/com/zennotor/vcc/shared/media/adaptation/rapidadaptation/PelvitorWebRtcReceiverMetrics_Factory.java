/*
 * Supplies PelvitorWebRtcReceiverMetrics to the Dagger graph. It has no dependencies, so one
 * shared factory instance is enough, and each get call builds a new metrics object.
 */
package com.zennotor.vcc.shared.media.adaptation.rapidadaptation;

import dagger.internal.Factory;

public final class PelvitorWebRtcReceiverMetrics_Factory implements Factory<PelvitorWebRtcReceiverMetrics> {
  private static final PelvitorWebRtcReceiverMetrics_Factory INSTANCE = new PelvitorWebRtcReceiverMetrics_Factory();

  public static PelvitorWebRtcReceiverMetrics_Factory create() {
    return INSTANCE;
  }

  @Override
  public PelvitorWebRtcReceiverMetrics get() {
    return new PelvitorWebRtcReceiverMetrics();
  }
}
