/*
 * The view end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.todo2.TodoCommentsFragment) and what TodoCommentsPresenterImpl calls.
 */
package com.belrazo.binder.ui.todo.detail.comment;

import com.belrazo.binder.ui.base.MvpView;
import java.util.List;

public interface TodoCommentsView extends MvpView {

    void setMentionedMemberList(List list);

    void showActivities(List commonFeeds);
}
