/*
 * Sets DemoOLPTakenPhotoView's injected fields for the screens that fill them from the UI component
 * (Dagger's members-injector shape, with only the setters its callers use). Written from those
 * callers.
 */
package com.zennotor.vcc.android.view.onlinelegitimation;

import com.zennotor.vcc.shared.configuration.IStyleProvider;

public final class DemoOLPTakenPhotoView_MembersInjector {
  private DemoOLPTakenPhotoView_MembersInjector() {
  }

  public static void injectStyleProvider(DemoOLPTakenPhotoView instance, IStyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }
}
