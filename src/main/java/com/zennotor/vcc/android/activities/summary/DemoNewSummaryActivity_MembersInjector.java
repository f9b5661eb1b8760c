/*
 * Sets DemoNewSummaryActivity's injected fields for the screens that fill them from the UI component
 * (Dagger's members-injector shape, with only the setters its callers use). Written from those
 * callers.
 */
package com.zennotor.vcc.android.activities.summary;

import com.zennotor.vcc.android.components.chat.ChatComponent;
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider;

public final class DemoNewSummaryActivity_MembersInjector {
  private DemoNewSummaryActivity_MembersInjector() {
  }

  public static void injectChatComponent(DemoNewSummaryActivity instance, ChatComponent chatComponent) {
    instance.chatComponent = chatComponent;
  }

  public static void injectSessionProvider(DemoNewSummaryActivity instance, SessionProvider sessionProvider) {
    instance.sessionProvider = sessionProvider;
  }
}
