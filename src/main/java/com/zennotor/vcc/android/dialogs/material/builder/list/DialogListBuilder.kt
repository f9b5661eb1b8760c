/*
 * Collects list-dialog settings in a Kotlin builder block and turns them into a DemoListDialog.
 * Context.listDialog runs the block on a new builder and returns that builder, not a dialog, so
 * the caller must still call create().
 */
package com.zennotor.vcc.android.dialogs.material.builder.list

import android.content.Context

import com.zennotor.vcc.android.dialogs.material.builder.dialog.DialogBuilder
import com.zennotor.vcc.android.dialogs.material.dialog.list.DemoListDialog
import com.zennotor.vcc.android.dialogs.material.theme.DialogListItem

class DialogListBuilder(context: Context) : DialogBuilder(context) {

    private val listItems: MutableList<DialogListItem> = mutableListOf()

    /**
     * Each call adds to the items already gathered, so two calls join both lists. Duplicate ids
     * are only checked within one block.
     */
    fun listItems(block: ListItems.() -> Unit) {
        listItems.addAll(ListItems().apply(block))
    }

    /**
     * The values other than listItems come from DialogBuilder properties that the block set
     * earlier.
     */
    override fun create(): DemoListDialog = DemoListDialog(
        context, dialogTheme, titleText, messageText, autoDismiss,
        isCancelable, cancelOnTouchOutside, positiveButton,
        negativeButton, bottomCaption, listItems
    )
}

@JvmName("listDialogOf")
fun listDialog(context: Context, block: DialogListBuilder.() -> Unit): DialogListBuilder = context.listDialog(block)

fun Context.listDialog(block: DialogListBuilder.() -> Unit): DialogListBuilder =
    DialogListBuilder(this).apply(block)
