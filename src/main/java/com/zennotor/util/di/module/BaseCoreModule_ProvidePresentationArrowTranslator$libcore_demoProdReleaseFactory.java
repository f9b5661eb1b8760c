/*
 * Supplies a PresentationArrowTranslator from the module's no-argument
 * providePresentationArrowTranslator$libcore_demoProdRelease method. With no inputs, the factory
 * stores only the module. get forwards to the static proxy, which checks that the result is
 * non-null.
 */
package com.zennotor.util.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.zennotor.vcc.android.helpers.PresentationArrowTranslator;

public final class BaseCoreModule_ProvidePresentationArrowTranslator$libcore_demoProdReleaseFactory
    implements Factory<PresentationArrowTranslator> {
  private final BaseCoreModule module;

  public BaseCoreModule_ProvidePresentationArrowTranslator$libcore_demoProdReleaseFactory(
      BaseCoreModule module) {
    this.module = module;
  }

  @Override
  public PresentationArrowTranslator get() {
    return proxyProvidePresentationArrowTranslator$libcore_demoProdRelease(module);
  }

  public static BaseCoreModule_ProvidePresentationArrowTranslator$libcore_demoProdReleaseFactory create(
      BaseCoreModule module) {
    return new BaseCoreModule_ProvidePresentationArrowTranslator$libcore_demoProdReleaseFactory(
        module);
  }

  public static PresentationArrowTranslator proxyProvidePresentationArrowTranslator$libcore_demoProdRelease(
      BaseCoreModule instance) {
    // Every get makes a new call to the module, and a null answer throws NullPointerException here
    // with the message below rather than flowing on to consumers.
    return Preconditions.checkNotNull(
        instance.providePresentationArrowTranslator$libcore_demoProdRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
