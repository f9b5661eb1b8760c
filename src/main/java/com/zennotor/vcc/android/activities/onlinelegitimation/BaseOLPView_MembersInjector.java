/*
 * Sets BaseOLPView's injected fields for the screens that fill them from the UI component
 * (Dagger's members-injector shape, with only the setters its callers use). Written from those
 * callers.
 */
package com.zennotor.vcc.android.activities.onlinelegitimation;

import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.OLPPresenter;

public final class BaseOLPView_MembersInjector {
  private BaseOLPView_MembersInjector() {
  }

  public static void injectPresenter(BaseOLPView instance, OLPPresenter presenter) {
    instance.presenter = presenter;
  }
}
