/*
 * Builds an alert dialog by passing every setting collected in the shared DialogBuilder fields,
 * including the neutral button, to a new DemoAlertDialog.
 */
package com.zennotor.vcc.android.dialogs.material.builder.alert

import android.content.Context

import com.zennotor.vcc.android.dialogs.material.builder.dialog.DialogBuilder
import com.zennotor.vcc.android.dialogs.material.dialog.alert.DemoAlertDialog

class AlertDialogBuilder(context: Context) : DialogBuilder(context) {
    /**
     * Field values are read at call time, so later reassignments affect only dialogs created
     * afterwards.
     */
    override fun create(): DemoAlertDialog = DemoAlertDialog(
        context,
        dialogTheme,
        titleText,
        messageText,
        autoDismiss,
        isCancelable,
        cancelOnTouchOutside,
        positiveButton,
        negativeButton,
        neutralButton,
        bottomCaption
    )
}
