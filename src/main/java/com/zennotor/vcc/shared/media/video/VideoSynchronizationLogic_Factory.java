/*
 * Supplies VideoSynchronizationLogic for dependency injection. It has no dependencies, so one
 * shared factory serves every create call, while get builds a new logic object each time.
 */
package com.zennotor.vcc.shared.media.video;

import dagger.internal.Factory;

public final class VideoSynchronizationLogic_Factory implements Factory<VideoSynchronizationLogic> {
  private static final VideoSynchronizationLogic_Factory INSTANCE = new VideoSynchronizationLogic_Factory();

  @Override
  public VideoSynchronizationLogic get() {
    return new VideoSynchronizationLogic();
  }

  public static VideoSynchronizationLogic_Factory create() {
    return INSTANCE;
  }
}
