/*
 * Builds PelvitorChatSummaryDownloader instances for dependency injection. The constructor stores
 * the four providers. Every get() call asks each provider for a current value and passes the
 * values to a new downloader in constructor order. The static create method is only a shorthand
 * for the constructor, so callers can obtain the factory without calling new.
 */
package com.zennotor.vcc.shared.business.file.summary;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.zennotor.vcc.shared.business.file.FilesManager;
import com.zennotor.vcc.shared.communication.service.IInteractionSummaryService;
import com.zennotor.vcc.shared.interaction.IInteractionObject;

import java.io.File;

public final class PelvitorChatSummaryDownloader_Factory implements Factory<PelvitorChatSummaryDownloader> {
  private final Provider<IInteractionSummaryService> interactionSummaryServiceProvider;

  private final Provider<IInteractionObject> interactionObjectProvider;

  private final Provider<FilesManager> filesManagerProvider;

  private final Provider<File> summaryDirProvider;

  public PelvitorChatSummaryDownloader_Factory(
      Provider<IInteractionSummaryService> interactionSummaryServiceProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<FilesManager> filesManagerProvider, Provider<File> summaryDirProvider) {
    this.interactionSummaryServiceProvider = interactionSummaryServiceProvider;
    this.interactionObjectProvider = interactionObjectProvider;
    this.filesManagerProvider = filesManagerProvider;
    this.summaryDirProvider = summaryDirProvider;
  }

  @Override
  public PelvitorChatSummaryDownloader get() {
    // No instance is cached here, so two get() calls yield two separate downloaders. Whether the
    // service, interaction object, files manager or summary directory are shared between them
    // depends on what each provider returns.
    return new PelvitorChatSummaryDownloader(interactionSummaryServiceProvider.get(), interactionObjectProvider.get(), filesManagerProvider.get(), summaryDirProvider.get());
  }

  public static PelvitorChatSummaryDownloader_Factory create(
      Provider<IInteractionSummaryService> interactionSummaryServiceProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<FilesManager> filesManagerProvider, Provider<File> summaryDirProvider) {
    return new PelvitorChatSummaryDownloader_Factory(interactionSummaryServiceProvider, interactionObjectProvider, filesManagerProvider, summaryDirProvider);
  }
}
