/*
 * The view end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.binder.ui.highlights.mention.MentionMeFragment) and what MentionMeListPresenter calls.
 */
package com.belrazo.binder.ui.highlights.mention;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.MvpView;
import java.util.List;

public interface MentionMeView extends MvpView {
    void hideRefreshIndicator();

    void notifyItemsCreated(List feeds);

    void notifyItemsDeleted(List feeds, boolean removeItems);

    void notifyItemsUpdated(List feeds);

    void openBinder(UserBinder binder, BinderFeed feed);

    void openFlow(BinderFlow flow);

    void openTodoDetail(BinderTodo todo);

    void setListData(List data);

    void showFeedDeletedAlert(BinderFeed feed, boolean removeMention);

    void showNewActivitiesLayout(boolean show);
}
