/*
 * The presenter end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.sign.DeclineSignPresenterImpl) and what DeclineSignFragment calls.
 */
package com.belrazo.binder.ui.files.sign;

import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.vo.BinderObjectVO;

public interface DeclineSignPresenter extends MvpPresenter<DeclineSignView, BinderObjectVO> {
    void setSignFile(SignatureFile file);

    void declineSign(SignatureFile file, String reason);
}
