/*
 * Sets BaseSurveyView's injected fields for the screens that fill them from the UI component
 * (Dagger's members-injector shape, with only the setters its callers use). Written from those
 * callers.
 */
package com.zennotor.vcc.android.activities.summary;

import com.zennotor.vcc.android.components.survey.ending.AllQuestionsSurveyPresenter;

public final class BaseSurveyView_MembersInjector {
  private BaseSurveyView_MembersInjector() {
  }

  public static void injectPresenter(BaseSurveyView instance, AllQuestionsSurveyPresenter presenter) {
    instance.presenter = presenter;
  }
}
