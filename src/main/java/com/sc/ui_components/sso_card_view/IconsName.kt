/*
 * Holds eleven icon name strings as a serializable value, each mapped by kotlinx.serialization to
 * a field of the same name.
 */
package com.sc.ui_components.sso_card_view

import kotlinx.serialization.Serializable

@Serializable
data class IconsName(
    val iconName1: String,
    val iconName2: String,
    val iconName3: String,
    val iconName4: String,
    val iconName5: String,
    val iconName6: String,
    val iconName7: String,
    val iconName8: String,
    val iconName9: String,
    val iconName10: String,
    val iconName11: String
)
