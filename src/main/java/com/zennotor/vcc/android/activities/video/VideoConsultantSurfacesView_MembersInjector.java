/*
 * Does the same member injection for VideoConsultantSurfacesView, over five dependencies: the
 * three it shares with the client view plus a media services controller and a GL YUV renderer. The
 * constructor keeps one Provider per dependency. injectMembers asks each provider once and passes
 * the result to a static setter that writes the view field directly. Because the setters are
 * static and take the target as an argument, callers can set any single field without building
 * this object.
 */
package com.zennotor.vcc.android.activities.video;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.zennotor.vcc.android.activities.opengl.IGlYuvRenderer;
import com.zennotor.vcc.android.business.VccMediaServicesController;
import com.zennotor.vcc.android.components.video.VideoComponent;
import com.zennotor.vcc.android.webrtc.WebRtcController;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;

public final class VideoConsultantSurfacesView_MembersInjector implements MembersInjector<VideoConsultantSurfacesView> {
  private final Provider<WebRtcController> webRtcControllerProvider;

  private final Provider<VideoComponent> videoComponentProvider;

  private final Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider;

  private final Provider<VccMediaServicesController> vccMediaServicesControllerProvider;

  private final Provider<IGlYuvRenderer> iGlYuvRendererProvider;

  public VideoConsultantSurfacesView_MembersInjector(
      Provider<WebRtcController> webRtcControllerProvider,
      Provider<VideoComponent> videoComponentProvider,
      Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider,
      Provider<VccMediaServicesController> vccMediaServicesControllerProvider,
      Provider<IGlYuvRenderer> iGlYuvRendererProvider) {
    this.webRtcControllerProvider = webRtcControllerProvider;
    this.videoComponentProvider = videoComponentProvider;
    this.clientApplicationConfigurationProvider = clientApplicationConfigurationProvider;
    this.vccMediaServicesControllerProvider = vccMediaServicesControllerProvider;
    this.iGlYuvRendererProvider = iGlYuvRendererProvider;
  }

  /**
   * Only wraps the constructor; it stores the providers and calls none of them, so nothing is
   * resolved until injectMembers runs.
   */
  public static MembersInjector<VideoConsultantSurfacesView> create(
      Provider<WebRtcController> webRtcControllerProvider,
      Provider<VideoComponent> videoComponentProvider,
      Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider,
      Provider<VccMediaServicesController> vccMediaServicesControllerProvider,
      Provider<IGlYuvRenderer> iGlYuvRendererProvider) {
    return new VideoConsultantSurfacesView_MembersInjector(webRtcControllerProvider, videoComponentProvider, clientApplicationConfigurationProvider, vccMediaServicesControllerProvider, iGlYuvRendererProvider);
  }

  @Override
  public void injectMembers(VideoConsultantSurfacesView instance) {
    // The five providers are queried in order, each right before its assignment. An exception from
    // one leaves the earlier fields already set and the later ones untouched.
    injectWebRtcController(instance, webRtcControllerProvider.get());
    injectVideoComponent(instance, videoComponentProvider.get());
    injectClientApplicationConfigurationProvider(instance, clientApplicationConfigurationProvider.get());
    injectVccMediaServicesController(instance, vccMediaServicesControllerProvider.get());
    // The renderer is set last, so it is the first field left unset if any earlier provider fails.
    injectIGlYuvRenderer(instance, iGlYuvRendererProvider.get());
  }

  public static void injectWebRtcController(VideoConsultantSurfacesView instance,
      WebRtcController webRtcController) {
    instance.webRtcController = webRtcController;
  }

  public static void injectVideoComponent(VideoConsultantSurfacesView instance,
      VideoComponent videoComponent) {
    instance.videoComponent = videoComponent;
  }

  public static void injectClientApplicationConfigurationProvider(
      VideoConsultantSurfacesView instance,
      IClientApplicationConfigurationProvider clientApplicationConfigurationProvider) {
    instance.clientApplicationConfigurationProvider = clientApplicationConfigurationProvider;
  }

  public static void injectVccMediaServicesController(VideoConsultantSurfacesView instance,
      VccMediaServicesController vccMediaServicesController) {
    instance.vccMediaServicesController = vccMediaServicesController;
  }

  public static void injectIGlYuvRenderer(VideoConsultantSurfacesView instance,
      IGlYuvRenderer iGlYuvRenderer) {
    // There is no null check: whatever the provider returned, including null, is stored as is.
    instance.iGlYuvRenderer = iGlYuvRenderer;
  }
}
