/*
 * Loads a media page's background image and routes play requests to the view. initialize must
 * supply the page before onViewCreate. onViewCreate downloads the background once and caches its
 * local path, so later view creations show it at once. onViewDestroy drops the view so that late
 * download callbacks are ignored.
 */
package com.belrazo.binder.ui.page.media;

import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.EntityBase;

import util.StringUtils2;

public class MediaPagePresenterImpl implements MediaPagePresenter {
    private MediaPageView view;
    private BinderPage page;
    private String backgroundPath;

    @Override
    public void initialize(BinderPage page) {
        this.page = page;
    }

    @Override
    public void cleanup() {
    }

    @Override
    public void onViewCreate(MediaPageView pageView) {
        // Calling onViewCreate without a prior initialize fails fast here instead of failing
        // inside the download.
        if (page == null)
            throw new IllegalStateException();
        this.view = pageView;

        if (StringUtils2.isEmpty(backgroundPath)) {
            view.showProgress();
            page.downloadBackgroundPath(new EntityBase.OnDownloadListener() {
                @Override
                public void onProgressUpdate(String key, final long current, final long total) {
                    // current and total arrive as longs and are narrowed to int, so byte counts
                    // above Integer.MAX_VALUE wrap.
                    if (view != null)
                        view.setProgress((int) current, (int) total);
                }

                @Override
                public void onComplete(String key, final String filePath) {
                    backgroundPath = filePath;
                    if (view != null) {
                        view.hideProgress();
                        view.showBackground(filePath);
                    }
                }

                @Override
                public void onError(String key, final int errorCode, final String message) {
                    if (view != null) {
                        view.hideProgress();
                    }
                }
            });
        } else {
            view.showBackground(backgroundPath);
        }
    }

    @Override
    public void onViewDestroy() {
        view = null;
    }

    @Override
    public void playOnline() {
        if (page == null)
            return;
        String url = page.getVectorUrl();
        int type = page.getType();
        // Type codes 30 and 70 go to playVideo along with the vector name, and 40 goes to
        // playAudio. Any other type does nothing.
        switch (type) {
            case 30:
            case 70:
                view.playVideo(url, page.getVectorName());
                break;
            case 40:
                view.playAudio(url);
                break;
        }
    }
}
