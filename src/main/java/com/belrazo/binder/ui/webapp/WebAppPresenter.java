/*
 * Presenter that holds fixed view data and passes user and token lookups straight to a
 * WebAppManager. setView links both ways: it builds a PostMessageListener for the view and hands
 * itself back through setPresenter.
 */
package com.belrazo.binder.ui.webapp;

import com.belrazo.core.webapp.WebAppManager;

public class WebAppPresenter implements WebAppContract.Presenter {

    private final WebAppContract.WebAppViewData viewData;

    private final WebAppManager manager;

    private PostMessageListener postMessageListener;

    public WebAppPresenter(WebAppContract.WebAppViewData viewData, WebAppManager manager) {
        this.viewData = viewData;
        this.manager = manager;
    }

    @Override
    public String getCuser() {
        return manager.getCuser();
    }

    @Override
    public PostMessageListener getPostMessageListener() {
        // Null until setView runs. Each later setView replaces it with a listener bound to the new
        // view.
        return postMessageListener;
    }

    @Override
    public String getToken() {
        return manager.getToken();
    }

    @Override
    public WebAppContract.WebAppViewData getViewData() {
        return viewData;
    }

    @Override
    public void setView(WebAppContract.View view) {
        postMessageListener = new PostMessageListener(view);
        view.setPresenter(this);
    }
}
