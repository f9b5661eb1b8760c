/*
 * Supplies the AudioManager returned by
 * BaseCoreModule.provideAudioManager$libcore_demoProdRelease. get delegates to the static proxy,
 * which calls the module on every request; create is a static equivalent of the constructor.
 */
package com.zennotor.util.di.module;

import android.media.AudioManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseCoreModule_ProvideAudioManager$libcore_demoProdReleaseFactory implements Factory<AudioManager> {
  private final BaseCoreModule module;

  public BaseCoreModule_ProvideAudioManager$libcore_demoProdReleaseFactory(BaseCoreModule module) {
    this.module = module;
  }

  @Override
  public AudioManager get() {
    return proxyProvideAudioManager$libcore_demoProdRelease(module);
  }

  public static BaseCoreModule_ProvideAudioManager$libcore_demoProdReleaseFactory create(
      BaseCoreModule module) {
    return new BaseCoreModule_ProvideAudioManager$libcore_demoProdReleaseFactory(module);
  }

  public static AudioManager proxyProvideAudioManager$libcore_demoProdRelease(BaseCoreModule instance) {
    // No instance is held here, so each get calls the module again; a null from it throws with
    // this message.
    return Preconditions.checkNotNull(instance.provideAudioManager$libcore_demoProdRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
