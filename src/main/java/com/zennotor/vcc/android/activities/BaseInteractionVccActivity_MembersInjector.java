/*
 * Sets BaseInteractionVccActivity's injected fields for the screens that fill them from the UI component
 * (Dagger's members-injector shape, with only the setters its callers use). Written from those
 * callers.
 */
package com.zennotor.vcc.android.activities;

import com.zennotor.vcc.android.business.IMediaStateProvider;
import com.zennotor.vcc.android.business.VccMediaServicesController;
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider;
import com.zennotor.vcc.android.components.interaction.InteractionComponent;
import com.zennotor.vcc.android.components.permissions.PermissionsComponent;
import com.zennotor.vcc.android.components.popup.PopupRenderingComponent;
import com.zennotor.vcc.android.dialogs.DialogsManager;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.business.file.contracts.FileDownloadManager;
import com.zennotor.vcc.shared.events.ChannelsReconnectEventsProvider;

public final class BaseInteractionVccActivity_MembersInjector {
  private BaseInteractionVccActivity_MembersInjector() {
  }

  public static void injectChannelsReconnectEventsProvider(BaseInteractionVccActivity instance, ChannelsReconnectEventsProvider channelsReconnectEventsProvider) {
    instance.channelsReconnectEventsProvider = channelsReconnectEventsProvider;
  }

  public static void injectClientAppConfig(BaseInteractionVccActivity instance, IClientApplicationConfigurationProvider clientAppConfig) {
    instance.clientAppConfig = clientAppConfig;
  }

  public static void injectDialogsManager(BaseInteractionVccActivity instance, DialogsManager dialogsManager) {
    instance.dialogsManager = dialogsManager;
  }

  public static void injectFileDownloadManager(BaseInteractionVccActivity instance, FileDownloadManager fileDownloadManager) {
    instance.fileDownloadManager = fileDownloadManager;
  }

  public static void injectInteractionComponent(BaseInteractionVccActivity instance, InteractionComponent interactionComponent) {
    instance.interactionComponent = interactionComponent;
  }

  public static void injectInteractionConfig(BaseInteractionVccActivity instance, InteractionConfig interactionConfig) {
    instance.interactionConfig = interactionConfig;
  }

  public static void injectMediaServicesController(BaseInteractionVccActivity instance, VccMediaServicesController mediaServicesController) {
    instance.mediaServicesController = mediaServicesController;
  }

  public static void injectMediaStateProvider(BaseInteractionVccActivity instance, IMediaStateProvider mediaStateProvider) {
    instance.mediaStateProvider = mediaStateProvider;
  }

  public static void injectPermissionsComponent(BaseInteractionVccActivity instance, PermissionsComponent permissionsComponent) {
    instance.permissionsComponent = permissionsComponent;
  }

  public static void injectPopupRenderingComponent(BaseInteractionVccActivity instance, PopupRenderingComponent popupRenderingComponent) {
    instance.popupRenderingComponent = popupRenderingComponent;
  }

  public static void injectSessionProvider(BaseInteractionVccActivity instance, SessionProvider sessionProvider) {
    instance.sessionProvider = sessionProvider;
  }
}
