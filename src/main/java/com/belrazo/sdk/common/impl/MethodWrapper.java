/*
 * Bridges SDK-level models and callbacks to internal entities and interactors. Each method builds
 * or looks up the internal object, starts an asynchronous operation and relays the outcome.
 * Success goes to the ApiCallback. An internal error code is passed through ErrorCodeUtils to get
 * an SDK code and its standard message, so callers never see the raw code or text. fetchAvatar and
 * getTransactionData are static; importFileToChat is an instance method but uses no instance
 * state.
 */
package com.belrazo.sdk.common.impl;

import androidx.annotation.NonNull;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.interactor.FileImportInteractor;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.util.StringUtils;
import com.belrazo.binder.ui.util.UserCapUtil;
import com.belrazo.sdk.chat.impl.ChatImpl;
import com.belrazo.sdk.chat.impl.FolderImpl;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.model.Folder;
import com.belrazo.sdk.chat.model.TransactionData;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.util.Log;

public class MethodWrapper {

    private static final String TAG = "MethodWrapper";

    /**
     * Builds a UserObject from the two ids and downloads its 2x picture. The callback receives the
     * local path reported by the download listener.
     */
    public static void fetchAvatar(@NonNull String objectId, @NonNull String userId, @NonNull final ApiCallback<String> callback) {
        Log.i(TAG, "fetchAvatar() called");
        UserObject userObject = new UserObject(objectId, userId);
        userObject.downloadPicture2x(new EntityBase.OnDownloadListener() {
            @Override
            public void onComplete(String tag, String path) {
                Log.i(TAG, "fetchAvatar() onComplete(): path = {}", path);
                callback.onCompleted(path);
            }

            @Override
            public void onError(String tag, int errCode, String error) {
                Log.e(TAG, "fetchAvatar(): onError() called with: errorCode = {}, message = {}", errCode, error);
                // The internal message only goes to the log; the SDK message is produced again
                // from the converted code.
                int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errCode);
                String errorMessage = ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode);
                callback.onError(sdkErrorCode, errorMessage);
            }

            // Progress is not passed on to the SDK callback.
            @Override
            public void onProgressUpdate(String tag, long loadedSize, long totalSize) {

            }
        });
    }

    /**
     * Packs the transaction's object id and sequence, the step id, the button id and label, and
     * the public flag into one TransactionData value.
     */
    public static TransactionData getTransactionData(BinderTransaction binderTransaction, BinderTransaction.Step step, String buttonId, String buttonLabel, boolean isPublic) {
        Log.i(TAG, "getTransactionData() called with binderTransaction = {}, step = {}, buttonId = {}, , payload = {}.", binderTransaction, step, buttonId, buttonLabel);
        if (binderTransaction == null || step == null || StringUtils.isEmpty(buttonId)) {
            Log.e(TAG, "getTransactionData() error with unsatisfied data.");
        }
        return new TransactionData(binderTransaction.getObjectId(), binderTransaction.getSequence(), step.getId(), buttonId, buttonLabel, isPublic);
    }

    /**
     * Uploads a local file into the chat's binder, and into a folder when one is given. chat must
     * be a ChatImpl and a non-null folder must be a FolderImpl, because both are cast.
     */
    public void importFileToChat(Chat chat, Folder folder, String filePath, String mimeType, @NonNull final ApiCallback<Void> callback) {
        Log.i(TAG, "importFile() called with filePath = {}, to folder = {}, callback = {}.", filePath, folder, callback);
        // When checkFileSize returns true, the call ends before any upload, reporting code 4 with
        // the localized size-limit message.
        if (UserCapUtil.checkFileSize(filePath)) {
            if (callback != null)
                callback.onError(4, ApplicationDelegate.getString(R.string.Upload_file_size_limitation_alert_info));
            return;
        }
        FileImportInteractor interactor = InteractorFactory.getInstance().makeFileImportInteractor();
        // Only the binder id is copied into a new BinderObject. The interactor is initialized with
        // it before uploadResourceFile, which then uploads into that binder.
        BinderObject binderObject = new BinderObject();
        binderObject.setObjectId(((ChatImpl) chat).getUserBinder().getBinderId());
        interactor.init(binderObject);
        interactor.uploadResourceFile((folder == null) ? null : ((FolderImpl) folder).getBinderFolder(), filePath, mimeType, false, new Interactor.Callback<BinderFile>() {
            @Override
            public void onCompleted(BinderFile binderFile) {
                Log.i(TAG, "importFile() onCompleted with file name = {}", binderFile.getName());
                // The uploaded BinderFile is only logged; callers receive null on success.
                callback.onCompleted(null);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e(TAG, "importFile() onError called with: errorCode = {}, message = {}",
                        errorCode, errorMessage);
                int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
                String sdkErrorMessage = ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode);
                callback.onError(sdkErrorCode, sdkErrorMessage);
            }
        });
    }
}
