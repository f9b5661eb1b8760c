/*
 * Holds the settable fields of one list row while a DSL block fills them in. build() then packs
 * them into a DialogListItem, with unset values passed on as null or false.
 */
package com.zennotor.vcc.android.dialogs.material.builder.list

import androidx.annotation.DrawableRes

import com.zennotor.vcc.android.dialogs.material.builder.dialog.DialogDsl
import com.zennotor.vcc.android.dialogs.material.theme.DialogListItem

@DialogDsl
class ListItemBuilder {
    var id: Int? = null
    var label: String? = null
    var dataLabel: String? = null

    @DrawableRes
    var icon: Int? = null
    var onClickListener: (() -> Unit)? = null
    var onCheckedListener: ((Boolean) -> Unit)? = null
    var highlighted: Boolean = false
    var isChecked: Boolean = false

    /**
     * The arguments are positional, so their order must match DialogListItem's constructor.
     */
    fun build(): DialogListItem = DialogListItem(
        id, label, dataLabel, icon, onClickListener, onCheckedListener, highlighted, isChecked
    )
}
