/*
 * Sets BaseLauncherActivity's injected fields for the screens that fill them from the UI component
 * (Dagger's members-injector shape, with only the setters its callers use). Written from those
 * callers.
 */
package com.zennotor.vcc.android.activities;

import com.zennotor.vcc.android.components.initializing.applaunchflow.AppLaunchFlow;
import com.zennotor.vcc.android.errorHandling.PelvitorUncaughtExceptionHandler;
import com.zennotor.vcc.android.helpers.FlavorChecker;
import com.zennotor.vcc.shared.configuration.IClientSystemInfoProvider;
import com.zennotor.vcc.shared.logging.ILoggingManager;
import dagger.Lazy;

public final class BaseLauncherActivity_MembersInjector {
  private BaseLauncherActivity_MembersInjector() {
  }

  public static void injectAppLaunchFlow(BaseLauncherActivity instance, AppLaunchFlow appLaunchFlow) {
    instance.appLaunchFlow = appLaunchFlow;
  }

  public static void injectClientSystemInfoProvider(BaseLauncherActivity instance, Lazy<IClientSystemInfoProvider> clientSystemInfoProvider) {
    instance.clientSystemInfoProvider = clientSystemInfoProvider;
  }

  public static void injectFlavorChecker(BaseLauncherActivity instance, FlavorChecker flavorChecker) {
    instance.flavorChecker = flavorChecker;
  }

  public static void injectLoggingManager(BaseLauncherActivity instance, Lazy<ILoggingManager> loggingManager) {
    instance.loggingManager = loggingManager;
  }

  public static void injectUncaughtExceptionHandler(BaseLauncherActivity instance, Lazy<PelvitorUncaughtExceptionHandler> uncaughtExceptionHandler) {
    instance.uncaughtExceptionHandler = uncaughtExceptionHandler;
  }
}
