/*
 * Sets DemoRmBarView's injected fields for the screens that fill them from the UI component
 * (Dagger's members-injector shape, with only the setters its callers use). Written from those
 * callers.
 */
package com.zennotor.vcc.android.widget;

import com.zennotor.vcc.shared.configuration.IStyleProvider;

public final class DemoRmBarView_MembersInjector {
  private DemoRmBarView_MembersInjector() {
  }

  public static void injectStyleProvider(DemoRmBarView instance, IStyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }
}
