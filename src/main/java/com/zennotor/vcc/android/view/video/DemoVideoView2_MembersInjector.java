/*
 * Sets DemoVideoView2's injected fields for the screens that fill them from the UI component
 * (Dagger's members-injector shape, with only the setters its callers use). Written from those
 * callers.
 */
package com.zennotor.vcc.android.view.video;

import com.zennotor.vcc.android.feature.interactionView.video.presenter.VideoPresenter;
import com.zennotor.vcc.android.webrtc.WebRtcController;
import com.zennotor.vcc.shared.configuration.IStyleProvider;
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider;
import com.zennotor.vcc.shared.interaction.avatars.AvatarProvider;

public final class DemoVideoView2_MembersInjector {
  private DemoVideoView2_MembersInjector() {
  }

  public static void injectAvatarProvider(DemoVideoView2 instance, AvatarProvider avatarProvider) {
    instance.avatarProvider = avatarProvider;
  }

  public static void injectPresenter(DemoVideoView2 instance, VideoPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectStyleProvider(DemoVideoView2 instance, IStyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }

  public static void injectTextResourcesProvider(DemoVideoView2 instance, ITextResourcesProvider textResourcesProvider) {
    instance.textResourcesProvider = textResourcesProvider;
  }

  public static void injectWebRtcController(DemoVideoView2 instance, WebRtcController webRtcController) {
    instance.webRtcController = webRtcController;
  }
}
