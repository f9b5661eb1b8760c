/*
 * Factory that creates a fresh PelvitorFlavorChecker on each get call; because it holds no
 * dependencies, create always returns the same INSTANCE.
 */
package com.zennotor.vcc.android.helpers;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PelvitorFlavorChecker_Factory implements Factory<PelvitorFlavorChecker> {
  private static final PelvitorFlavorChecker_Factory INSTANCE = new PelvitorFlavorChecker_Factory();

  @Override
  public PelvitorFlavorChecker get() {
    return new PelvitorFlavorChecker();
  }

  public static PelvitorFlavorChecker_Factory create() {
    return INSTANCE;
  }
}
