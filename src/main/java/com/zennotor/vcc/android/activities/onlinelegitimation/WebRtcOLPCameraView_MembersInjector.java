/*
 * Sets WebRtcOLPCameraView's injected fields for the screens that fill them from the UI component
 * (Dagger's members-injector shape, with only the setters its callers use). Written from those
 * callers.
 */
package com.zennotor.vcc.android.activities.onlinelegitimation;

import com.zennotor.vcc.android.components.video.VideoComponent;

public final class WebRtcOLPCameraView_MembersInjector {
  private WebRtcOLPCameraView_MembersInjector() {
  }

  public static void injectVideoComponent(WebRtcOLPCameraView instance, VideoComponent videoComponent) {
    instance.videoComponent = videoComponent;
  }
}
