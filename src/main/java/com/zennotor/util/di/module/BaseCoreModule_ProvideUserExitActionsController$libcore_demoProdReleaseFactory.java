/*
 * Assembles an ExitActionsNavigator from eight collaborators: configuration, interaction and
 * application navigation, session lookup, interaction and session termination, interaction state,
 * and the interaction object. The factory stores one Provider per collaborator. get resolves all
 * eight and passes them, with the module, to the static proxy, which calls
 * provideUserExitActionsController$libcore_demoProdRelease and rejects a null result. create
 * mirrors the constructor so the factory can be wired without naming it. The proxy gives callers
 * that already hold the dependencies the same checked result.
 */
package com.zennotor.util.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.zennotor.vcc.android.components.initializing.flowcontrol.session.SessionTerminator;
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider;
import com.zennotor.vcc.android.components.interaction.closing.InteractionTerminator;
import com.zennotor.vcc.android.components.navigation.exitActions.ExitActionsNavigator;
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigatorProvider;
import com.zennotor.vcc.android.feature.interactionView.navigation.application.ApplicationNavigatorGetter;
import com.zennotor.vcc.android.interaction.objectcontrol.interactionstate.InteractionStateProvider;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.interaction.InteractionObject;

public final class BaseCoreModule_ProvideUserExitActionsController$libcore_demoProdReleaseFactory
    implements Factory<ExitActionsNavigator> {
  private final BaseCoreModule module;

  /**
   * Each dependency is held as a Provider and resolved only inside get, so none is looked up when
   * the factory is built.
   */
  private final Provider<IClientApplicationConfigurationProvider> applicationConfigurationProvider;

  private final Provider<InteractionNavigatorProvider> navigatorProvider;

  private final Provider<ApplicationNavigatorGetter> applicationNavigatorGetterProvider;

  private final Provider<SessionProvider> sessionProvider;

  private final Provider<InteractionTerminator> interactionTerminatorProvider;

  private final Provider<InteractionStateProvider> interactionStateProvider;

  private final Provider<InteractionObject> interactionObjectProvider;

  private final Provider<SessionTerminator> sessionTerminatorProvider;

  /**
   * The constructor only stores the nine references; no provider is invoked at construction.
   */
  public BaseCoreModule_ProvideUserExitActionsController$libcore_demoProdReleaseFactory(
      BaseCoreModule module,
      Provider<IClientApplicationConfigurationProvider> applicationConfigurationProvider,
      Provider<InteractionNavigatorProvider> navigatorProvider,
      Provider<ApplicationNavigatorGetter> applicationNavigatorGetterProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<InteractionTerminator> interactionTerminatorProvider,
      Provider<InteractionStateProvider> interactionStateProvider,
      Provider<InteractionObject> interactionObjectProvider,
      Provider<SessionTerminator> sessionTerminatorProvider) {
    this.module = module;
    this.applicationConfigurationProvider = applicationConfigurationProvider;
    this.navigatorProvider = navigatorProvider;
    this.applicationNavigatorGetterProvider = applicationNavigatorGetterProvider;
    this.sessionProvider = sessionProvider;
    this.interactionTerminatorProvider = interactionTerminatorProvider;
    this.interactionStateProvider = interactionStateProvider;
    this.interactionObjectProvider = interactionObjectProvider;
    this.sessionTerminatorProvider = sessionTerminatorProvider;
  }

  @Override
  public ExitActionsNavigator get() {
    // Java evaluates arguments left to right, so the providers run in the listed order,
    // configuration first and session terminator last. If one throws, the ones after it are never
    // asked and the module is not called. Reordering these arguments changes that order, and each
    // argument must stay aligned with the matching parameter of the proxy.
    return proxyProvideUserExitActionsController$libcore_demoProdRelease(
        module,
        applicationConfigurationProvider.get(),
        navigatorProvider.get(),
        applicationNavigatorGetterProvider.get(),
        sessionProvider.get(),
        interactionTerminatorProvider.get(),
        interactionStateProvider.get(),
        interactionObjectProvider.get(),
        sessionTerminatorProvider.get());
  }

  /**
   * The parameter order of create, the constructor and the proxy must match. Every Provider
   * parameter has a distinct type argument, so a swapped pair fails to compile rather than
   * silently miswiring a dependency.
   */
  public static BaseCoreModule_ProvideUserExitActionsController$libcore_demoProdReleaseFactory
      create(
          BaseCoreModule module,
          Provider<IClientApplicationConfigurationProvider> applicationConfigurationProvider,
          Provider<InteractionNavigatorProvider> navigatorProvider,
          Provider<ApplicationNavigatorGetter> applicationNavigatorGetterProvider,
          Provider<SessionProvider> sessionProvider,
          Provider<InteractionTerminator> interactionTerminatorProvider,
          Provider<InteractionStateProvider> interactionStateProvider,
          Provider<InteractionObject> interactionObjectProvider,
          Provider<SessionTerminator> sessionTerminatorProvider) {
    return new BaseCoreModule_ProvideUserExitActionsController$libcore_demoProdReleaseFactory(
        module,
        applicationConfigurationProvider,
        navigatorProvider,
        applicationNavigatorGetterProvider,
        sessionProvider,
        interactionTerminatorProvider,
        interactionStateProvider,
        interactionObjectProvider,
        sessionTerminatorProvider);
  }

  public static ExitActionsNavigator proxyProvideUserExitActionsController$libcore_demoProdRelease(
      BaseCoreModule instance,
      IClientApplicationConfigurationProvider clientApplicationConfigProvider,
      InteractionNavigatorProvider interactionNavigatorProvider,
      ApplicationNavigatorGetter applicationNavigatorGetter,
      SessionProvider sessionProvider,
      InteractionTerminator interactionTerminator,
      InteractionStateProvider interactionStateProvider,
      InteractionObject interactionObject,
      SessionTerminator sessionTerminator) {
    // The module's result passes through unchanged unless it is null, in which case
    // NullPointerException is thrown with the message below. Nothing is cached, so each get makes
    // a fresh module call with freshly resolved dependencies.
    return Preconditions.checkNotNull(
        instance.provideUserExitActionsController$libcore_demoProdRelease(
            clientApplicationConfigProvider,
            interactionNavigatorProvider,
            applicationNavigatorGetter,
            sessionProvider,
            interactionTerminator,
            interactionStateProvider,
            interactionObject,
            sessionTerminator),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
