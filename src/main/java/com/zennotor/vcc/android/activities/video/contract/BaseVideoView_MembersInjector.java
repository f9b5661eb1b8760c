/*
 * Injects the navigation, user-interaction and OLP component dependencies into a BaseVideoView. It
 * holds one Provider per dependency, and injectMembers resolves each in turn and writes it through
 * a static setter that assigns the field directly, so those fields cannot be private. The setters
 * can also be used alone to fill one field on an existing instance.
 */
package com.zennotor.vcc.android.activities.video.contract;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.zennotor.vcc.android.components.navigation.UserInteractorProvider;
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigatorProvider;
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.OLPComponent;

public final class BaseVideoView_MembersInjector implements MembersInjector<BaseVideoView> {
  private final Provider<InteractionNavigatorProvider> interactionNavigatorProvider;

  private final Provider<UserInteractorProvider> userInteractorProvider;

  private final Provider<OLPComponent> olpComponentProvider;

  public BaseVideoView_MembersInjector(
      Provider<InteractionNavigatorProvider> interactionNavigatorProvider,
      Provider<UserInteractorProvider> userInteractorProvider,
      Provider<OLPComponent> olpComponentProvider) {
    this.interactionNavigatorProvider = interactionNavigatorProvider;
    this.userInteractorProvider = userInteractorProvider;
    this.olpComponentProvider = olpComponentProvider;
  }

  public static MembersInjector<BaseVideoView> create(
      Provider<InteractionNavigatorProvider> interactionNavigatorProvider,
      Provider<UserInteractorProvider> userInteractorProvider,
      Provider<OLPComponent> olpComponentProvider) {
    return new BaseVideoView_MembersInjector(interactionNavigatorProvider, userInteractorProvider, olpComponentProvider);
  }

  @Override
  public void injectMembers(BaseVideoView instance) {
    // Providers are asked only here, once per call. Injecting the same view twice asks them again
    // and overwrites the three fields with whatever they return the second time.
    injectInteractionNavigatorProvider(instance, interactionNavigatorProvider.get());
    injectUserInteractorProvider(instance, userInteractorProvider.get());
    injectOlpComponent(instance, olpComponentProvider.get());
  }

  public static void injectInteractionNavigatorProvider(BaseVideoView instance,
      InteractionNavigatorProvider interactionNavigatorProvider) {
    instance.interactionNavigatorProvider = interactionNavigatorProvider;
  }

  public static void injectUserInteractorProvider(BaseVideoView instance,
      UserInteractorProvider userInteractorProvider) {
    instance.userInteractorProvider = userInteractorProvider;
  }

  public static void injectOlpComponent(BaseVideoView instance, OLPComponent olpComponent) {
    // This is a direct write with no checks, so a null olpComponent is stored as null.
    instance.olpComponent = olpComponent;
  }
}
