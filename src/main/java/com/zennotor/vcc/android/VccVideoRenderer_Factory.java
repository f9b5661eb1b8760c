/*
 * Supplies VccVideoRenderer objects: create always returns the one stateless INSTANCE, and each
 * get call builds a new renderer.
 */
package com.zennotor.vcc.android;

import dagger.internal.Factory;

public final class VccVideoRenderer_Factory implements Factory<VccVideoRenderer> {
  private static final VccVideoRenderer_Factory INSTANCE = new VccVideoRenderer_Factory();

  public static VccVideoRenderer_Factory create() {
    return INSTANCE;
  }

  @Override
  public VccVideoRenderer get() {
    return new VccVideoRenderer();
  }
}
