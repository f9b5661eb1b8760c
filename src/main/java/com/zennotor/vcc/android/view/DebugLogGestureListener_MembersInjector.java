/*
 * Sets DebugLogGestureListener's injected fields for the screens that fill them from the UI component
 * (Dagger's members-injector shape, with only the setters its callers use). Written from those
 * callers.
 */
package com.zennotor.vcc.android.view;

import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;

public final class DebugLogGestureListener_MembersInjector {
  private DebugLogGestureListener_MembersInjector() {
  }

  public static void injectApplicationConfigurationProvider(DebugLogGestureListener instance, IClientApplicationConfigurationProvider applicationConfigurationProvider) {
    instance.applicationConfigurationProvider = applicationConfigurationProvider;
  }
}
