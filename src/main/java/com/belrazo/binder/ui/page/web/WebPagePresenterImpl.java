/*
 * Drives a WebPageView for one page. initialize subscribes a PageProfileInteractor with this
 * object as its callback, onViewCreate stores the view and loads content, and onPageVectorUpdated
 * reloads it; every other page event is ignored. loadContent chooses by page type: it either
 * downloads the page's vector file and passes its path to showWebDoc, or passes the page URL to
 * showWebContent as a web link. onViewDestroy ends the subscription and drops the view, so
 * initialize has to run again before page events arrive again.
 */
package com.belrazo.binder.ui.page.web;

import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderPageElement;
import com.belrazo.binder.model.entity.BinderPositionComment;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.interactor.PageProfileInteractor;
import com.belrazo.binder.model.interactor.PageProfileInteractorImpl;

import java.util.List;

/**
 * Presenter for displaying web-type page.<br/>
 * Handles web-doc and web-link pages.<br/>
 */
public class WebPagePresenterImpl implements WebPagePresenter,
        PageProfileInteractor.OnBinderPageCallback {
    /**
     * Created by initialize, then released and nulled by onViewDestroy.
     */
    private PageProfileInteractor interactor;

    // the view of this presenter.
    private WebPageView view;

    private BinderPage page;

    @Override
    public void initialize(BinderPage page) {
        // A null page is kept as is; loadContent then returns without touching the view.
        this.page = page;

        this.interactor = new PageProfileInteractorImpl();
        this.interactor.init(this.page, this);
        this.interactor.subscribe();
    }

    @Override
    public void onViewCreate(WebPageView view) {
        // The view must be set before loadContent, which calls it synchronously in the URL case.
        this.view = view;

        // initialize the page.
        loadContent();
    }

    @Override
    public void onViewDestroy() {
        // Releasing the interactor here ties the subscription to the view's lifetime: a later
        // onViewCreate without initialize loads content once but receives no updates.
        if (interactor != null) {
            interactor.cleanup();
            interactor = null;
        }

        view = null;
    }

    @Override
    public void onPageUpdated() {
        // ignore it.
    }

    @Override
    public void onPageElementsCreated(List<BinderPageElement> elements) {
        // ignore it.
    }

    @Override
    public void onPageElementsUpdated(List<BinderPageElement> elements) {
        // ignore it.
    }

    @Override
    public void onPageElementsDeleted(List<BinderPageElement> elements) {
        // ignore it.
    }

    @Override
    public void onPageVectorUpdated() {
        // A changed vector file triggers a full reload, which repeats the download for type 20.
        loadContent();
    }

    @Override
    public void onPageCommentsCreated(List<BinderComment> comments) {
        // ignore it.
    }

    @Override
    public void onPageCommentsUpdated(List<BinderComment> comments) {
        // ignore it.
    }

    @Override
    public void onPageCommentsDeleted(List<BinderComment> comments) {
        // ignore it.
    }

    @Override
    public void onPositionCommentsCreated(List<BinderPositionComment> comments) {
        // ignore it.
    }

    @Override
    public void onPositionCommentsUpdated(List<BinderPositionComment> comments) {
        // ignore it.
    }

    @Override
    public void onPositionCommentsDeleted(List<BinderPositionComment> comments) {
        // ignore it.
    }

    @Override
    public void onPageActivitiesCreated(List<BinderFeed> feeds) {
        // ignore it.
    }

    @Override
    public void onPageActivitiesUpdated(List<BinderFeed> feeds) {
        // ignore it.
    }

    @Override
    public void onPageActivitiesDeleted(List<BinderFeed> feeds) {
        // ignore it.
    }

    @Override
    public void onPageDeleted() {
    }

    /**
     * Load web-type contents into the view.
     */
    private void loadContent() {
        if (page == null) {
            return;
        }

        // Only types 20 and 60 show anything; any other type leaves the view untouched, including
        // its progress indicator.
        int type = page.getType();
        switch (type) {
            case 20: {
                if (this.view != null) {
                    // Progress is shown only if a view is attached at this moment.
                    this.view.showProgress();
                }

                /*
                 * web doc, download it first
                 */
                page.downloadVectorPath(new EntityBase.OnDownloadListener() {
                    @Override
                    public void onComplete(String id, String path) {
                        if (getView() != null) {
                            getView().hideProgress();
                            getView().showWebDoc(path);
                        }
                    }

                    @Override
                    public void onError(String id, int errorCode, String msg) {
                        if (getView() != null) {
                            getView().hideProgress();
                        }
                    }

                    @Override
                    public void onProgressUpdate(String id, long completed,
                                                 long total) {
                        if (getView() != null) {
                            // Byte counts are narrowed to int for the view.
                            getView().setProgress((int) completed, (int) total);
                        }
                    }
                });

                break;
            }

            case 60: {
                if (this.view != null) {
                    view.showWebContent(page.getUrl(), true);
                }
                break;
            }

            default:
                break;
        }
    }

    private WebPageView getView() {
        return this.view;
    }
}
