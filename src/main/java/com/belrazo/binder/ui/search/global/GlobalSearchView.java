/*
 * The global search screen: its view end of the screen's contract, declared nowhere in the tree; written from
 * its implementation (com.belrazo.globalsearch.GlobalSearchFragment) and what GlobalSearchPresenterImpl calls.
 */
package com.belrazo.binder.ui.search.global;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.ui.base.MvpView;

public interface GlobalSearchView extends MvpView {

    void jumpToFeed(BinderFeed feed);

    void showMentionsCount(int count);

    void showStarredItemsCount(int count);

    void showBindersResultCount(int count);

    void showContactsResultCount(int count);
}
