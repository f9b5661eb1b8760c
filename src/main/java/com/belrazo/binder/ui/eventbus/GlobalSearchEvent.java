/*
 * The binder part of a global search that GlobalSearchPresenterImpl posts on the Otto bus and the
 * global search's result presenters (BinderSearchPresenter2, ContactsSearchPresenter) run; declared
 * nowhere in the tree, written from the poster's constructor call and the subscribers' getters.
 */
package com.belrazo.binder.ui.eventbus;

public class GlobalSearchEvent {

    private final String keyword;
    private final long fromTime;
    private final long toTime;
    private final int searchScope;

    public GlobalSearchEvent(String keyword, long fromTime, long toTime, int searchScope) {
        this.keyword = keyword;
        this.fromTime = fromTime;
        this.toTime = toTime;
        this.searchScope = searchScope;
    }

    public String getKeyword() {
        return keyword;
    }

    public long getFromTime() {
        return fromTime;
    }

    public long getToTime() {
        return toTime;
    }

    public int getSearchScope() {
        return searchScope;
    }
}
