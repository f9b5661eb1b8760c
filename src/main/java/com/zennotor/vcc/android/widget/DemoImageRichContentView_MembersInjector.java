/*
 * Sets DemoImageRichContentView's injected fields for the screens that fill them from the UI component
 * (Dagger's members-injector shape, with only the setters its callers use). Written from those
 * callers.
 */
package com.zennotor.vcc.android.widget;

import com.zennotor.vcc.android.components.chat.files.preview.PreviewCacheManager;
import com.zennotor.vcc.shared.configuration.IStyleProvider;

public final class DemoImageRichContentView_MembersInjector {
  private DemoImageRichContentView_MembersInjector() {
  }

  public static void injectPreviewCacheManager(DemoImageRichContentView instance, PreviewCacheManager previewCacheManager) {
    instance.previewCacheManager = previewCacheManager;
  }

  public static void injectStyleProvider(DemoImageRichContentView instance, IStyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }
}
