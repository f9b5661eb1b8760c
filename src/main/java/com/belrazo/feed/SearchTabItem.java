/*
 * One entry of a binder search's tab list (mentions, bookmarks): its id, its icon and its title,
 * which the search screen updates with the count it finds. Declared nowhere in the tree; written
 * from BinderSearchFragment, which makes them, and ItemListAdapter, which shows them.
 */
package com.belrazo.feed;

public class SearchTabItem {
    private final int id;
    private final int iconResId;
    private String title;

    public SearchTabItem(int id, int iconResId) {
        this.id = id;
        this.iconResId = iconResId;
    }

    public int getId() {
        return id;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
