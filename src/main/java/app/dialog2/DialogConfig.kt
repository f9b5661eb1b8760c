/*
 * Describes one dialog for the queue: its text, icon, mode, buttons, an identifying tag and a
 * level that dismissAll compares. Text, line limit and icon default to none, the level to LOW, and
 * the dialog is cancelable unless told otherwise. dialog.DialogConfig is this class.
 */
package app.dialog2

import com.sc.securewebview.dialog.DialogLevel
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.securewebview.dialog.DialogMode

data class DialogConfig(
    val title: String? = null,
    val content: String? = null,
    val maxLine: Int? = null,
    val icon: ProtonIcons? = null,
    val dialogMode: DialogMode,
    val btnList: List<String>,
    val tag: String,
    val dialogLevel: DialogLevel = DialogLevel.LOW,
    val isCancelable: Boolean = true,
) {
    /**
     * Every config built here shares one fixed tag, so enqueue ignores a second one while the
     * first is still queued or showing.
     */
    constructor(
        dialogMode: DialogMode,
        btnList: List<String>,
    ) : this(
        null,
        null,
        null,
        null,
        dialogMode,
        btnList,
        "file-upload-choose-operation-dialog",
        DialogLevel.LOW,
        true,
    )
}
