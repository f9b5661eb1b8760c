/*
 * Holds the settings shared by all dialog types, set inside a DSL block and read by a subclass's
 * create() to build the concrete dialog.
 */
package com.zennotor.vcc.android.dialogs.material.builder.dialog

import android.content.Context

import com.zennotor.vcc.android.dialogs.material.dialog.base.DemoBaseDialog
import com.zennotor.vcc.android.dialogs.material.theme.DialogTheme

@DialogDsl
abstract class DialogBuilder(val context: Context) {
    var titleText: CharSequence? = null
    var messageText: CharSequence? = null
    var autoDismiss: Boolean = true
    /**
     * Defaults differ: no cancelling by default, but touch-outside cancelling is true.
     */
    var isCancelable: Boolean = false
    var cancelOnTouchOutside: Boolean = true
    var bottomCaption: CharSequence? = null
    /**
     * Stays null unless set directly or through the positiveButton extension.
     */
    var positiveButton: PositiveButton? = null
    var negativeButton: NegativeButton? = null
    var neutralButton: NeutralButton? = null
    var dialogTheme: DialogTheme? = null

    abstract fun create(): DemoBaseDialog
}
