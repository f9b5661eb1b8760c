/*
 * Adds three fixed entries to the file upload list, in the order camera, file and cancel. Each has
 * a localized title, an icon, and an action that passes its index to the parent's
 * itemClickedAction.
 */
package com.zennotor.vcc.android.components.popup

import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.dialogs.material.builder.list.ListItems
import com.zennotor.vcc.android.dialogs.material.theme.DialogListItem
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey

internal class FileUploadListItemsBuilder(private val parent: FileUploadListBuilder) : (ListItems) -> Unit {

    override fun invoke(items: ListItems) {
        // The index sent to itemClickedAction matches both the item id and its position in the
        // list, so callers branch on 0, 1 or 2. Reordering these calls or editing one id without
        // its action changes which index a row reports.
        items.add(
            DialogListItem(
                id = 0,
                label = parent.component.textResourcesProvider.getText(ApplicationTextResourcesKey.CustomFileLaunchCamera),
                icon = R.drawable.popup_extras_item_camera,
                onClickListener = { parent.itemClickedAction(0) }
            )
        )

        items.add(
            DialogListItem(
                id = 1,
                label = parent.component.textResourcesProvider.getText(ApplicationTextResourcesKey.CustomFileAddButton),
                icon = R.drawable.popup_extras_item_file,
                onClickListener = { parent.itemClickedAction(1) }
            )
        )

        items.add(
            DialogListItem(
                id = 2,
                label = parent.component.textResourcesProvider.getText(ApplicationTextResourcesKey.CustomFileCancel),
                icon = R.drawable.popup_extras_item_cancel,
                onClickListener = { parent.itemClickedAction(2) }
            )
        )
    }
}
