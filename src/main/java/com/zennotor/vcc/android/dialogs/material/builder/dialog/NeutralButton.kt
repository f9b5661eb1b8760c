/*
 * Holds the optional label and click callback for a dialog's neutral button.
 */
package com.zennotor.vcc.android.dialogs.material.builder.dialog

import com.zennotor.vcc.android.dialogs.material.dialog.base.DemoBaseDialog

@DialogDsl
class NeutralButton {
    var text: String? = null
    var onClickListener: ((DemoBaseDialog, which: Int) -> Unit)? = null
}
