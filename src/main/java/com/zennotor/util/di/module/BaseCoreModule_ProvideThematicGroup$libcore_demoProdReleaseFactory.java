/*
 * Provides a ThematicGroup that the module derives from an InteractionConfig. get resolves the
 * config from its provider, then hands the module and the config to the static proxy. The proxy
 * calls provideThematicGroup$libcore_demoProdRelease and throws NullPointerException on a null
 * result. Because the config is read on each get, a later call reflects whatever config the
 * provider supplies at that time.
 */
package com.zennotor.util.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.zennotor.vcc.android.components.survey.ThematicGroup;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;

public final class BaseCoreModule_ProvideThematicGroup$libcore_demoProdReleaseFactory
    implements Factory<ThematicGroup> {
  private final BaseCoreModule module;

  /**
   * Kept as a Provider rather than a value, so the config is looked up per request and not fixed
   * when the factory is created.
   */
  private final Provider<InteractionConfig> interactionConfigProvider;

  public BaseCoreModule_ProvideThematicGroup$libcore_demoProdReleaseFactory(
      BaseCoreModule module, Provider<InteractionConfig> interactionConfigProvider) {
    this.module = module;
    this.interactionConfigProvider = interactionConfigProvider;
  }

  @Override
  public ThematicGroup get() {
    return proxyProvideThematicGroup$libcore_demoProdRelease(
        module, interactionConfigProvider.get());
  }

  public static BaseCoreModule_ProvideThematicGroup$libcore_demoProdReleaseFactory create(
      BaseCoreModule module, Provider<InteractionConfig> interactionConfigProvider) {
    return new BaseCoreModule_ProvideThematicGroup$libcore_demoProdReleaseFactory(
        module, interactionConfigProvider);
  }

  public static ThematicGroup proxyProvideThematicGroup$libcore_demoProdRelease(
      BaseCoreModule instance, InteractionConfig interactionConfig) {
    // Callers that already hold an InteractionConfig can use this static method directly and get
    // the same null check.
    return Preconditions.checkNotNull(
        instance.provideThematicGroup$libcore_demoProdRelease(interactionConfig),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
