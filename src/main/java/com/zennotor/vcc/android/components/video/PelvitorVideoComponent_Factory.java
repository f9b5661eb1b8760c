/*
 * Builds a new PelvitorVideoComponent on each get call. It holds one Provider per constructor
 * argument, resolves all six in a fixed order and passes the results to the component's
 * constructor. Whether those values are shared or fresh depends on each Provider, not on this
 * class. The static create method gives the same wiring as the public constructor.
 */
package com.zennotor.vcc.android.components.video;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.zennotor.vcc.android.IVideoPreviewSurfaceRenderer;
import com.zennotor.vcc.android.OpenGlSurfaceRenderer;
import com.zennotor.vcc.android.business.VccMediaServicesController;
import com.zennotor.vcc.android.webrtc.WebRtcController;
import com.zennotor.vcc.android.webrtc.WebRtcObject;
import com.zennotor.vcc.android.webrtc.WebRtcPresenter;

public final class PelvitorVideoComponent_Factory implements Factory<PelvitorVideoComponent> {
  /**
   * Providers are stored unresolved, so no dependency is fetched until get runs, and each one maps
   * to one constructor parameter.
   */
  private final Provider<WebRtcController> webRtcControllerProvider;

  private final Provider<OpenGlSurfaceRenderer> openGlSurfaceRendererProvider;

  private final Provider<IVideoPreviewSurfaceRenderer> videoPreviewRendererProvider;

  private final Provider<VccMediaServicesController> mediaServicesControllerProvider;

  private final Provider<WebRtcPresenter> webRtcPresenterProvider;

  private final Provider<WebRtcObject> webRtcObjectProvider;

  public PelvitorVideoComponent_Factory(
      Provider<WebRtcController> webRtcControllerProvider,
      Provider<OpenGlSurfaceRenderer> openGlSurfaceRendererProvider,
      Provider<IVideoPreviewSurfaceRenderer> videoPreviewRendererProvider,
      Provider<VccMediaServicesController> mediaServicesControllerProvider,
      Provider<WebRtcPresenter> webRtcPresenterProvider,
      Provider<WebRtcObject> webRtcObjectProvider) {
    this.webRtcControllerProvider = webRtcControllerProvider;
    this.openGlSurfaceRendererProvider = openGlSurfaceRendererProvider;
    this.videoPreviewRendererProvider = videoPreviewRendererProvider;
    this.mediaServicesControllerProvider = mediaServicesControllerProvider;
    this.webRtcPresenterProvider = webRtcPresenterProvider;
    this.webRtcObjectProvider = webRtcObjectProvider;
  }

  @Override
  public PelvitorVideoComponent get() {
    // Every call constructs a new component and calls each provider exactly once. The argument
    // order must match the PelvitorVideoComponent constructor's parameter order.
    return new PelvitorVideoComponent(
        webRtcControllerProvider.get(),
        openGlSurfaceRendererProvider.get(),
        videoPreviewRendererProvider.get(),
        mediaServicesControllerProvider.get(),
        webRtcPresenterProvider.get(),
        webRtcObjectProvider.get());
  }

  /**
   * Equivalent to the constructor, and lets callers build the factory through a static call.
   */
  public static PelvitorVideoComponent_Factory create(
      Provider<WebRtcController> webRtcControllerProvider,
      Provider<OpenGlSurfaceRenderer> openGlSurfaceRendererProvider,
      Provider<IVideoPreviewSurfaceRenderer> videoPreviewRendererProvider,
      Provider<VccMediaServicesController> mediaServicesControllerProvider,
      Provider<WebRtcPresenter> webRtcPresenterProvider,
      Provider<WebRtcObject> webRtcObjectProvider) {
    return new PelvitorVideoComponent_Factory(
        webRtcControllerProvider,
        openGlSurfaceRendererProvider,
        videoPreviewRendererProvider,
        mediaServicesControllerProvider,
        webRtcPresenterProvider,
        webRtcObjectProvider);
  }
}
