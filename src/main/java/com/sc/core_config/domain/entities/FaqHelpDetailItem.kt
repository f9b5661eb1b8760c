/*
 * Serializable entry of the help and FAQ menu: its texts, the names of its two icons and the
 * action it runs when tapped (a type, such as link or popup, and the texts that action uses).
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class FaqHelpDetailItem(
    val title: String,
    val subtitle: String? = null,
    val leadingIconName: String? = null,
    val suffixIconName: String? = null,
    val action: FaqHelpDetailItemAction,
)

@Serializable
data class FaqHelpDetailItemAction(
    val type: String,
    val value: FaqHelpDetailItemActionValue = FaqHelpDetailItemActionValue(),
)
