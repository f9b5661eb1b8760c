/*
 * A section of a table: the title its header shows (none by default).
 */
package com.belrazo.tablemodel;

public class SectionModel {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
