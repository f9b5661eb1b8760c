/*
 * Injects the default dialog theme and the DialogsManager into an existing DemoBaseDialog. Both
 * can be set together through injectMembers, which asks each provider once per call. Each can also
 * be set on its own through the static injectDefaultTheme and injectDialogsManager methods, which
 * take ready values.
 */
package com.zennotor.vcc.android.dialogs.material.dialog.base;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.zennotor.vcc.android.dialogs.DialogsManager;
import com.zennotor.vcc.android.dialogs.material.theme.DialogTheme;

public final class DemoBaseDialog_MembersInjector implements MembersInjector<DemoBaseDialog> {
  private final Provider<DialogTheme> defaultThemeProvider;

  private final Provider<DialogsManager> dialogsManagerProvider;

  public DemoBaseDialog_MembersInjector(Provider<DialogTheme> defaultThemeProvider,
      Provider<DialogsManager> dialogsManagerProvider) {
    this.defaultThemeProvider = defaultThemeProvider;
    this.dialogsManagerProvider = dialogsManagerProvider;
  }

  @Override
  public void injectMembers(DemoBaseDialog instance) {
    // If the DialogsManager provider throws, defaultTheme has already been replaced while
    // dialogsManager keeps its old value.
    instance.defaultTheme = defaultThemeProvider.get();
    instance.dialogsManager = dialogsManagerProvider.get();
  }

  public static MembersInjector<DemoBaseDialog> create(Provider<DialogTheme> defaultThemeProvider,
      Provider<DialogsManager> dialogsManagerProvider) {
    return new DemoBaseDialog_MembersInjector(defaultThemeProvider, dialogsManagerProvider);
  }

  public static void injectDefaultTheme(DemoBaseDialog instance, DialogTheme defaultTheme) {
    instance.defaultTheme = defaultTheme;
  }

  public static void injectDialogsManager(DemoBaseDialog instance, DialogsManager dialogsManager) {
    instance.dialogsManager = dialogsManager;
  }
}
