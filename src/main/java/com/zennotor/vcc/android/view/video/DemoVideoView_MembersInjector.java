/*
 * Sets DemoVideoView's injected fields for the screens that fill them from the UI component
 * (Dagger's members-injector shape, with only the setters its callers use). Written from those
 * callers.
 */
package com.zennotor.vcc.android.view.video;

import com.zennotor.vcc.android.components.audio.AudioComponent;
import com.zennotor.vcc.android.components.chat.ChatComponent;
import com.zennotor.vcc.android.components.video.VideoComponent;
import com.zennotor.vcc.shared.business.file.FilesManager;

public final class DemoVideoView_MembersInjector {
  private DemoVideoView_MembersInjector() {
  }

  public static void injectAudioComponent(DemoVideoView instance, AudioComponent audioComponent) {
    instance.audioComponent = audioComponent;
  }

  public static void injectChatComponent(DemoVideoView instance, ChatComponent chatComponent) {
    instance.chatComponent = chatComponent;
  }

  public static void injectFilesManager(DemoVideoView instance, FilesManager filesManager) {
    instance.filesManager = filesManager;
  }

  public static void injectVideoComponent(DemoVideoView instance, VideoComponent videoComponent) {
    instance.videoComponent = videoComponent;
  }
}
