/*
 * Builds a cancelable list dialog of extra actions in which the chat and file entries always
 * appear and the camera and storage entries depend on fileRequest.
 */
package com.zennotor.vcc.android.components.popup

import com.zennotor.vcc.android.dialogs.material.builder.list.DialogListBuilder
import com.zennotor.vcc.android.dialogs.material.theme.DialogListItem

internal class ExtraActionsDialogInit(
    private val chatItem: DialogListItem,
    private val fileItem: DialogListItem,
    private val fileRequest: Boolean,
    private val cameraItem: DialogListItem,
    private val storageItem: DialogListItem
) : (DialogListBuilder) -> Unit {

    override fun invoke(builder: DialogListBuilder) {
        with(builder) {
            isCancelable = true

            listItems {
                add(chatItem)
                add(fileItem)

                // With fileRequest false the list holds two items; with true it holds four,
                // ordered chat, file, camera, storage.
                if (fileRequest) {
                    add(cameraItem)
                    add(storageItem)
                }
            }
        }
    }

}
