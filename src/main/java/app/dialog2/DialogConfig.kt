/*
 * Describes one dialog for the queue: its text, icon, mode, buttons, an identifying tag and a
 * level that dismissAll compares.
 */
package app.dialog2

import com.sc.securewebview.dialog.DialogLevel
import com.sc.securewebview.dialog.DialogMode

data class DialogConfig(
    val title: String?,
    val content: String?,
    val maxLine: Int?,
    val icon: Int?,
    val dialogMode: DialogMode,
    val btnList: List<String>,
    val tag: String,
    val dialogLevel: DialogLevel,
    val isCancelable: Boolean,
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
