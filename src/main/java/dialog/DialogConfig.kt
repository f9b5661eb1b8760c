/*
 * One dialog request for com.sc.ui_components.dialog.DialogManager: its texts, icon, mode, button
 * labels, the tag that identifies it in the queue, the level that dismissUpTo compares, whether
 * back/outside cancels it, and optional Compose content that DialogPresenter shows instead of the
 * fragment.
 */
package dialog

import androidx.compose.runtime.Composable
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.dialog.DialogLevel
import com.sc.ui_components.dialog.DialogMode
import java.util.UUID

data class DialogConfig(
    val title: String? = null,
    val content: String? = null,
    val maxLine: Int? = null,
    val icon: ProtonIcons? = null,
    val dialogMode: DialogMode = DialogMode.Default,
    val btnList: List<String> = emptyList(),
    /** A request without a tag gets one of its own, so it is never taken for another dialog. */
    val tag: String = UUID.randomUUID().toString(),
    val dialogLevel: DialogLevel = DialogLevel.LOW,
    val isCancelable: Boolean = true,
    val composeContent: (@Composable () -> Unit)? = null,
) {
    /** The request in the account nickname screen's names: message is the content, mode the dialog mode, buttons the labels. */
    constructor(title: String?, message: String?, icon: ProtonIcons?, mode: DialogMode, buttons: List<String>) :
        this(title = title, content = message, icon = icon, dialogMode = mode, btnList = buttons)
}
