/*
 * Stand-in for NewQuickAction's ActionItem (net.londatiga.android), which no registry serves: a menu
 * action, its id and the string resource of its title.
 */
package net.londatiga.android;

public class ActionItem {
    private final int actionId;
    private final int title;

    public ActionItem(int actionId, int title) {
        this.actionId = actionId;
        this.title = title;
    }

    public int getActionId() {
        return actionId;
    }

    public int getTitle() {
        return title;
    }
}
