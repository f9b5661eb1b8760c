/*
 * The view end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.binder.ui.search.global.GlobalSearchResultFragment) and what BinderSearchPresenter2 calls.
 */
package com.belrazo.binder.ui.search.global;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.base.MvpView;
import java.util.List;

public interface BindersResultView extends MvpView {

    void startConversation(InviteesVO invitees);

    void onSearchRequestSuccess(List<UserBinder> results, String keyword, boolean doNotClear);

    void onSearchRequestSuccess(List<UserBinder> results, String keyword, boolean doNotClear, long cursorTime, long cursorId, int pageNumber);

    void onSearchRequestFailed(int result, String msg, String keyword);

    void onBinderSearchRequestSuccess(List<BinderFeed> feeds, List<BinderPage> pages, List<BinderFile> files, List<BinderTodo> todos, List<BinderTransaction> transactions, UserBinder binder, String keyword);

    void onBinderSearchRequestFailed(int errCode, String errMsg, UserBinder binder, String keyword);
}
