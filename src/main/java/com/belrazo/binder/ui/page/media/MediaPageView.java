/*
 * The view end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.binder.ui.page.media.MediaPageContainer) and what MediaPagePresenterImpl calls.
 */
package com.belrazo.binder.ui.page.media;

import com.belrazo.binder.ui.base.MvpView;

public interface MediaPageView extends MvpView {

    void playAudio(String url);

    void playVideo(String url, String filename);

    void setProgress(int progress, int total);

    void showBackground(String path);
}
