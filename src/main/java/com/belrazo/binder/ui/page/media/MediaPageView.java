/*
 * The view end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.binder.ui.page.media.MediaPageContainer) and what MediaPagePresenterImpl calls.
 * The page containers show no error message (none implements showError), so it is no MvpView.
 */
package com.belrazo.binder.ui.page.media;

public interface MediaPageView {

    void showProgress();

    void hideProgress();

    void playAudio(String url);

    void playVideo(String url, String filename);

    void setProgress(int progress, int total);

    void showBackground(String path);
}
