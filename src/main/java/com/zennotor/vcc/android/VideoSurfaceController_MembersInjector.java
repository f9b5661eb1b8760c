/*
 * Writes the three WebRTC-related fields of VideoSurfaceController. injectMembers asks the
 * controller, presenter and object providers for a value on every call, in that order, and assigns
 * each through a public static helper. The helpers write the instance fields directly, with no
 * checks, and can also be called alone to set a single field.
 */
package com.zennotor.vcc.android;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.zennotor.vcc.android.webrtc.WebRtcController;
import com.zennotor.vcc.android.webrtc.WebRtcObject;
import com.zennotor.vcc.android.webrtc.WebRtcPresenter;

public final class VideoSurfaceController_MembersInjector implements MembersInjector<VideoSurfaceController> {
  private final Provider<WebRtcController> webRtcControllerProvider;

  private final Provider<WebRtcPresenter> webRtcPresenterProvider;

  private final Provider<WebRtcObject> webRtcObjectProvider;

  /**
   * Stores the three providers without checking them. A null provider fails only later, when
   * injectMembers calls get on it.
   */
  public VideoSurfaceController_MembersInjector(
      Provider<WebRtcController> webRtcControllerProvider,
      Provider<WebRtcPresenter> webRtcPresenterProvider,
      Provider<WebRtcObject> webRtcObjectProvider) {
    this.webRtcControllerProvider = webRtcControllerProvider;
    this.webRtcPresenterProvider = webRtcPresenterProvider;
    this.webRtcObjectProvider = webRtcObjectProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor. It only forwards to the
   * constructor.
   */
  public static MembersInjector<VideoSurfaceController> create(
      Provider<WebRtcController> webRtcControllerProvider,
      Provider<WebRtcPresenter> webRtcPresenterProvider,
      Provider<WebRtcObject> webRtcObjectProvider) {
    return new VideoSurfaceController_MembersInjector(
        webRtcControllerProvider, webRtcPresenterProvider, webRtcObjectProvider);
  }

  @Override
  public void injectMembers(VideoSurfaceController instance) {
    injectWebRtcController(instance, webRtcControllerProvider.get());
    injectWebRtcPresenter(instance, webRtcPresenterProvider.get());
    injectWebRtcObject(instance, webRtcObjectProvider.get());
  }

  /**
   * Plain field write. Calling it again replaces the controller previously stored on the instance.
   */
  public static void injectWebRtcController(
      VideoSurfaceController instance, WebRtcController webRtcController) {
    instance.webRtcController = webRtcController;
  }

  public static void injectWebRtcPresenter(
      VideoSurfaceController instance, WebRtcPresenter webRtcPresenter) {
    instance.webRtcPresenter = webRtcPresenter;
  }

  public static void injectWebRtcObject(
      VideoSurfaceController instance, WebRtcObject webRtcObject) {
    instance.webRtcObject = webRtcObject;
  }
}
