/*
 * Holds the positive button's label, enabled state (true by default) and click callback receiving
 * the dialog and an int.
 */
package com.zennotor.vcc.android.dialogs.material.builder.dialog

import com.zennotor.vcc.android.dialogs.material.dialog.base.DemoBaseDialog

@DialogDsl
class PositiveButton {
    var text: String? = null
    var isEnabled: Boolean = true
    var onClickListener: ((DemoBaseDialog, which: Int) -> Unit)? = null
}
