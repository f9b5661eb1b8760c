/*
 * Sets DemoSummaryHeaderView's injected fields for the screens that fill them from the UI component
 * (Dagger's members-injector shape, with only the setters its callers use). Written from those
 * callers.
 */
package com.zennotor.vcc.android.view.summary;

import com.zennotor.vcc.shared.configuration.IStyleProvider;
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.avatars.AvatarProvider;

public final class DemoSummaryHeaderView_MembersInjector {
  private DemoSummaryHeaderView_MembersInjector() {
  }

  public static void injectAvatarProvider(DemoSummaryHeaderView instance, AvatarProvider avatarProvider) {
    instance.avatarProvider = avatarProvider;
  }

  public static void injectInteractionObject(DemoSummaryHeaderView instance, IInteractionObject interactionObject) {
    instance.interactionObject = interactionObject;
  }

  public static void injectStyleProvider(DemoSummaryHeaderView instance, IStyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }

  public static void injectTextResourcesProvider(DemoSummaryHeaderView instance, ITextResourcesProvider textResourcesProvider) {
    instance.textResourcesProvider = textResourcesProvider;
  }
}
