/*
 * An alert dialog that passes its title, message, caption, dismiss flags and up to three buttons
 * straight to DemoBaseDialog, and adds no content or theming of its own. Note the base constructor
 * takes bottomCaption right after messageText, unlike this class's parameter order. Keep these
 * orders in step when adding parameters.
 */
package com.zennotor.vcc.android.dialogs.material.dialog.alert

import android.content.Context
import android.widget.FrameLayout

import com.zennotor.vcc.android.dialogs.material.builder.dialog.NegativeButton
import com.zennotor.vcc.android.dialogs.material.builder.dialog.NeutralButton
import com.zennotor.vcc.android.dialogs.material.builder.dialog.PositiveButton
import com.zennotor.vcc.android.dialogs.material.dialog.base.DemoBaseDialog
import com.zennotor.vcc.android.dialogs.material.theme.DialogTheme

/**
 *  With setupContentView() method it can be used to set additional views in the Dialog if needed
 */
class DemoAlertDialog(
    windowContext: Context,
    dialogTheme: DialogTheme?,
    titleText: CharSequence?,
    messageText: CharSequence?,
    autoDismiss: Boolean,
    isCancelable: Boolean,
    cancelOnTouchOutside: Boolean,
    positiveButtonInfo: PositiveButton?,
    negativeButtonInfo: NegativeButton?,
    neutralButtonInfo: NeutralButton?,
    bottomCaption: CharSequence?
) : DemoBaseDialog(
    windowContext, dialogTheme, titleText, messageText, bottomCaption,
    autoDismiss, isCancelable, cancelOnTouchOutside,
    positiveButtonInfo, negativeButtonInfo, neutralButtonInfo
) {

    /**
     * Left empty, so the content frame stays exactly as DemoBaseDialog leaves it.
     */
    override fun setupContentView(contentView: FrameLayout) {
        // do nothing
    }

    /**
     * Left empty, so the given theme is not applied to any content views here.
     */
    override fun setupContentTheme(dialogTheme: DialogTheme) {
        // do nothing
    }
}
