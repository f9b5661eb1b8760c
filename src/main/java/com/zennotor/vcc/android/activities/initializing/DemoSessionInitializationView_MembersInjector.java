/*
 * Sets DemoSessionInitializationView's injected fields for the screens that fill them from the UI component
 * (Dagger's members-injector shape, with only the setters its callers use). Written from those
 * callers.
 */
package com.zennotor.vcc.android.activities.initializing;

import com.zennotor.vcc.shared.configuration.IStyleProvider;

public final class DemoSessionInitializationView_MembersInjector {
  private DemoSessionInitializationView_MembersInjector() {
  }

  public static void injectStyleProvider(DemoSessionInitializationView instance, IStyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }
}
