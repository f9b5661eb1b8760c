/*
 * Sets DemoChatView2's injected fields for the screens that fill them from the UI component
 * (Dagger's members-injector shape, with only the setters its callers use). Written from those
 * callers.
 */
package com.zennotor.vcc.android.view.chat;

import com.zennotor.vcc.android.components.chat.ChatComponent;
import com.zennotor.vcc.android.components.popup.PopupRenderingComponent;
import com.zennotor.vcc.android.components.survey.chat.ChatSurveyPresenter;
import com.zennotor.vcc.android.feature.interactionView.chat.presenter.ChatPresenter;
import com.zennotor.vcc.android.helpers.LinkFinder;
import com.zennotor.vcc.android.widget.chat.input.typing.TypingTextWatcher;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.business.file.FilesManager;
import com.zennotor.vcc.shared.business.file.contracts.FileDownloadManager;
import com.zennotor.vcc.shared.configuration.IStyleProvider;
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider;

public final class DemoChatView2_MembersInjector {
  private DemoChatView2_MembersInjector() {
  }

  public static void injectApplicationConfigurationProvider(DemoChatView2 instance, IClientApplicationConfigurationProvider applicationConfigurationProvider) {
    instance.applicationConfigurationProvider = applicationConfigurationProvider;
  }

  public static void injectChatComponent(DemoChatView2 instance, ChatComponent chatComponent) {
    instance.chatComponent = chatComponent;
  }

  public static void injectChatSurveyPresenter(DemoChatView2 instance, ChatSurveyPresenter chatSurveyPresenter) {
    instance.chatSurveyPresenter = chatSurveyPresenter;
  }

  public static void injectDownloadManager(DemoChatView2 instance, FileDownloadManager downloadManager) {
    instance.downloadManager = downloadManager;
  }

  public static void injectFilesManager(DemoChatView2 instance, FilesManager filesManager) {
    instance.filesManager = filesManager;
  }

  public static void injectFooterStateProvider(DemoChatView2 instance, FooterStateProvider footerStateProvider) {
    instance.footerStateProvider = footerStateProvider;
  }

  public static void injectLinkFinder(DemoChatView2 instance, LinkFinder linkFinder) {
    instance.linkFinder = linkFinder;
  }

  public static void injectPopupRenderingComponent(DemoChatView2 instance, PopupRenderingComponent popupRenderingComponent) {
    instance.popupRenderingComponent = popupRenderingComponent;
  }

  public static void injectPresenter(DemoChatView2 instance, ChatPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectStyleProvider(DemoChatView2 instance, IStyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }

  public static void injectTextResourcesProvider(DemoChatView2 instance, ITextResourcesProvider textResourcesProvider) {
    instance.textResourcesProvider = textResourcesProvider;
  }

  public static void injectTypingTextWatcher(DemoChatView2 instance, TypingTextWatcher typingTextWatcher) {
    instance.typingTextWatcher = typingTextWatcher;
  }
}
