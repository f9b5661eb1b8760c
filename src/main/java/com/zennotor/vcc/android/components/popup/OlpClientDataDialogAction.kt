/*
 * Fills a list dialog with the client data of the online legitimation process. When invoked with a
 * DialogListBuilder, it sets a localized form header as the title and adds one list item per
 * OLPClientDataModel.
 */
package com.zennotor.vcc.android.components.popup

import com.zennotor.vcc.android.dialogs.material.builder.list.DialogListBuilder
import com.zennotor.vcc.android.dialogs.material.builder.list.ListItems
import com.zennotor.vcc.android.dialogs.material.theme.DialogListItem
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPClientDataModel
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey

/**
 * Lambda of the dialog action using [DialogListBuilder]'s [ListItems] to implement the content of dialog with client data
 */
internal class OlpClientDataDialogAction(
    val component: DemoNewPopupRenderingComponent,
    val listOfClientData: List<OLPClientDataModel>) : (DialogListBuilder) -> Unit {
    override fun invoke(dialogListBuilder: DialogListBuilder) {

        // Auto-dismiss is turned off, so the builder does not close the dialog on its own.
        dialogListBuilder.autoDismiss = false
        dialogListBuilder.titleText =
            component.textResourcesProvider
                .getText(ApplicationTextResourcesKey.OnlineLegitimationClientDataFormHeader)
        dialogListBuilder.listItems {
            // Ids are positions in listOfClientData, so three models get ids 0, 1 and 2. The
            // model's content becomes the visible label and its label goes to dataLabel.
            listOfClientData.forEachIndexed { index, item ->
                add(
                    DialogListItem(
                        id = index,
                        label = item.content,
                        dataLabel = item.label
                    )
                )
            }
        }
    }
}
