/*
 * Supplies PelvitorWebRtcSenderMetrics to the Dagger graph. It has no dependencies, so one shared
 * factory instance is enough, and each get call builds a new metrics object.
 */
package com.zennotor.vcc.shared.media.adaptation.rapidadaptation;

import dagger.internal.Factory;

public final class PelvitorWebRtcSenderMetrics_Factory implements Factory<PelvitorWebRtcSenderMetrics> {
  private static final PelvitorWebRtcSenderMetrics_Factory INSTANCE = new PelvitorWebRtcSenderMetrics_Factory();

  public static PelvitorWebRtcSenderMetrics_Factory create() {
    return INSTANCE;
  }

  @Override
  public PelvitorWebRtcSenderMetrics get() {
    return new PelvitorWebRtcSenderMetrics();
  }
}
