/*
 * Generated Dagger members injector that fills the injected fields of DemoVccService. It holds one
 * provider per field, eleven in all. injectMembers resolves each provider once per call and hands
 * the value to a static setter. The first eight values go through VccService_MembersInjector's
 * static helpers, and the last three go through this class's own helpers for chatComponent,
 * interactionObject and applicationNavigatorSetter. Because the helpers assign fields directly,
 * those fields must stay visible to this package, and the injector must be regenerated whenever an
 * injected field is added or removed.
 */
package com.zennotor.vcc.android;

import dagger.MembersInjector;
import javax.inject.Provider;
import io.reactivex.Observable;
import com.zennotor.vcc.android.components.chat.ChatComponent;
import com.zennotor.vcc.android.components.inactivity.UserInactivityMonitor;
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider;
import com.zennotor.vcc.android.components.interaction.InteractionComponent;
import com.zennotor.vcc.android.components.navigation.exitActions.ExitActionsNavigator;
import com.zennotor.vcc.android.feature.interactionView.navigation.application.ApplicationNavigatorSetter;
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.InteractionObjectState;
import com.zennotor.vcc.shared.interaction.clientWindowState.ClientWindowStateController;

public final class DemoVccService_MembersInjector implements MembersInjector<DemoVccService> {
  private final Provider<ITextResourcesProvider> textResourcesProvider;

  private final Provider<ICleanupManager> cleanupManagerProvider;

  private final Provider<InteractionComponent> interactionComponentProvider;

  private final Provider<ExitActionsNavigator> exitActionsNavigatorProvider;

  private final Provider<UserInactivityMonitor> userInactivityMonitorProvider;

  private final Provider<SessionProvider> sessionProvider;

  /**
   * Yields a stream of InteractionObjectState values, not a single state, and that stream is
   * passed unchanged to injectInteractionClosingEvent.
   */
  private final Provider<Observable<InteractionObjectState>> interactionClosingEventProvider;

  private final Provider<ClientWindowStateController> clientWindowStateControllerProvider;

  private final Provider<ChatComponent> chatComponentProvider;

  private final Provider<IInteractionObject> interactionObjectProvider;

  private final Provider<ApplicationNavigatorSetter> applicationNavigatorSetterProvider;

  /**
   * Only stores the providers, so building the injector resolves nothing; values are fetched only
   * when injectMembers runs.
   */
  public DemoVccService_MembersInjector(
      Provider<ITextResourcesProvider> textResourcesProvider,
      Provider<ICleanupManager> cleanupManagerProvider,
      Provider<InteractionComponent> interactionComponentProvider,
      Provider<ExitActionsNavigator> exitActionsNavigatorProvider,
      Provider<UserInactivityMonitor> userInactivityMonitorProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<Observable<InteractionObjectState>> interactionClosingEventProvider,
      Provider<ClientWindowStateController> clientWindowStateControllerProvider,
      Provider<ChatComponent> chatComponentProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<ApplicationNavigatorSetter> applicationNavigatorSetterProvider) {
    this.textResourcesProvider = textResourcesProvider;
    this.cleanupManagerProvider = cleanupManagerProvider;
    this.interactionComponentProvider = interactionComponentProvider;
    this.exitActionsNavigatorProvider = exitActionsNavigatorProvider;
    this.userInactivityMonitorProvider = userInactivityMonitorProvider;
    this.sessionProvider = sessionProvider;
    this.interactionClosingEventProvider = interactionClosingEventProvider;
    this.clientWindowStateControllerProvider = clientWindowStateControllerProvider;
    this.chatComponentProvider = chatComponentProvider;
    this.interactionObjectProvider = interactionObjectProvider;
    this.applicationNavigatorSetterProvider = applicationNavigatorSetterProvider;
  }

  @Override
  public void injectMembers(DemoVccService instance) {
    // Every provider's get() runs at this point. Scoped providers return their shared instance,
    // and unscoped ones return a new object each time a service instance is injected.
    VccService_MembersInjector.injectTextResourcesProvider(instance, textResourcesProvider.get());
    VccService_MembersInjector.injectCleanupManager(instance, cleanupManagerProvider.get());
    VccService_MembersInjector.injectInteractionComponent(instance, interactionComponentProvider.get());
    VccService_MembersInjector.injectExitActionsNavigator(instance, exitActionsNavigatorProvider.get());
    VccService_MembersInjector.injectUserInactivityMonitor(instance, userInactivityMonitorProvider.get());
    VccService_MembersInjector.injectSessionProvider(instance, sessionProvider.get());
    VccService_MembersInjector.injectInteractionClosingEvent(instance, interactionClosingEventProvider.get());
    VccService_MembersInjector.injectClientWindowStateController(instance, clientWindowStateControllerProvider.get());
    // The three fields handled by this class are written after the eight above. Nothing in this
    // method reads a field, so the order matters only if a provider has side effects.
    injectChatComponent(instance, chatComponentProvider.get());
    injectInteractionObject(instance, interactionObjectProvider.get());
    injectApplicationNavigatorSetter(instance, applicationNavigatorSetterProvider.get());
  }

  /**
   * Static factory that takes the same parameters in the same order as the constructor and adds no
   * logic of its own.
   */
  public static MembersInjector<DemoVccService> create(
      Provider<ITextResourcesProvider> textResourcesProvider,
      Provider<ICleanupManager> cleanupManagerProvider,
      Provider<InteractionComponent> interactionComponentProvider,
      Provider<ExitActionsNavigator> exitActionsNavigatorProvider,
      Provider<UserInactivityMonitor> userInactivityMonitorProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<Observable<InteractionObjectState>> interactionClosingEventProvider,
      Provider<ClientWindowStateController> clientWindowStateControllerProvider,
      Provider<ChatComponent> chatComponentProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<ApplicationNavigatorSetter> applicationNavigatorSetterProvider) {
    return new DemoVccService_MembersInjector(textResourcesProvider, cleanupManagerProvider, interactionComponentProvider, exitActionsNavigatorProvider, userInactivityMonitorProvider, sessionProvider, interactionClosingEventProvider, clientWindowStateControllerProvider, chatComponentProvider, interactionObjectProvider, applicationNavigatorSetterProvider);
  }

  /**
   * All three setters are plain assignments with no null check, kept public and static so other
   * generated code can reuse them.
   */
  public static void injectChatComponent(DemoVccService instance, ChatComponent chatComponent) {
    instance.chatComponent = chatComponent;
  }

  public static void injectInteractionObject(DemoVccService instance,
      IInteractionObject interactionObject) {
    instance.interactionObject = interactionObject;
  }

  public static void injectApplicationNavigatorSetter(DemoVccService instance,
      ApplicationNavigatorSetter applicationNavigatorSetter) {
    instance.applicationNavigatorSetter = applicationNavigatorSetter;
  }
}
