/*
 * The view end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.binder.ui.page.web.WebPageContainer) and what WebPagePresenterImpl calls.
 * Its presenter is no MvpPresenter, and the container shows no error message, so it is no MvpView.
 */
package com.belrazo.binder.ui.page.web;

public interface WebPageView {

    void showProgress();

    void hideProgress();

    void setProgress(int completed, int total);

    void showWebContent(String url, boolean webLink);

    void showWebDoc(String filePath);

    void showWebEmail(String emailUrl);

    void showBackground(String path);
}
