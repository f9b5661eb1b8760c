/*
 * Exposes LocalTranslations under a second top-level name, toolBarLocal.
 */
package com.sc.ui_components

import com.sc.ui_components.compose.LocalTranslations

val toolBarLocal = LocalTranslations

/** The same translations local under the names screens read it by. */
val LocalToolBar = LocalTranslations
val LocalTranslator = LocalTranslations
val LocalLocalizer = LocalTranslations
