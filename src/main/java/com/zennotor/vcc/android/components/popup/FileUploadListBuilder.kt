/*
 * Configures a cancelable dialog list and fills it through FileUploadListItemsBuilder, which reads
 * the component and itemClickedAction from this instance.
 */
package com.zennotor.vcc.android.components.popup

import com.zennotor.vcc.android.dialogs.material.builder.list.DialogListBuilder

internal class FileUploadListBuilder(
    val component: DemoNewPopupRenderingComponent,
    val itemClickedAction: (Int) -> Unit
) : (DialogListBuilder) -> Unit {

    override fun invoke(builder: DialogListBuilder) {
        builder.isCancelable = true
        builder.listItems(FileUploadListItemsBuilder(this))
    }

}
