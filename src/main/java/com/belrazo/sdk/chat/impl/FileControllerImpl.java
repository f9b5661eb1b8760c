/*
 * Opens the page viewer for a chat file or the signing view for a signature file.
 * startFileActivity handles plain files that belong to a known chat and expects a FileImpl, while
 * startSignFileActivity handles only SignFile instances and expects a SignFileImpl. Both launch
 * from the application context held by ApplicationDelegate, and cleanup has nothing to release.
 */
package com.belrazo.sdk.chat.impl;

import android.content.Intent;

import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.pageview.PagerActivity;
import com.belrazo.sdk.chat.controller.FileController;
import com.belrazo.sdk.chat.model.File;
import com.belrazo.sdk.chat.model.SignFile;
import com.belrazo.util.Log;

public class FileControllerImpl implements FileController {

    private static final String TAG = "FileControllerImpl";
    private final File file;

    public FileControllerImpl(File file) {
        this.file = file;
    }

    @Override
    public void startFileActivity() {
        Log.i(TAG, "startFileActivity() called with files = {}", file);
        // Signature files are left to startSignFileActivity, and a file whose chat cannot be found
        // is only logged, so both cases return without opening anything.
        if (file instanceof SignFile) {
            return;
        }

        if (file.getChat() == null) {
            Log.i(TAG, "startFileActivity() chat not available for file = {}", file);
            return;
        }
        // The parent object's id is the chat id, and the viewer receives it together with the
        // file's underlying BinderFile.
        BinderObject parentObj = new BinderObject();
        parentObj.setObjectId(file.getChat().getId());
        Navigator.navigateToPageView(
                ApplicationDelegate.getContext(),
                parentObj,
                ((FileImpl) file).getBinderFile()
        );
    }

    @Override
    public void startSignFileActivity() {
        Log.i(TAG, "startSignFileActivity() called with files = {}", file);
        // For any other kind of file this method does nothing. The parent takes its object id and
        // id from the signature file, and the view opens in VIEW mode with both flags false and no
        // extra argument.
        if (file instanceof SignFile) {
            SignatureFile signatureFile = ((SignFileImpl) file).getSignatureFile();
            BinderObject parentObject = new BinderObject();
            parentObject.setObjectId(signatureFile.getObjectId());
            parentObject.setId(signatureFile.getBinderId());
            Intent intent = PagerActivity.getSignAtPageStartIntent(ApplicationDelegate.getContext(), parentObject, signatureFile, PagerActivity.SignAtPageMode.VIEW, false, false, null);
            ApplicationDelegate.getContext().startActivity(intent);
        }
    }

    @Override
    public void cleanup() {
    }
}
