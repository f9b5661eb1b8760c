/*
 * Sets DemoInteractionInitializationView's injected fields for the screens that fill them from the UI component
 * (Dagger's members-injector shape, with only the setters its callers use). Written from those
 * callers.
 */
package com.zennotor.vcc.android.view.initializing;

import com.zennotor.vcc.android.components.audio.AudioComponent;
import com.zennotor.vcc.android.components.navigation.exitActions.ExitActionsNavigator;
import com.zennotor.vcc.android.components.popup.PopupRenderingComponent;
import com.zennotor.vcc.android.encoding.video.encoder.IVp8ConfigurationProvider;
import com.zennotor.vcc.shared.configuration.IStyleProvider;
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider;
import com.zennotor.vcc.shared.interaction.IVideoAdProvider;
import com.zennotor.vcc.shared.interaction.avatars.AvatarProvider;
import com.zennotor.vcc.shared.media.video.ICameraProvider;

public final class DemoInteractionInitializationView_MembersInjector {
  private DemoInteractionInitializationView_MembersInjector() {
  }

  public static void injectAudioComponent(DemoInteractionInitializationView instance, AudioComponent audioComponent) {
    instance.audioComponent = audioComponent;
  }

  public static void injectAvatarProvider(DemoInteractionInitializationView instance, AvatarProvider avatarProvider) {
    instance.avatarProvider = avatarProvider;
  }

  public static void injectCameraProvider(DemoInteractionInitializationView instance, ICameraProvider cameraProvider) {
    instance.cameraProvider = cameraProvider;
  }

  public static void injectExitActionsNavigator(DemoInteractionInitializationView instance, ExitActionsNavigator exitActionsNavigator) {
    instance.exitActionsNavigator = exitActionsNavigator;
  }

  public static void injectPopupRenderingComponent(DemoInteractionInitializationView instance, PopupRenderingComponent popupRenderingComponent) {
    instance.popupRenderingComponent = popupRenderingComponent;
  }

  public static void injectStyleProvider(DemoInteractionInitializationView instance, IStyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }

  public static void injectTextResourceProvider(DemoInteractionInitializationView instance, ITextResourcesProvider textResourceProvider) {
    instance.textResourceProvider = textResourceProvider;
  }

  public static void injectVideoAdProvider(DemoInteractionInitializationView instance, IVideoAdProvider videoAdProvider) {
    instance.videoAdProvider = videoAdProvider;
  }

  public static void injectVp8ConfigurationProvider(DemoInteractionInitializationView instance, IVp8ConfigurationProvider vp8ConfigurationProvider) {
    instance.vp8ConfigurationProvider = vp8ConfigurationProvider;
  }
}
