/*
 * Provides the item { } DSL. Each call builds a DialogListItem and appends it to this list, but a
 * repeated non-null id is refused.
 */
package com.zennotor.vcc.android.dialogs.material.builder.list

import com.zennotor.vcc.android.dialogs.material.builder.dialog.DialogDsl
import com.zennotor.vcc.android.dialogs.material.theme.DialogListItem

@DialogDsl
class ListItems : ArrayList<DialogListItem>() {

    /**
     * Throws before adding if the new id is already present, for example a second item with id =
     * 3.
     */
    fun item(block: ListItemBuilder.() -> Unit) {
        val item = ListItemBuilder().apply(block).build()
        if (!validateUniqueId(item)) {
            throw UnsupportedOperationException("DialogListItem id must be UNIQUE. Found id = ${item.id} already in list")
        }
        add(item)
    }

    /**
     * Items without an id are skipped when ids are collected. A new item with a null id never
     * matches, so null ids may repeat.
     */
    private fun validateUniqueId(item: DialogListItem): Boolean {
        val idsInTheList = mapNotNull { it.id }
        return idsInTheList.isEmpty() || idsInTheList.none { id -> id == item.id }
    }
}
