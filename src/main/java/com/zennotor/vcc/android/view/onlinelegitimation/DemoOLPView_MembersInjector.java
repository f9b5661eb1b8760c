/*
 * Sets DemoOLPView's injected fields for the screens that fill them from the UI component
 * (Dagger's members-injector shape, with only the setters its callers use). Written from those
 * callers.
 */
package com.zennotor.vcc.android.view.onlinelegitimation;

import com.zennotor.vcc.android.components.popup.PopupRenderingComponent;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider;
import com.zennotor.vcc.shared.helpers.DataContractSerializer;

public final class DemoOLPView_MembersInjector {
  private DemoOLPView_MembersInjector() {
  }

  public static void injectClientAConfigurationProvider(DemoOLPView instance, IClientApplicationConfigurationProvider clientAConfigurationProvider) {
    instance.clientAConfigurationProvider = clientAConfigurationProvider;
  }

  public static void injectDataContractSerializer(DemoOLPView instance, DataContractSerializer dataContractSerializer) {
    instance.dataContractSerializer = dataContractSerializer;
  }

  public static void injectPopupRenderingComponent(DemoOLPView instance, PopupRenderingComponent popupRenderingComponent) {
    instance.popupRenderingComponent = popupRenderingComponent;
  }

  public static void injectTextResourcesProvider(DemoOLPView instance, ITextResourcesProvider textResourcesProvider) {
    instance.textResourcesProvider = textResourcesProvider;
  }
}
