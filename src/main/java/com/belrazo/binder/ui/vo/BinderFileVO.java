/*
 * The handle of a BinderFile that screens pass to each other (wrapped with Parceler), with whether
 * it is the signature file; declared nowhere in the tree, written from its callers.
 */
package com.belrazo.binder.ui.vo;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.SignatureFile;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public class BinderFileVO extends EntityVO {

    private boolean signFile;

    public boolean isSignFile() {
        return signFile;
    }

    public void setSignFile(boolean signFile) {
        this.signFile = signFile;
    }

    public BinderFile toBinderFile() {
        BinderFile file = new BinderFile();
        file.setObjectId(getObjectId());
        file.setId(getItemId());
        return file;
    }

    public SignatureFile toSignatureFile() {
        return toBinderFile().toSignatureFile();
    }
}
