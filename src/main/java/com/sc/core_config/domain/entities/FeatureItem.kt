/*
 * The feature item block FeatureConfigProvider serves as a DisplayItem: its item info, empty until
 * the configuration document gives it under these names.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class FeatureItem(
    val itemInfo: ItemInfo = ItemInfo()
)

@Serializable
data class ItemInfo(
    val label: String = "",
    val iconRes: Int = 0,
    val key: String = ""
)
