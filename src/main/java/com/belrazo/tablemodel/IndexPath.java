/*
 * Where a cell sits in a sectioned table: its section, its row (-1 for the section's header) and
 * how many rows its section has.
 */
package com.belrazo.tablemodel;

public class IndexPath {
    private final int section;
    private final int row;
    private final int rowCount;

    public IndexPath(int section, int row, int rowCount) {
        this.section = section;
        this.row = row;
        this.rowCount = rowCount;
    }

    public int getSection() {
        return section;
    }

    public int getRow() {
        return row;
    }

    public int getRowCount() {
        return rowCount;
    }

    /** A header's path: it names no row. */
    public boolean isEmpty() {
        return row < 0;
    }

    public boolean isFirst() {
        return row == 0;
    }

    public boolean isLast() {
        return row == rowCount - 1;
    }
}
