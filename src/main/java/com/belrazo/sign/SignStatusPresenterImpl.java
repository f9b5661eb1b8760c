/*
 * Watches the signature files of one binder and tells the view when the file it shows is deleted.
 * setBinderObject and initialize must run before onViewCreate, which creates the file interactor
 * for that binder and subscribes; creation and update events are ignored.
 */
package com.belrazo.sign;

import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractor;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractorImpl;
import com.belrazo.binder.ui.base.MvpPresenterBase;
import com.belrazo.binder.ui.files.sign.SignStatusPresenter;
import com.belrazo.binder.ui.files.sign.SignStatusView;
import com.belrazo.binder.ui.vo.BinderFileVO;

import java.util.List;

public class SignStatusPresenterImpl extends MvpPresenterBase<SignStatusView, BinderFileVO> implements SignStatusPresenter, BinderFileFolderInteractor.OnSignatureFileCallback {
    private BinderObject binderObject;
    private BinderFileFolderInteractor fileInteractor;
    private SignatureFile signatureFile;

    public SignStatusPresenterImpl() {
    }

    @Override
    public void initialize(BinderFileVO file) {
        // Kept only for matching against deleted files in onSignatureFilesDeleted.
        this.signatureFile = file.toSignatureFile();
    }

    @Override
    public void cleanup() {
        // The interactor exists only after onViewCreate, so calling cleanup earlier runs only the
        // base cleanup.
        if (this.fileInteractor != null) {
            this.fileInteractor.cleanup();
        }

        super.cleanup();
    }

    @Override
    public void onSignatureFilesCreated(List fileList) {
    }

    @Override
    public void onSignatureFilesUpdated(List fileList) {
    }

    @Override
    public void onSignatureFilesDeleted(List fileList) {
        // Matching relies on SignatureFile equality between this copy and the deleted entries, and
        // no alert is shown when no view is attached.
        if (fileList.contains(this.signatureFile) && this.mView != null) {
            ((SignStatusView) this.mView).showFileWasDeletedError();
        }

    }

    @Override
    public void setBinderObject(BinderObject binderObject) {
        this.binderObject = binderObject;
    }

    @Override
    public void onViewCreate(SignStatusView mvpView) {
        super.onViewCreate(mvpView);
        this.fileInteractor = new BinderFileFolderInteractorImpl();
        this.fileInteractor.init(this.binderObject, null, this);
        this.fileInteractor.subscribeSignatureFiles(null);
    }
}
