/*
 * Writes the eight injected fields of VccService from eight providers. injectMembers asks every
 * provider for a value on each call and assigns the values in a fixed order: text resources,
 * cleanup manager, interaction component, exit navigator, inactivity monitor, session provider,
 * closing-state stream, window-state controller. Each assignment goes through a public static
 * helper that writes the field directly. Those helpers can also set a single field without any
 * provider.
 */
package com.zennotor.vcc.android;

import dagger.MembersInjector;
import javax.inject.Provider;
import io.reactivex.Observable;
import com.zennotor.vcc.android.components.inactivity.UserInactivityMonitor;
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider;
import com.zennotor.vcc.android.components.interaction.InteractionComponent;
import com.zennotor.vcc.android.components.navigation.exitActions.ExitActionsNavigator;
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider;
import com.zennotor.vcc.shared.interaction.InteractionObjectState;
import com.zennotor.vcc.shared.interaction.clientWindowState.ClientWindowStateController;

public final class VccService_MembersInjector implements MembersInjector<VccService> {
  /**
   * Each provider is kept as given and consulted anew on every injectMembers call, so no value is
   * cached here.
   */
  private final Provider<ITextResourcesProvider> textResourcesProvider;

  private final Provider<ICleanupManager> cleanupManagerProvider;

  private final Provider<InteractionComponent> interactionComponentProvider;

  private final Provider<ExitActionsNavigator> exitActionsNavigatorProvider;

  private final Provider<UserInactivityMonitor> userInactivityMonitorProvider;

  private final Provider<SessionProvider> sessionProvider;

  /**
   * Supplies an Observable of InteractionObjectState, which ends up in VccService's
   * interactionClosingEvent field.
   */
  private final Provider<Observable<InteractionObjectState>> interactionClosingEventProvider;

  private final Provider<ClientWindowStateController> clientWindowStateControllerProvider;

  /**
   * Stores the providers without checking them. A null provider fails only when injectMembers
   * calls get on it.
   */
  public VccService_MembersInjector(
      Provider<ITextResourcesProvider> textResourcesProvider,
      Provider<ICleanupManager> cleanupManagerProvider,
      Provider<InteractionComponent> interactionComponentProvider,
      Provider<ExitActionsNavigator> exitActionsNavigatorProvider,
      Provider<UserInactivityMonitor> userInactivityMonitorProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<Observable<InteractionObjectState>> interactionClosingEventProvider,
      Provider<ClientWindowStateController> clientWindowStateControllerProvider) {
    this.textResourcesProvider = textResourcesProvider;
    this.cleanupManagerProvider = cleanupManagerProvider;
    this.interactionComponentProvider = interactionComponentProvider;
    this.exitActionsNavigatorProvider = exitActionsNavigatorProvider;
    this.userInactivityMonitorProvider = userInactivityMonitorProvider;
    this.sessionProvider = sessionProvider;
    this.interactionClosingEventProvider = interactionClosingEventProvider;
    this.clientWindowStateControllerProvider = clientWindowStateControllerProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor. It only forwards to the
   * constructor.
   */
  public static MembersInjector<VccService> create(
      Provider<ITextResourcesProvider> textResourcesProvider,
      Provider<ICleanupManager> cleanupManagerProvider,
      Provider<InteractionComponent> interactionComponentProvider,
      Provider<ExitActionsNavigator> exitActionsNavigatorProvider,
      Provider<UserInactivityMonitor> userInactivityMonitorProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<Observable<InteractionObjectState>> interactionClosingEventProvider,
      Provider<ClientWindowStateController> clientWindowStateControllerProvider) {
    return new VccService_MembersInjector(
        textResourcesProvider,
        cleanupManagerProvider,
        interactionComponentProvider,
        exitActionsNavigatorProvider,
        userInactivityMonitorProvider,
        sessionProvider,
        interactionClosingEventProvider,
        clientWindowStateControllerProvider);
  }

  @Override
  public void injectMembers(VccService instance) {
    injectTextResourcesProvider(instance, textResourcesProvider.get());
    injectCleanupManager(instance, cleanupManagerProvider.get());
    injectInteractionComponent(instance, interactionComponentProvider.get());
    injectExitActionsNavigator(instance, exitActionsNavigatorProvider.get());
    injectUserInactivityMonitor(instance, userInactivityMonitorProvider.get());
    injectSessionProvider(instance, sessionProvider.get());
    injectInteractionClosingEvent(instance, interactionClosingEventProvider.get());
    injectClientWindowStateController(instance, clientWindowStateControllerProvider.get());
  }

  /**
   * The helpers perform plain field writes with no null checks. Calling one replaces whatever
   * value the field held before.
   */
  public static void injectTextResourcesProvider(
      VccService instance, ITextResourcesProvider textResourcesProvider) {
    instance.textResourcesProvider = textResourcesProvider;
  }

  public static void injectCleanupManager(
      VccService instance, ICleanupManager cleanupManager) {
    instance.cleanupManager = cleanupManager;
  }

  public static void injectInteractionComponent(
      VccService instance, InteractionComponent interactionComponent) {
    instance.interactionComponent = interactionComponent;
  }

  public static void injectExitActionsNavigator(
      VccService instance, ExitActionsNavigator exitActionsNavigator) {
    instance.exitActionsNavigator = exitActionsNavigator;
  }

  public static void injectUserInactivityMonitor(
      VccService instance, UserInactivityMonitor userInactivityMonitor) {
    instance.userInactivityMonitor = userInactivityMonitor;
  }

  public static void injectSessionProvider(
      VccService instance, SessionProvider sessionProvider) {
    instance.sessionProvider = sessionProvider;
  }

  /**
   * The stream goes into a field named interactionClosingEvent. It is the same object the provider
   * returned, not a derived stream.
   */
  public static void injectInteractionClosingEvent(
      VccService instance,
      Observable<InteractionObjectState> interactionClosingEvent) {
    instance.interactionClosingEvent = interactionClosingEvent;
  }

  public static void injectClientWindowStateController(
      VccService instance, ClientWindowStateController clientWindowStateController) {
    instance.clientWindowStateController = clientWindowStateController;
  }
}
