/*
 * Mutable node of a hierarchical list. Private display attributes come from the constructor or
 * setters, and public fields such as the parent link and load state are written by callers
 * directly. setCount also drives whether the node is expanded.
 */
package com.belrazo.feed;

/**
 * class for list item
 */
public class ListItem {
    private int id;
    private String name;
    private boolean hidden;
    private boolean expanded;
    private int indent;
    private int badgeCount;
    private boolean checkable;
    public int count;
    public String title;
    public ItemType itemKind;
    public ItemSection section;
    public ListItem parent;
    public ItemState state;
    public Object tag;

    public int getCount() {
        return count;
    }

    /** True once child rows were counted under this row (setCount holds their number). */
    public boolean hasChildren() {
        return count > 0;
    }

    public int getId() {
        return id;
    }

    public int getBadgeCount() {
        return badgeCount;
    }

    public int getIndent() {
        return indent;
    }

    public String getName() {
        return name;
    }

    public boolean isCheckable() {
        return checkable;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * state starts null, so this and the other two load-state predicates return false until a
     * caller assigns it.
     */
    public boolean isLoaded() {
        return state == ItemState.ItemLoaded;
    }

    public boolean isLoading() {
        return state == ItemState.ItemLoading;
    }

    public boolean isReadyToLoad() {
        return state == ItemState.ItemReadyToLoad;
    }

    public ListItem(int id, String name, boolean hidden, boolean expanded, int indent, int badgeCount, boolean checkable) {
        this.id = id;
        this.name = name;
        this.hidden = hidden;
        this.expanded = expanded;
        this.indent = indent;
        this.badgeCount = badgeCount;
        this.checkable = checkable;
    }

    public void setCount(int count) {
        this.count = count;
        // Expansion follows count: 3 expands the node, while 0 or a negative count collapses it,
        // overriding any earlier setExpanded call.
        setExpanded(count > 0);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    public enum ItemType {
        ItemNone(0),
        ItemContact(1),
        ItemBinder(2),
        ItemBinderFeed(3),
        ItemBinderTodo(4),
        ItemBinderPage(5),
        ItemBinderUser(6),
        ItemBinderSearchRoot(7),
        ItemBinderFile(8),
        ItemBinderTransaction(9),
        ItemMaxId(10);// make sure it's last one
        private int code;

        private ItemType(int code) {
            // Each code matches its constant's declaration position, from 0 for ItemNone to 10 for
            // ItemMaxId.
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    public enum ItemSection {
        SectionContact,
        SectionBinder
    }

    public enum ItemState {
        ItemInitial,
        ItemReadyToLoad,
        ItemLoading,
        ItemLoaded
    }
}
