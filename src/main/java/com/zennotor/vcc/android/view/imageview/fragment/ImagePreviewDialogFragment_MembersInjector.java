/*
 * Sets ImagePreviewDialogFragment's injected fields for the screens that fill them from the UI component
 * (Dagger's members-injector shape, with only the setters its callers use). Written from those
 * callers.
 */
package com.zennotor.vcc.android.view.imageview.fragment;

import com.zennotor.vcc.android.components.chat.files.preview.PreviewCacheManager;
import com.zennotor.vcc.shared.business.file.FilesManager;
import com.zennotor.vcc.shared.configuration.IStyleProvider;

public final class ImagePreviewDialogFragment_MembersInjector {
  private ImagePreviewDialogFragment_MembersInjector() {
  }

  public static void injectFilesManager(ImagePreviewDialogFragment instance, FilesManager filesManager) {
    instance.filesManager = filesManager;
  }

  public static void injectPreviewCacheManager(ImagePreviewDialogFragment instance, PreviewCacheManager previewCacheManager) {
    instance.previewCacheManager = previewCacheManager;
  }

  public static void injectStyleProvider(ImagePreviewDialogFragment instance, IStyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }
}
