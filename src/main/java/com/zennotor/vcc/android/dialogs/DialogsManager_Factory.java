/*
 * Supplies DialogsManager objects that need no dependencies. create always returns the one shared
 * factory, while each get call constructs a new DialogsManager.
 */
package com.zennotor.vcc.android.dialogs;

import dagger.internal.Factory;

public final class DialogsManager_Factory implements Factory<DialogsManager> {
  private static final DialogsManager_Factory INSTANCE = new DialogsManager_Factory();

  @Override
  public DialogsManager get() {
    return new DialogsManager();
  }

  public static DialogsManager_Factory create() {
    return INSTANCE;
  }
}
