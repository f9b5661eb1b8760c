/*
 * Exposes LocalTranslations under a second top-level name, toolBarLocal, and the dialogs' common
 * cancel label.
 */
package com.sc.ui_components

import androidx.compose.runtime.Composable
import com.sc.ui_components.compose.LocalTranslations

val toolBarLocal = LocalTranslations

/** The same translations local under the names screens read it by. */
val LocalToolBar = LocalTranslations
val LocalTranslator = LocalTranslations
val LocalLocalizer = LocalTranslations
val LocalUiTranslations = LocalTranslations
val LocalToolBarLocal = LocalTranslations
/** The core configuration's string local under the name the wallet sheets read it by. */
val LocalStringResources = com.sc.core_config.LocalStrings
val LocalTranslations = com.sc.ui_components.compose.LocalTranslations

/** The common cancel button label (the key CommonStrings.CommonButtons.cancelButton reads). */
@Composable
fun dialogCancelText(): String = LocalTranslations.current.translate("common.button.cancel", null)

/** The same translations local as members of ToolBarLocals, as the feature screens read it. */
object ToolBarLocals {
    val toolBarLocal = com.sc.ui_components.compose.LocalTranslations
    val LocalTranslations = com.sc.ui_components.compose.LocalTranslations
    val LocalTranslator = com.sc.ui_components.compose.LocalTranslations
    @JvmField val localTranslations = com.sc.ui_components.compose.LocalTranslations
    /** The core configuration's string local (StringResolver), which the detail screens read. */
    val LocalStrings = com.sc.core_config.LocalStrings
}
