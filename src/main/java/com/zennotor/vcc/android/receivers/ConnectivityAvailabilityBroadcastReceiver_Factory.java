/*
 * Supplies ConnectivityAvailabilityBroadcastReceiver objects to the Dagger graph through one
 * shared, stateless factory; callers obtain it with create() and call get() once per receiver they
 * need.
 */
package com.zennotor.vcc.android.receivers;

import dagger.internal.Factory;

public final class ConnectivityAvailabilityBroadcastReceiver_Factory implements Factory<ConnectivityAvailabilityBroadcastReceiver> {
  private static final ConnectivityAvailabilityBroadcastReceiver_Factory INSTANCE = new ConnectivityAvailabilityBroadcastReceiver_Factory();

  public static ConnectivityAvailabilityBroadcastReceiver_Factory create() {
    return INSTANCE;
  }

  @Override
  public ConnectivityAvailabilityBroadcastReceiver get() {
    return new ConnectivityAvailabilityBroadcastReceiver();
  }
}
