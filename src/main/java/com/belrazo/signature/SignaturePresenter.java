/*
 * Loads, uploads, downloads and clears the current user's signature or initials image for a
 * signature edit view. initialize must run first: it stores the profile interactor in the shared
 * interactor field and tells the view which stored image to show. A save goes to the interactor
 * and, on success, starts a download of the new image. A delete wraps the interactor call in a
 * progress indicator and passes the result on to the caller's callback. Save and download failures
 * are only logged.
 */
package com.belrazo.signature;

import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.MyProfileInteractor;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.ui.annotation.model.AnnotationDataMgr;
import com.belrazo.binder.ui.base.MvpPresenterBase;
import com.belrazo.binder.ui.pageview.annotation.signature.SignatureEditPresenter;
import com.belrazo.binder.ui.pageview.annotation.signature.SignatureEditView;
import com.belrazo.util.Log;

/**
 * The presenter for managing Signature
 */
public class SignaturePresenter extends MvpPresenterBase<SignatureEditView, Boolean> implements SignatureEditPresenter {

    private static final String TAG = "a";

    /**
     * Set only by initialize, and every save and delete goes through it, so calling those before
     * initialize throws a NullPointerException.
     */
    public MyProfileInteractor interactor;

    /**
     * Copied from initialize's argument; it picks which of the two stored images is shown.
     */
    private boolean initialsMode = false;

    /**
     * Returns an appropriate {@link Interactor} instance.
     *
     * @return An {@code MyProfileInteractor} instance.
     */
    public MyProfileInteractor getInteractor() {
        // Returns the shared singleton on every call, so the same instance also serves
        // downloadMySignature and downloadMyInitials.
        return MyProfileInteractorImpl.getInstance();
    }

    /**
     * Initializes this {@code SignaturePresenter}.
     *
     * @param isInitials Indicate if the presenter is for Signature or Initials.
     */
    public void initialize(Boolean isInitials) {
        interactor = getInteractor();

        // The argument is unboxed here, so a null isInitials throws a NullPointerException before
        // anything is shown.
        initialsMode = isInitials.booleanValue();
        if (initialsMode) {
            // For example, hasInitials false and isAnonymousSign false gives showSignature(null).
            // If either one is true, the view gets getMyInitialPath() instead.
            if (!interactor.hasInitials() && !AnnotationDataMgr.getInstance().isAnonymousSign()) {
                ((SignatureEditView) mView).showSignature(null);
            } else {
                ((SignatureEditView) mView).showSignature(AnnotationDataMgr.getInstance().getMyInitialPath());
            }
        } else {
            // Same choice as the initials branch, using hasSignature and getMySignaturePath.
            if (!interactor.hasSignature() && !AnnotationDataMgr.getInstance().isAnonymousSign()) {
                ((SignatureEditView) mView).showSignature(null);
            } else {
                ((SignatureEditView) mView).showSignature(AnnotationDataMgr.getInstance().getMySignaturePath());
            }
        }
    }

    /**
     * Uploads the image at path as the user's signature and calls downloadMySignature only on
     * success. No progress is shown, and errors reach only the log, not the view.
     */
    public void saveSignature(String path) {
        interactor.updateUserSignature(path, new Interactor.Callback<Void>() {
            @Override
            public void onCompleted(Void response) {
                Log.i(TAG, "updateUserSignature - onCompleted() called with: response = {}", response);
                downloadMySignature();
            }

            @Override
            public void onError(int errorCode, String message) {
                Log.e(TAG, "updateUserSignature - onError() called with: errorCode = {}, message = {}", errorCode, message);
            }
        });
    }

    /**
     * Initials counterpart of saveSignature: it uploads, calls downloadMyInitials on success, and
     * only logs errors.
     */
    public void saveInitials(String path) {
        interactor.updateUserInitials(path, new Interactor.Callback<Void>() {
            @Override
            public void onCompleted(Void response) {
                Log.i(TAG, "updateUserInitials - onCompleted() called with: response = {}", response);
                downloadMyInitials();
            }

            @Override
            public void onError(int errorCode, String message) {
                Log.e(TAG, "updateUserInitials - onError() called with: errorCode = {}, message = {}", errorCode, message);
            }
        });
    }

    /**
     * Deletes the signature.
     *
     * @param callback A {@code Interactor.Callback} to handle the deletion event.
     */
    public void deleteSignature(final Interactor.Callback callback) {
        Log.i(TAG, "deleteSignature() called with: callback = {}", callback);
        // The indicator is shown before the request, and both reply paths below hide it.
        showProgress();
        interactor.clearUserSignature(new Interactor.Callback<Void>() {
            public void onCompleted(Void response) {
                Log.i(TAG, "deleteSignature - onCompleted() called with: response = {}", response);
                hideSignatureProgressOnSuccess();
                // The caller's callback runs after the view work and has no null check, so
                // callback must be non-null.
                callback.onCompleted(response);
            }

            @Override
            public void onError(int errorCode, String message) {
                Log.e(TAG, "deleteSignature - onError() called with: errorCode = {}, message = {}", errorCode, message);
                hideSignatureProgressOnError();
                // The view shows the server message before the caller learns of the failure.
                showSignatureError(message);
                callback.onError(errorCode, message);
            }
        });
    }

    /**
     * Mirrors deleteSignature for initials: it shows progress, hides it on either result, shows
     * any error message and then calls the caller's callback, which must be non-null.
     */
    public void deleteInitials(final Interactor.Callback callback) {
        Log.i(TAG, "deleteInitials() called with: callback = {}", callback);
        showProgress();
        interactor.clearUserInitials(new Interactor.Callback<Void>() {
            @Override
            public void onCompleted(Void response) {
                Log.i(TAG, "deleteInitials - onCompleted() called with: response = {}", response);
                hideInitialsProgressOnSuccess();
                callback.onCompleted(response);
            }

            @Override
            public void onError(int errorCode, String message) {
                Log.e(TAG, "deleteInitials - onError() called with: errorCode = {}, message = {}", errorCode, message);
                hideInitialsProgressOnError();
                showInitialsError(message);
                callback.onError(errorCode, message);
            }
        });

    }

    /**
     * These four hide helpers and the two error helpers below each pass straight through to one
     * base method, so the signature and initials paths behave the same.
     */
    private void hideSignatureProgressOnSuccess() {
        hideProgress();
    }

    private void hideSignatureProgressOnError() {
        hideProgress();
    }

    private void hideInitialsProgressOnSuccess() {
        hideProgress();
    }

    private void hideInitialsProgressOnError() {
        hideProgress();
    }

    private void showSignatureError(String message) {
        showError(message);
    }

    private void showInitialsError(String message) {
        showError(message);
    }

    /**
     * Fetches the user's signature through the singleton interactor. The listener only logs the
     * result path or the error and ignores progress, so the view is not updated here.
     */
    public void downloadMySignature() {
        EntityBase.OnDownloadListener listener = new EntityBase.OnDownloadListener() {
            @Override
            public void onComplete(String path, String filePath) {
                Log.i(TAG, "onComplete() called with: requestId = {}, result = {}", path, filePath);
            }

            @Override
            public void onProgressUpdate(String url, long downloaded, long total) {

            }

            @Override
            public void onError(String path, int errorCode, String message) {
                Log.e(TAG, "onError() called with: requestId = {}, errorCode = {}, errorMessage = {}", path, errorCode, message);
            }
        };
        MyProfileInteractorImpl.getInstance().downloadUserSignature(listener);
    }

    /**
     * Same as downloadMySignature, for the initials image.
     */
    public void downloadMyInitials() {
        EntityBase.OnDownloadListener listener = new EntityBase.OnDownloadListener() {
            @Override
            public void onComplete(String path, String filePath) {
                Log.i(TAG, "onComplete() called with: requestId = {}, result = {}", path, filePath);
            }

            @Override
            public void onProgressUpdate(String url, long downloaded, long total) {

            }

            @Override
            public void onError(String path, int errorCode, String message) {
                Log.e(TAG, "onError() called with: requestId = {}, errorCode = {}, errorMessage = {}", path, errorCode, message);
            }
        };
        MyProfileInteractorImpl.getInstance().downloadUserInitials(listener);
    }

    /**
     * Exposes the private log tag to other classes.
     */
    public static String getTag() {
        return TAG;
    }
}
