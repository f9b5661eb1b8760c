/*
 * Produces a ChatLinkPreviewRepository by calling BaseCoreModule.provideChatLinkPreviewRepository
 * with an IHyperLinkWithImageOperationService and a PreviewCacheManager. The two Providers are
 * stored at construction and resolved only inside get, which passes the values to the static proxy
 * for the module call and a null check.
 */
package com.zennotor.util.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.zennotor.vcc.android.components.chat.ChatLinkPreviewRepository;
import com.zennotor.vcc.android.components.chat.files.preview.PreviewCacheManager;
import com.zennotor.vcc.shared.communication.service.IHyperLinkWithImageOperationService;

public final class BaseCoreModule_ProvideChatLinkPreviewRepositoryFactory implements Factory<ChatLinkPreviewRepository> {
  private final BaseCoreModule module;

  /**
   * Stored unresolved, so the service is created only when get runs, not when this factory is
   * built.
   */
  private final Provider<IHyperLinkWithImageOperationService> linkServiceProvider;

  private final Provider<PreviewCacheManager> previewCacheManagerProvider;

  public BaseCoreModule_ProvideChatLinkPreviewRepositoryFactory(BaseCoreModule module,
      Provider<IHyperLinkWithImageOperationService> linkServiceProvider,
      Provider<PreviewCacheManager> previewCacheManagerProvider) {
    this.module = module;
    this.linkServiceProvider = linkServiceProvider;
    this.previewCacheManagerProvider = previewCacheManagerProvider;
  }

  @Override
  public ChatLinkPreviewRepository get() {
    // The link service is resolved before the cache manager, because Java evaluates arguments left
    // to right; both exist before the module method runs.
    return proxyProvideChatLinkPreviewRepository(module, linkServiceProvider.get(), previewCacheManagerProvider.get());
  }

  public static BaseCoreModule_ProvideChatLinkPreviewRepositoryFactory create(
      BaseCoreModule module,
      Provider<IHyperLinkWithImageOperationService> linkServiceProvider,
      Provider<PreviewCacheManager> previewCacheManagerProvider) {
    return new BaseCoreModule_ProvideChatLinkPreviewRepositoryFactory(module, linkServiceProvider, previewCacheManagerProvider);
  }

  /**
   * Direct path for callers that already hold both instances, with the same module call and null
   * check as get.
   */
  public static ChatLinkPreviewRepository proxyProvideChatLinkPreviewRepository(
      BaseCoreModule instance, IHyperLinkWithImageOperationService linkService,
      PreviewCacheManager previewCacheManager) {
    // A null repository from the module throws with this message instead of reaching injection
    // sites.
    return Preconditions.checkNotNull(instance.provideChatLinkPreviewRepository(linkService, previewCacheManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
