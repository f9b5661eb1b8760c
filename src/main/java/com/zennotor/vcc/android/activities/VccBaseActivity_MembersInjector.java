/*
 * Sets VccBaseActivity's injected fields for the screens that fill them from the UI component
 * (Dagger's members-injector shape, with only the setters its callers use). Written from those
 * callers.
 */
package com.zennotor.vcc.android.activities;

import android.hardware.SensorManager;
import com.zennotor.vcc.android.communication.ExternalAppCommunicationApi;
import com.zennotor.vcc.android.components.inactivity.UserGlobalInactivityMonitor;
import com.zennotor.vcc.android.components.inactivity.UserInactivityMonitor;
import com.zennotor.vcc.android.components.lifecycle.LifecycleAppStateComponent;
import com.zennotor.vcc.android.components.navigation.exitActions.ExitActionsNavigator;
import com.zennotor.vcc.android.components.video.VideoComponent;
import com.zennotor.vcc.android.events.ApplicationErrorEvent;
import com.zennotor.vcc.android.events.RemoteLoggerErrorActivityEvent;
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigatorProvider;
import com.zennotor.vcc.android.feature.interactionView.navigation.application.ApplicationNavigatorSetter;
import com.zennotor.vcc.android.helpers.FlavorChecker;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.configuration.IStyleProvider;
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.clientWindowState.ClientWindowStateController;
import com.zennotor.vcc.shared.statistics.IVccStatisticsAggregator;
import io.reactivex.Observable;

public final class VccBaseActivity_MembersInjector {
  private VccBaseActivity_MembersInjector() {
  }

  public static void injectApplicationConfigurationProvider(VccBaseActivity instance, IClientApplicationConfigurationProvider applicationConfigurationProvider) {
    instance.applicationConfigurationProvider = applicationConfigurationProvider;
  }

  public static void injectApplicationErrorEventStream(VccBaseActivity instance, Observable<ApplicationErrorEvent> applicationErrorEventStream) {
    instance.applicationErrorEventStream = applicationErrorEventStream;
  }

  public static void injectApplicationNavigatorSetter(VccBaseActivity instance, ApplicationNavigatorSetter applicationNavigatorSetter) {
    instance.applicationNavigatorSetter = applicationNavigatorSetter;
  }

  public static void injectClientWindowStateController(VccBaseActivity instance, ClientWindowStateController clientWindowStateController) {
    instance.clientWindowStateController = clientWindowStateController;
  }

  public static void injectExitActionsNavigator(VccBaseActivity instance, ExitActionsNavigator exitActionsNavigator) {
    instance.exitActionsNavigator = exitActionsNavigator;
  }

  public static void injectExternalAppCommunicationApi(VccBaseActivity instance, ExternalAppCommunicationApi externalAppCommunicationApi) {
    instance.externalAppCommunicationApi = externalAppCommunicationApi;
  }

  public static void injectFlavorChecker(VccBaseActivity instance, FlavorChecker flavorChecker) {
    instance.flavorChecker = flavorChecker;
  }

  public static void injectGlobalInactivityMonitor(VccBaseActivity instance, UserGlobalInactivityMonitor globalInactivityMonitor) {
    instance.globalInactivityMonitor = globalInactivityMonitor;
  }

  public static void injectInteractionEventAggregator(VccBaseActivity instance, IInteractionEventAggregator interactionEventAggregator) {
    instance.interactionEventAggregator = interactionEventAggregator;
  }

  public static void injectInteractionObject(VccBaseActivity instance, IInteractionObject interactionObject) {
    instance.interactionObject = interactionObject;
  }

  public static void injectLifecycleAppStateComponent(VccBaseActivity instance, LifecycleAppStateComponent lifecycleAppStateComponent) {
    instance.lifecycleAppStateComponent = lifecycleAppStateComponent;
  }

  public static void injectNavigatorProvider(VccBaseActivity instance, InteractionNavigatorProvider navigatorProvider) {
    instance.navigatorProvider = navigatorProvider;
  }

  public static void injectRemoteLoggerErrorActivityEventStream(VccBaseActivity instance, Observable<RemoteLoggerErrorActivityEvent> remoteLoggerErrorActivityEventStream) {
    instance.remoteLoggerErrorActivityEventStream = remoteLoggerErrorActivityEventStream;
  }

  public static void injectSensorManager(VccBaseActivity instance, SensorManager sensorManager) {
    instance.sensorManager = sensorManager;
  }

  public static void injectStyleProvider(VccBaseActivity instance, IStyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }

  public static void injectTextResourcesProvider(VccBaseActivity instance, ITextResourcesProvider textResourcesProvider) {
    instance.textResourcesProvider = textResourcesProvider;
  }

  public static void injectUserInactivityMonitor(VccBaseActivity instance, UserInactivityMonitor userInactivityMonitor) {
    instance.userInactivityMonitor = userInactivityMonitor;
  }

  public static void injectVccStatisticsAggregator(VccBaseActivity instance, IVccStatisticsAggregator vccStatisticsAggregator) {
    instance.vccStatisticsAggregator = vccStatisticsAggregator;
  }

  public static void injectVideoComponent(VccBaseActivity instance, VideoComponent videoComponent) {
    instance.videoComponent = videoComponent;
  }
}
