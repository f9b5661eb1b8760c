/*
 * Dagger factory for PelvitorInteractionTypeProvider, which needs no dependencies. create always
 * returns the one shared factory instance, while each get() call builds a new provider.
 */
package com.zennotor.vcc.android.interaction.objectcontrol.interactiontype;

import dagger.internal.Factory;

public final class PelvitorInteractionTypeProvider_Factory
    implements Factory<PelvitorInteractionTypeProvider> {
  private static final PelvitorInteractionTypeProvider_Factory INSTANCE = new PelvitorInteractionTypeProvider_Factory();

  @Override
  public PelvitorInteractionTypeProvider get() {
    return new PelvitorInteractionTypeProvider();
  }

  public static PelvitorInteractionTypeProvider_Factory create() {
    return INSTANCE;
  }
}
