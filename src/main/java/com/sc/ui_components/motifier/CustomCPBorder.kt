/*
 * customCPBorder, the name the wealth portfolio selector header draws its accent border by: the
 * kit's customBorder for the same BorderConfig.
 */
package com.sc.ui_components.motifier

import androidx.compose.ui.Modifier
import ui.motifier.BorderConfig

fun Modifier.customCPBorder(config: BorderConfig): Modifier = customBorder(config)
