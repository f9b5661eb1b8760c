/*
 * The presenter end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.signer.ChooseSignerPresenterImpl) and what ChooseSignerFragment calls.
 */
package com.belrazo.binder.ui.pageview.sign;

import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.vo.BinderMemberPrivileges;
import com.belrazo.binder.ui.base.MvpPresenter;

public interface ChooseSignerPresenter extends MvpPresenter<ChooseSignerView, BinderObject> {
    BinderMemberPrivileges getBinderMemberPrivileges();

    void postData(UserObject user);

    void postEmail(String email);

    void setSignatureFile(SignatureFile file);
}
