/*
 * Fills the exitActionsNavigator field of an already constructed TerminateBroadcastReceiver from a
 * stored Provider. Dagger builds the injector through create() and then calls injectMembers on
 * each receiver. That call asks the provider afresh every time and passes the result to the static
 * helper that writes the field.
 */
package com.zennotor.vcc.android.receivers;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.zennotor.vcc.android.components.navigation.exitActions.ExitActionsNavigator;

public final class TerminateBroadcastReceiver_MembersInjector implements MembersInjector<TerminateBroadcastReceiver> {
  private final Provider<ExitActionsNavigator> exitActionsNavigatorProvider;

  public TerminateBroadcastReceiver_MembersInjector(
      Provider<ExitActionsNavigator> exitActionsNavigatorProvider) {
    this.exitActionsNavigatorProvider = exitActionsNavigatorProvider;
  }

  public static MembersInjector<TerminateBroadcastReceiver> create(
      Provider<ExitActionsNavigator> exitActionsNavigatorProvider) {
    return new TerminateBroadcastReceiver_MembersInjector(exitActionsNavigatorProvider);
  }

  public static void injectExitActionsNavigator(TerminateBroadcastReceiver instance,
      ExitActionsNavigator exitActionsNavigator) {
    // Writes the field directly, so that field must stay non-private within this package.
    instance.exitActionsNavigator = exitActionsNavigator;
  }

  @Override
  public void injectMembers(TerminateBroadcastReceiver instance) {
    injectExitActionsNavigator(instance, exitActionsNavigatorProvider.get());
  }
}
