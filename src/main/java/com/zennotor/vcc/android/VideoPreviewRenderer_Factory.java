/*
 * Supplies VideoPreviewRenderer objects: create always returns the shared stateless INSTANCE, and
 * every get call constructs a new renderer.
 */
package com.zennotor.vcc.android;

import dagger.internal.Factory;

public final class VideoPreviewRenderer_Factory implements Factory<VideoPreviewRenderer> {
  private static final VideoPreviewRenderer_Factory INSTANCE = new VideoPreviewRenderer_Factory();

  public static VideoPreviewRenderer_Factory create() {
    return INSTANCE;
  }

  @Override
  public VideoPreviewRenderer get() {
    return new VideoPreviewRenderer();
  }
}
