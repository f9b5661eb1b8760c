/*
 * The view end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.binder.ui.page.web.WebPageContainer) and what WebPagePresenterImpl calls.
 */
package com.belrazo.binder.ui.page.web;

import com.belrazo.binder.ui.base.MvpView;

public interface WebPageView extends MvpView {

    void setProgress(int completed, int total);

    void showWebContent(String url, boolean webLink);

    void showWebDoc(String filePath);
}
