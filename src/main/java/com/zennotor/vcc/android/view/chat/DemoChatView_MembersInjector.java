/*
 * Sets DemoChatView's injected fields for the screens that fill them from the UI component
 * (Dagger's members-injector shape, with only the setters its callers use). Written from those
 * callers.
 */
package com.zennotor.vcc.android.view.chat;

import com.zennotor.vcc.android.components.chat.ChatComponent;
import com.zennotor.vcc.android.components.survey.chat.ChatSurveyPresenter;
import com.zennotor.vcc.android.helpers.LinkFinder;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.business.file.FilesManager;
import com.zennotor.vcc.shared.business.file.contracts.FileDownloadManager;
import com.zennotor.vcc.shared.configuration.IStyleProvider;
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider;

public final class DemoChatView_MembersInjector {
  private DemoChatView_MembersInjector() {
  }

  public static void injectApplicationConfigurationProvider(DemoChatView instance, IClientApplicationConfigurationProvider applicationConfigurationProvider) {
    instance.applicationConfigurationProvider = applicationConfigurationProvider;
  }

  public static void injectChatComponent(DemoChatView instance, ChatComponent chatComponent) {
    instance.chatComponent = chatComponent;
  }

  public static void injectChatSurveyPresenter(DemoChatView instance, ChatSurveyPresenter chatSurveyPresenter) {
    instance.chatSurveyPresenter = chatSurveyPresenter;
  }

  public static void injectDownloadManager(DemoChatView instance, FileDownloadManager downloadManager) {
    instance.downloadManager = downloadManager;
  }

  public static void injectFilesManager(DemoChatView instance, FilesManager filesManager) {
    instance.filesManager = filesManager;
  }

  public static void injectFooterStateProvider(DemoChatView instance, FooterStateProvider footerStateProvider) {
    instance.footerStateProvider = footerStateProvider;
  }

  public static void injectLinkFinder(DemoChatView instance, LinkFinder linkFinder) {
    instance.linkFinder = linkFinder;
  }

  public static void injectStyleProvider(DemoChatView instance, IStyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }

  public static void injectTextResourcesProvider(DemoChatView instance, ITextResourcesProvider textResourcesProvider) {
    instance.textResourcesProvider = textResourcesProvider;
  }
}
