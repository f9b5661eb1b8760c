/*
 * The selection state an adapter shares with all its cells: whether rows can be selected, whether
 * the list is in select mode, one or many, and which positions are selected. A tap on a cell while
 * rows are selectable toggles its position (one at a time unless multi-select is on).
 */
package com.belrazo.files;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class SelectionManager {
    private final TreeSet<Integer> selected = new TreeSet<>();
    private boolean selectable;
    private boolean selectMode;
    private boolean multiSelect = true;

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        if (!selectable) {
            clearSelection();
        }
    }

    public boolean isInSelectMode() {
        return selectMode;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public boolean isSingleSelect() {
        return !multiSelect;
    }

    public boolean isSelected(int position, long id) {
        return selected.contains(position);
    }

    public void setSelected(int position, long id, boolean isSelected) {
        if (isSelected) {
            if (!multiSelect) {
                selected.clear();
            }
            selected.add(position);
        } else {
            selected.remove(position);
        }
    }

    public List<Integer> getSelectedPositions() {
        return new ArrayList<>(selected);
    }

    public void clearSelection() {
        selected.clear();
    }

    /**
     * Toggles the cell's position when rows are selectable, and shows the cell activated while
     * selected; whether the tap went to the selection.
     */
    public boolean tapSelection(QuickActionItem holder) {
        if (!selectable) {
            return false;
        }
        int position = holder.getAdapterPosition();
        boolean select = !isSelected(position, holder.getItemId());
        setSelected(position, holder.getItemId(), select);
        holder.setActivated(isSelected(position, holder.getItemId()));
        return true;
    }

    /** Whether a file still uploading may be selected: it may not. */
    public boolean allowsPendingSelection() {
        return false;
    }
}
