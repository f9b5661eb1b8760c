/*
 * A group of the meeting's participant list (waiting, joined, invited): its title and its rosters.
 */
package com.belrazo.groupedadapter;

import java.util.List;

public class RosterGroup {
    private final String title;
    private final List rosters;

    public RosterGroup(String title, List rosters) {
        this.title = title;
        this.rosters = rosters;
    }

    public String getTitle() {
        return title;
    }

    public List getRosters() {
        return rosters;
    }
}
