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
                title = parent.component.textResourcesProvider.getText(ApplicationTextResourcesKey.CustomFileLaunchCamera),
                iconRes = R.drawable.popup_extras_item_camera,
                action = { parent.itemClickedAction(0) }
            )
        )

        items.add(
            DialogListItem(
                id = 1,
                title = parent.component.textResourcesProvider.getText(ApplicationTextResourcesKey.CustomFileAddButton),
                iconRes = R.drawable.popup_extras_item_file,
                action = { parent.itemClickedAction(1) }
            )
        )

        items.add(
            DialogListItem(
                id = 2,
                title = parent.component.textResourcesProvider.getText(ApplicationTextResourcesKey.CustomFileCancel),
                iconRes = R.drawable.popup_extras_item_cancel,
                action = { parent.itemClickedAction(2) }
            )
        )
    }
}
