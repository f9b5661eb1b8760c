/*
 * Supplies ConnectivityTypeChangedBroadcastReceiver objects to the Dagger graph through one
 * shared, stateless factory; create() always hands back that same instance, and each get() builds
 * a fresh receiver.
 */
package com.zennotor.vcc.android.receivers;

import dagger.internal.Factory;

public final class ConnectivityTypeChangedBroadcastReceiver_Factory implements Factory<ConnectivityTypeChangedBroadcastReceiver> {
  private static final ConnectivityTypeChangedBroadcastReceiver_Factory INSTANCE = new ConnectivityTypeChangedBroadcastReceiver_Factory();

  public static ConnectivityTypeChangedBroadcastReceiver_Factory create() {
    return INSTANCE;
  }

  @Override
  public ConnectivityTypeChangedBroadcastReceiver get() {
    return new ConnectivityTypeChangedBroadcastReceiver();
  }
}
