/*
 * Sets DemoChatLinkPreviewView's injected fields for the screens that fill them from the UI component
 * (Dagger's members-injector shape, with only the setters its callers use). Written from those
 * callers.
 */
package com.zennotor.vcc.android.widget;

import com.zennotor.vcc.android.components.chat.files.preview.PreviewCacheManager;
import com.zennotor.vcc.shared.configuration.IStyleProvider;
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider;

public final class DemoChatLinkPreviewView_MembersInjector {
  private DemoChatLinkPreviewView_MembersInjector() {
  }

  public static void injectPreviewCacheManager(DemoChatLinkPreviewView instance, PreviewCacheManager previewCacheManager) {
    instance.previewCacheManager = previewCacheManager;
  }

  public static void injectStyleProvider(DemoChatLinkPreviewView instance, IStyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }

  public static void injectTextResourcesProvider(DemoChatLinkPreviewView instance, ITextResourcesProvider textResourcesProvider) {
    instance.textResourcesProvider = textResourcesProvider;
  }
}
