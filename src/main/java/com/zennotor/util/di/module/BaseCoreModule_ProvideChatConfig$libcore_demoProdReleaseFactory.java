/*
 * Supplies the ChatConfig returned by BaseCoreModule.provideChatConfig$libcore_demoProdRelease.
 * get delegates to the static proxy, which calls the module each time and rejects null; create
 * mirrors the constructor.
 */
package com.zennotor.util.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.zennotor.vcc.android.activities.fragments.chat.ChatConfig;

public final class BaseCoreModule_ProvideChatConfig$libcore_demoProdReleaseFactory implements Factory<ChatConfig> {
  private final BaseCoreModule module;

  public BaseCoreModule_ProvideChatConfig$libcore_demoProdReleaseFactory(BaseCoreModule module) {
    this.module = module;
  }

  @Override
  public ChatConfig get() {
    return proxyProvideChatConfig$libcore_demoProdRelease(module);
  }

  public static BaseCoreModule_ProvideChatConfig$libcore_demoProdReleaseFactory create(
      BaseCoreModule module) {
    return new BaseCoreModule_ProvideChatConfig$libcore_demoProdReleaseFactory(module);
  }

  public static ChatConfig proxyProvideChatConfig$libcore_demoProdRelease(BaseCoreModule instance) {
    // Nothing is cached, so each get reaches the module again; a null ChatConfig throws with this
    // message.
    return Preconditions.checkNotNull(instance.provideChatConfig$libcore_demoProdRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
