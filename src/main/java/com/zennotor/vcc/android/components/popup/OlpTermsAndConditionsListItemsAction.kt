/*
 * Turns each condition in the builder's viewState into a checkable list item whose initial state
 * mirrors userChecked. Each check change is reported back through the builder's listItemAction.
 */
package com.zennotor.vcc.android.components.popup

import com.zennotor.vcc.android.dialogs.material.builder.list.ListItems
import com.zennotor.vcc.android.dialogs.material.theme.DialogListItem

internal class OlpTermsAndConditionsListItemsAction(val outer: OlpTermsAndConditionsDialogBuilder) : (ListItems) -> Unit {
    override fun invoke(listItems: ListItems) {
        // The item id and the index passed to listItemAction are both the condition's position, so
        // the callback can find the condition in viewState.conditions.
        outer.viewState.conditions.forEachIndexed { index, item ->
            listItems.add(
                DialogListItem(
                    id = index,
                    label = if (item.obligatory) {
                        "${item.content}"
                    }
                    else {
                        item.content
                    },
                    onCheckedListener = { selected ->
                        outer.listItemAction?.invoke(
                            index,
                            selected)
                    },
                    isChecked = item.userChecked
                )
            )
        }
    }
}
