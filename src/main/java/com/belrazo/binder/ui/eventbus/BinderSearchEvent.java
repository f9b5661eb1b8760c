/*
 * A binder search that BinderSearchPresenterImpl posts on the Otto bus once it has started one
 * (query, time range, type) and that BinderSearchPresenter2 runs again for its own list; declared
 * nowhere in the tree, written from the poster's constructor call and the subscribers' getters.
 */
package com.belrazo.binder.ui.eventbus;

public class BinderSearchEvent {

    private final String keyword;
    private final long fromTime;
    private final long toTime;
    private final int searchScope;

    public BinderSearchEvent(String keyword, long fromTime, long toTime, int searchScope) {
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
