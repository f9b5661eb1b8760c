/*
 * Sets DemoOLPCameraView's injected fields for the screens that fill them from the UI component
 * (Dagger's members-injector shape, with only the setters its callers use). Written from those
 * callers.
 */
package com.zennotor.vcc.android.view.onlinelegitimation;

import com.zennotor.vcc.android.components.lifecycle.LifecycleAppStateComponent;
import com.zennotor.vcc.android.webrtc.WebRtcController;
import com.zennotor.vcc.shared.configuration.IStyleProvider;

public final class DemoOLPCameraView_MembersInjector {
  private DemoOLPCameraView_MembersInjector() {
  }

  public static void injectLifecycleAppStateComponent(DemoOLPCameraView instance, LifecycleAppStateComponent lifecycleAppStateComponent) {
    instance.lifecycleAppStateComponent = lifecycleAppStateComponent;
  }

  public static void injectStyleProvider(DemoOLPCameraView instance, IStyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }

  public static void injectWebrtcController(DemoOLPCameraView instance, WebRtcController webrtcController) {
    instance.webrtcController = webrtcController;
  }
}
