/*
 * Sets DemoNewPopupRenderingComponent's injected fields for the screens that fill them from the UI component
 * (Dagger's members-injector shape, with only the setters its callers use). Written from those
 * callers.
 */
package com.zennotor.vcc.android.components.popup;

import com.zennotor.vcc.android.view.common.parametrization.OLPTermsAndConditionsParametrizationContent;
import com.zennotor.vcc.shared.configuration.IStyleProvider;

public final class DemoNewPopupRenderingComponent_MembersInjector {
  private DemoNewPopupRenderingComponent_MembersInjector() {
  }

  public static void injectParametrization(DemoNewPopupRenderingComponent instance, OLPTermsAndConditionsParametrizationContent parametrization) {
    instance.parametrization = parametrization;
  }

  public static void injectStyleProvider(DemoNewPopupRenderingComponent instance, IStyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }
}
