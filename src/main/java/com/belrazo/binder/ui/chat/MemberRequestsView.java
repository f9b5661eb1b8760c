/*
 * The view end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.chat.MemberRequestsFragment) and what MemberRequestsPresenterImpl calls.
 */
package com.belrazo.binder.ui.chat;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.ui.base.MvpView;
import java.util.List;

public interface MemberRequestsView extends MvpView {
    void close();

    void notifyItemsCreated(List<BinderFeed> items);

    void notifyItemsUpdated(List<BinderFeed> items);

    void setListItems(List list);
}
