/*
 * Sets DemoResourcesView's injected fields for the screens that fill them from the UI component
 * (Dagger's members-injector shape, with only the setters its callers use). Written from those
 * callers.
 */
package com.zennotor.vcc.android.view.summary;

import com.zennotor.vcc.android.components.chat.ChatComponent;
import com.zennotor.vcc.android.components.popup.PopupRenderingComponent;
import com.zennotor.vcc.android.helpers.PdfHelper;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.business.file.FilesManager;
import com.zennotor.vcc.shared.business.file.contracts.FileDownloadManager;
import com.zennotor.vcc.shared.business.file.summary.ChatSummaryDownloader;
import com.zennotor.vcc.shared.configuration.IStyleProvider;
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider;
import com.zennotor.vcc.shared.interaction.IInteractionObject;

public final class DemoResourcesView_MembersInjector {
  private DemoResourcesView_MembersInjector() {
  }

  public static void injectApplicationConfigurationProvider(DemoResourcesView instance, IClientApplicationConfigurationProvider applicationConfigurationProvider) {
    instance.applicationConfigurationProvider = applicationConfigurationProvider;
  }

  public static void injectChatComponent(DemoResourcesView instance, ChatComponent chatComponent) {
    instance.chatComponent = chatComponent;
  }

  public static void injectChatSummaryDownloader(DemoResourcesView instance, ChatSummaryDownloader chatSummaryDownloader) {
    instance.chatSummaryDownloader = chatSummaryDownloader;
  }

  public static void injectDownloadManager(DemoResourcesView instance, FileDownloadManager downloadManager) {
    instance.downloadManager = downloadManager;
  }

  public static void injectFilesManager(DemoResourcesView instance, FilesManager filesManager) {
    instance.filesManager = filesManager;
  }

  public static void injectInteractionObject(DemoResourcesView instance, IInteractionObject interactionObject) {
    instance.interactionObject = interactionObject;
  }

  public static void injectPdfHelper(DemoResourcesView instance, PdfHelper pdfHelper) {
    instance.pdfHelper = pdfHelper;
  }

  public static void injectPopupRenderingComponent(DemoResourcesView instance, PopupRenderingComponent popupRenderingComponent) {
    instance.popupRenderingComponent = popupRenderingComponent;
  }

  public static void injectStyleProvider(DemoResourcesView instance, IStyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }

  public static void injectTextResourcesProvider(DemoResourcesView instance, ITextResourcesProvider textResourcesProvider) {
    instance.textResourcesProvider = textResourcesProvider;
  }
}
