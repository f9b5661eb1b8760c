/*
 * The presenter end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.chat.MemberRequestsPresenterImpl) and what MemberRequestsFragment calls.
 */
package com.belrazo.binder.ui.chat;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.vo.UserBinderVO;
import java.util.List;

public interface MemberRequestsPresenter extends MvpPresenter<MemberRequestsView, UserBinderVO> {
    void approveAllRequests(List<BinderFeed> feeds);

    void approveInviteRequest(BinderFeed feed);

    void denyAllRequests(List<BinderFeed> feeds);

    void denyInviteRequest(BinderFeed feed);

    BinderObject getBinder();
}
