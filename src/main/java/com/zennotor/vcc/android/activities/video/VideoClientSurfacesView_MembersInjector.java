/*
 * Fills the three injected fields of a VideoClientSurfacesView from Dagger providers. The
 * constructor or create stores one Provider per dependency, and injectMembers pulls a value from
 * each and passes it to the matching static setter. The setters write straight into the view's
 * fields, so those fields must be visible to this package. They can also be called alone to set
 * one dependency without any providers.
 */
package com.zennotor.vcc.android.activities.video;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.zennotor.vcc.android.components.video.VideoComponent;
import com.zennotor.vcc.android.webrtc.WebRtcController;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;

public final class VideoClientSurfacesView_MembersInjector implements MembersInjector<VideoClientSurfacesView> {
  private final Provider<WebRtcController> webRtcControllerProvider;

  private final Provider<VideoComponent> videoComponentProvider;

  private final Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider;

  public VideoClientSurfacesView_MembersInjector(
      Provider<WebRtcController> webRtcControllerProvider,
      Provider<VideoComponent> videoComponentProvider,
      Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider) {
    this.webRtcControllerProvider = webRtcControllerProvider;
    this.videoComponentProvider = videoComponentProvider;
    this.clientApplicationConfigurationProvider = clientApplicationConfigurationProvider;
  }

  public static MembersInjector<VideoClientSurfacesView> create(
      Provider<WebRtcController> webRtcControllerProvider,
      Provider<VideoComponent> videoComponentProvider,
      Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider) {
    return new VideoClientSurfacesView_MembersInjector(webRtcControllerProvider, videoComponentProvider, clientApplicationConfigurationProvider);
  }

  @Override
  public void injectMembers(VideoClientSurfacesView instance) {
    // Each get() runs just before its own assignment, in this order. If a provider throws, the
    // fields set earlier keep their new values and the later ones stay as they were.
    injectWebRtcController(instance, webRtcControllerProvider.get());
    injectVideoComponent(instance, videoComponentProvider.get());
    injectClientApplicationConfigurationProvider(instance, clientApplicationConfigurationProvider.get());
  }

  public static void injectWebRtcController(VideoClientSurfacesView instance,
      WebRtcController webRtcController) {
    // This is a plain field write with no null check, so a null argument simply clears the field.
    instance.webRtcController = webRtcController;
  }

  public static void injectVideoComponent(VideoClientSurfacesView instance,
      VideoComponent videoComponent) {
    instance.videoComponent = videoComponent;
  }

  public static void injectClientApplicationConfigurationProvider(
      VideoClientSurfacesView instance,
      IClientApplicationConfigurationProvider clientApplicationConfigurationProvider) {
    instance.clientApplicationConfigurationProvider = clientApplicationConfigurationProvider;
  }
}
