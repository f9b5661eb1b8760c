/*
 * Mutable settings for one dialog option row: texts, icon, optional divider and click action.
 */
package app.ui4

import com.sc.ui.proton.icon.ProtonIcons

data class RegisterDialogOptionConfig(
    var title: String?,
    var subtitle: String?,
    var icon: ProtonIcons,
    var hasDivider: Boolean = false,
    var onClick: () -> Unit,
)
