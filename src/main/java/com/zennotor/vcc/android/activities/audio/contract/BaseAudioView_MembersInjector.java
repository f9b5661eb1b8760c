/*
 * Sets BaseAudioView's injected fields for the screens that fill them from the UI component
 * (Dagger's members-injector shape, with only the setters its callers use). Written from those
 * callers.
 */
package com.zennotor.vcc.android.activities.audio.contract;

import com.zennotor.vcc.android.feature.interactionView.audio.presenter.AudioPresenter;

public final class BaseAudioView_MembersInjector {
  private BaseAudioView_MembersInjector() {
  }

  public static void injectPresenter(BaseAudioView instance, AudioPresenter presenter) {
    instance.presenter = presenter;
  }
}
