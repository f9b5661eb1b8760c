/*
 * Sets DemoSurveyView's injected fields for the screens that fill them from the UI component
 * (Dagger's members-injector shape, with only the setters its callers use). Written from those
 * callers.
 */
package com.zennotor.vcc.android.view.summary;

import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.configuration.IStyleProvider;
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider;

public final class DemoSurveyView_MembersInjector {
  private DemoSurveyView_MembersInjector() {
  }

  public static void injectInteractionConfig(DemoSurveyView instance, InteractionConfig interactionConfig) {
    instance.interactionConfig = interactionConfig;
  }

  public static void injectStyleProvider(DemoSurveyView instance, IStyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }

  public static void injectTextResourcesProvider(DemoSurveyView instance, ITextResourcesProvider textResourcesProvider) {
    instance.textResourcesProvider = textResourcesProvider;
  }
}
