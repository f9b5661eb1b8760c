/*
 * Presenter contract bound to a ReviewView and InviteesVO data: it creates a binder from a
 * UserBinderVO, drops external invitee items and checks for external members.
 */
package com.belrazo.binder.ui.timeline.create;

import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.model.vo.UserBinderVO;
import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.feed.ItemBase;

public interface ReviewPresenter extends MvpPresenter<ReviewView, InviteesVO> {

    void createBinder(UserBinderVO userBinderVO);

    void deleteExternalInvitee(ItemBase itemBase);

    void checkIfExistExternalMember();
}
