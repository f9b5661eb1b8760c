/*
 * Supplies TimeProvider instances for injection; one stateless factory instance is shared, and get
 * constructs a new TimeProvider each time.
 */
package com.zennotor.vcc.shared.interaction;

import dagger.internal.Factory;

public final class TimeProvider_Factory implements Factory<TimeProvider> {
  private static final TimeProvider_Factory INSTANCE = new TimeProvider_Factory();

  @Override
  public TimeProvider get() {
    return new TimeProvider();
  }

  public static TimeProvider_Factory create() {
    return INSTANCE;
  }
}
