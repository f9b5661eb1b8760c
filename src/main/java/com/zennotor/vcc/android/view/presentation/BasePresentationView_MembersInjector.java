/*
 * Sets BasePresentationView's injected fields for the screens that fill them from the UI component
 * (Dagger's members-injector shape, with only the setters its callers use). Written from those
 * callers.
 */
package com.zennotor.vcc.android.view.presentation;

import com.zennotor.vcc.android.feature.interactionView.presentation.presenter.PresentationPresenter;
import com.zennotor.vcc.android.helpers.PresentationArrowTranslator;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.communication.mediaChannels.MediaChannelsAggregator;
import com.zennotor.vcc.shared.media.screen.IScreenImageRenderer;
import com.zennotor.vcc.shared.media.screen.IScreenSharingPlayer;
import com.zennotor.vcc.shared.media.screen.annotations.IAnnotationPresenterProvider;

public final class BasePresentationView_MembersInjector {
  private BasePresentationView_MembersInjector() {
  }

  public static void injectAnnotationPresenterProvider(BasePresentationView instance, IAnnotationPresenterProvider annotationPresenterProvider) {
    instance.annotationPresenterProvider = annotationPresenterProvider;
  }

  public static void injectApplicationConfigurationProvider(BasePresentationView instance, IClientApplicationConfigurationProvider applicationConfigurationProvider) {
    instance.applicationConfigurationProvider = applicationConfigurationProvider;
  }

  public static void injectMediaChannelsAggregator(BasePresentationView instance, MediaChannelsAggregator mediaChannelsAggregator) {
    instance.mediaChannelsAggregator = mediaChannelsAggregator;
  }

  public static void injectPresentationArrowTranslator(BasePresentationView instance, PresentationArrowTranslator presentationArrowTranslator) {
    instance.presentationArrowTranslator = presentationArrowTranslator;
  }

  public static void injectPresenter(BasePresentationView instance, PresentationPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectScreenRenderer(BasePresentationView instance, IScreenImageRenderer screenRenderer) {
    instance.screenRenderer = screenRenderer;
  }

  public static void injectScreenSharingPlayer(BasePresentationView instance, IScreenSharingPlayer screenSharingPlayer) {
    instance.screenSharingPlayer = screenSharingPlayer;
  }
}
