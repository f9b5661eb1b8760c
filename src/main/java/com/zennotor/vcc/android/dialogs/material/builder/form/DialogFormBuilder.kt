/*
 * Builds a form dialog: each formItems block collects input fields, which are appended in order to
 * one list that create passes with the shared settings to DemoFormDialog, without the neutral
 * button.
 */
package com.zennotor.vcc.android.dialogs.material.builder.form

import android.content.Context

import com.zennotor.vcc.android.dialogs.material.builder.dialog.DialogBuilder
import com.zennotor.vcc.android.dialogs.material.dialog.form.DemoFormDialog

class DialogFormBuilder(context: Context) : DialogBuilder(context) {
    private val formItems = mutableListOf<FormItem>()

    /**
     * Ids are checked for uniqueness only within one block, so the same id in two formItems calls
     * is not rejected here.
     */
    fun formItems(block: FormItems.() -> Unit) {
        formItems += FormItems().apply(block)
    }

    override fun create(): DemoFormDialog = DemoFormDialog(
        context,
        dialogTheme,
        titleText,
        messageText,
        autoDismiss,
        isCancelable,
        cancelOnTouchOutside,
        positiveButton,
        negativeButton,
        bottomCaption,
        formItems
    )
}
