/*
 * Sets DemoChatPreviewFileView's injected fields for the screens that fill them from the UI component
 * (Dagger's members-injector shape, with only the setters its callers use). Written from those
 * callers.
 */
package com.zennotor.vcc.android.widget;

import com.zennotor.vcc.android.components.chat.files.preview.PreviewCacheManager;

public final class DemoChatPreviewFileView_MembersInjector {
  private DemoChatPreviewFileView_MembersInjector() {
  }

  public static void injectPreviewCacheManager(DemoChatPreviewFileView instance, PreviewCacheManager previewCacheManager) {
    instance.previewCacheManager = previewCacheManager;
  }
}
