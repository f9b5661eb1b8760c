/*
 * Presents a PDF-style page. initialize subscribes a PageProfileInteractor to the page with this
 * object as its callback. onViewCreate downloads the page's vector file and hands its local path
 * to the view as the background, and onPageUpdated redraws that background with the page's current
 * rotation. The attached view and the downloaded path are the shared state: the view is set by
 * onViewCreate and dropped by onViewDestroy, and every view call checks it for null. cleanup
 * releases the interactor; all other interactor callbacks do nothing.
 */
package com.belrazo.binder.ui.page.pdf;

import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderPageElement;
import com.belrazo.binder.model.entity.BinderPositionComment;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.interactor.PageProfileInteractor;
import com.belrazo.binder.model.interactor.PageProfileInteractorImpl;
import com.belrazo.binder.ui.annotation.model.AnnotationDataMgr;

import java.util.List;

public class PdfPagePresenterImpl implements PdfPagePresenter, PageProfileInteractor.OnBinderPageCallback {

    /**
     * Never null after initialize, which substitutes an empty BinderPage when handed null.
     */
    private BinderPage page;
    private PdfPageView view;
    /**
     * Local path from the last completed download started in onViewCreate; null until the first
     * one completes.
     */
    private String vectorPath;

    private PageProfileInteractor interactor;

    @Override
    public void initialize(BinderPage page) {
        this.page = page;
        if (this.page == null) {
            this.page = new BinderPage();
        }
        interactor = new PageProfileInteractorImpl();
        interactor.init(this.page, this);
        interactor.subscribe();
    }

    @Override
    public void cleanup() {
        // Nulling the interactor after cleanup makes a second call do nothing.
        if (interactor != null) {
            interactor.cleanup();
            interactor = null;
        }
    }

    /**
     * Redraws only when a view is attached, the page type is non-zero and AnnotationDataMgr
     * reports sign stage 0. Rotation is reduced modulo 360 before the int cast, so 450 becomes 90;
     * Java's remainder keeps the sign, so -90 stays -90.
     */
    @Override
    public void onPageUpdated() {
        // only redraw when no signature is being collected
        if (view != null && page.getType() != 0
                && AnnotationDataMgr.getInstance().getSignStage() == 0)
            view.showBackground(vectorPath, (int) (page.getRotation() % 360));
    }

    @Override
    public void onPageElementsCreated(List<BinderPageElement> elements) {

    }

    @Override
    public void onPageElementsUpdated(List<BinderPageElement> elements) {

    }

    @Override
    public void onPageElementsDeleted(List<BinderPageElement> elements) {

    }

    @Override
    public void onPageVectorUpdated() {

    }

    @Override
    public void onPageCommentsCreated(List<BinderComment> comments) {

    }

    @Override
    public void onPageCommentsUpdated(List<BinderComment> comments) {

    }

    @Override
    public void onPageCommentsDeleted(List<BinderComment> comments) {

    }

    @Override
    public void onPositionCommentsCreated(List<BinderPositionComment> comments) {

    }

    @Override
    public void onPositionCommentsUpdated(List<BinderPositionComment> comments) {

    }

    @Override
    public void onPositionCommentsDeleted(List<BinderPositionComment> comments) {

    }

    @Override
    public void onPageActivitiesCreated(List<BinderFeed> feeds) {

    }

    @Override
    public void onPageActivitiesUpdated(List<BinderFeed> feeds) {

    }

    @Override
    public void onPageActivitiesDeleted(List<BinderFeed> feeds) {

    }

    @Override
    public void onPageDeleted() {

    }

    @Override
    public void onViewCreate(PdfPageView view) {
        this.view = view;
        // The indicator is shown before the download starts and is hidden on both completion and
        // error.
        this.view.showProgress();
        if (null != page) {
            page.downloadVectorPath(new EntityBase.OnDownloadListener() {
                @Override
                public void onComplete(String id, String path) {
                    vectorPath = path;
                    // The listener reads the view through getView when the callback fires, so a
                    // download that finishes after onViewDestroy finds null and updates nothing,
                    // though vectorPath is still stored.
                    if (getView() != null) {
                        getView().hideProgress();
                        getView().showBackground(path, (int) (getPage().getRotation() % 360));
                    }
                }

                @Override
                public void onError(String id, int errorCode, String msg) {
                    if (getView() != null) {
                        getView().hideProgress();
                    }
                }

                @Override
                public void onProgressUpdate(String id, long completed, long total) {
                    if (getView() != null) {
                        // Byte counts are narrowed to int for the view.
                        getView().setProgress((int) completed, (int) total);
                    }
                }
            });
        }
    }

    @Override
    public void onViewDestroy() {
        // Only the view reference is dropped; the interactor stays subscribed until cleanup.
        this.view = null;

    }

    private PdfPageView getView() {
        return view;
    }

    private BinderPage getPage() {
        return page;
    }
}
