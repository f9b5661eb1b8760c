/*
 * The SignFile of a chat over the engine's SignatureFile, which ChatDetailImpl and
 * FileControllerImpl take back with getSignatureFile. Written from those callers.
 */
package com.belrazo.sdk.chat.impl;

import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.sdk.chat.model.SignFile;

public class SignFileImpl extends FileImpl implements SignFile {
    private final SignatureFile signatureFile;

    public SignFileImpl(SignatureFile signatureFile) {
        super(signatureFile);
        this.signatureFile = signatureFile;
    }

    public SignatureFile getSignatureFile() {
        return signatureFile;
    }
}
