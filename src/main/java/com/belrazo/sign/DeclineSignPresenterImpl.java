package com.belrazo.sign;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractor;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractorImpl;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.base.MvpPresenterBase;
import com.belrazo.binder.ui.files.sign.DeclineSignPresenter;
import com.belrazo.binder.ui.files.sign.DeclineSignView;
import com.belrazo.binder.ui.vo.BinderObjectVO;
import com.belrazo.util.Log;

import java.util.List;

//
// Implementation of the decline sign presenter
//
public class DeclineSignPresenterImpl extends MvpPresenterBase<DeclineSignView, BinderObjectVO> implements DeclineSignPresenter, BinderFileFolderInteractor.OnSignatureFileCallback, BinderInteractor.OnBinderCallback {
    private final static String TAG = "";

    private BinderObject binderObject;
    private BinderFileFolderInteractor binderFileFolderInteractor;

    private BinderInteractor binderInteractor;

    private SignatureFile signFile;

    @Override
    public void cleanup() {
        super.cleanup();
        if (binderFileFolderInteractor != null) {
            binderFileFolderInteractor.cleanup();
            binderFileFolderInteractor = null;
        }

        if (binderInteractor != null) {
            binderInteractor.cleanup();
            binderInteractor = null;
        }
    }

    @Override
    public void declineSign(SignatureFile file, String reason) {
        Log.i(TAG, "declineSign() called with: signatureFile = {}, reason = {}", file, reason);

        if (mView != null) {
            ((DeclineSignView) mView).showProgress();
        }

        binderInteractor.declineSignatureFile(file, reason, new Interactor.Callback<Void>() {
            @Override
            public void onCompleted(Void response) {
                Log.i(TAG, "declineSignatureFile - onCompleted() called with: response = {}", response);
                if (mView != null) {
                    ((DeclineSignView) mView).hideProgress();
                    ((DeclineSignView) mView).declineSignSuccess();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                Log.e(TAG, "declineSignatureFile - onError() called with: errorCode = {}, message = {}", errorCode, errorMsg);
                if (mView != null) {
                    ((DeclineSignView) mView).hideProgress();
                }

                if (mView != null) {
                    if (errorCode == 400 && "item object not found".equals(errorMsg)) {
                        ((DeclineSignView) mView).showFileWasDeletedError();
                    } else {
                        ((DeclineSignView) mView).showGenericError();
                    }
                }
            }
        });
    }

    @Override
    public void onSignatureFilesDeleted(List<SignatureFile> signatures) {
        if (signatures.contains(signFile)) {
            ((DeclineSignView) mView).onFileDeleted();
        }
    }

    @Override
    public void setSignFile(SignatureFile file) {
        this.signFile = file;
    }

    @Override
    public void onSignatureFilesCreated(List<SignatureFile> signatures) {

    }

    @Override
    public void onSignatureFilesUpdated(List<SignatureFile> signatures) {

    }

    protected BinderFileFolderInteractor createFileFolderInteractor() {
        return new BinderFileFolderInteractorImpl();
    }

    protected BinderInteractor createBinderInteractor() {
        return new BinderInteractorImpl();
    }

    @Override
    public void initialize(BinderObjectVO binderObjectVO) {
        this.binderObject = binderObjectVO.toBinderObject();
        this.binderFileFolderInteractor = createFileFolderInteractor();
        binderFileFolderInteractor.init(binderObject, null, this);

        this.binderInteractor = createBinderInteractor();
        binderInteractor.init(this);
        binderInteractor.load(binderObject.getObjectId(), null);
    }

    @Override
    public void onViewCreate(DeclineSignView view) {
        super.onViewCreate(view);
        binderFileFolderInteractor.subscribeSignatureFiles(null);
    }

    @Override
    public void onBinderLoadSuccess(boolean isUpToDate) {
    }

    @Override
    public void onBinderLoadFailed(int errorCode, String errorMessage) {
    }

    @Override
    public void onBinderLoadError(int errorCode, String errorMessage) {
    }

    /*** Binder event listener **/
    @Override
    public void onBinderUpdated() {

    }

    @Override
    public void onBinderDeleted() {

    }

    @Override
    public void onBinderThumbnailUpdated() {

    }

    @Override
    public void onBinderMembersCreated(List<BinderMember> members) {

    }

    @Override
    public void onBinderMembersUpdated(List<BinderMember> members) {

    }

    @Override
    public void onBinderMembersDeleted(List<BinderMember> members) {

    }

    @Override
    public void onBinderMemberTyping(BinderMember member, long lastTypeTime) {

    }

    @Override
    public void onUserEnterBinder(BinderInteractor.ReadStatus read) {

    }

    @Override
    public void onBinderUpToDate() {

    }

    @Override
    public void onBinderUpToDateFailed(int errorCode, String errorMessage) {

    }
}
