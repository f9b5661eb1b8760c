/*
 * Sets ChatSurveyQuestionView's injected fields for the screens that fill them from the UI component
 * (Dagger's members-injector shape, with only the setters its callers use). Written from those
 * callers.
 */
package com.zennotor.vcc.android.view.chat.survey;

import com.zennotor.vcc.shared.configuration.IStyleProvider;
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider;

public final class ChatSurveyQuestionView_MembersInjector {
  private ChatSurveyQuestionView_MembersInjector() {
  }

  public static void injectStyleProvider(ChatSurveyQuestionView instance, IStyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }

  public static void injectTextResourcesProvider(ChatSurveyQuestionView instance, ITextResourcesProvider textResourcesProvider) {
    instance.textResourcesProvider = textResourcesProvider;
  }
}
