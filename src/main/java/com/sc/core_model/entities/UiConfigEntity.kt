/*
 * Serializable look of a web page opened from a deep link: its style, title, where closing leads,
 * whether the header and the share button show, and what sharing sends. A deep link's parameters
 * may overwrite each field.
 */
package com.sc.core_model.entities

import kotlinx.serialization.Serializable

@Serializable
data class UiConfigEntity(
    var style: String = "",
    var title: String = "",
    var closeRedirect: String = "",
    var showShareBtn: Boolean = false,
    var showHeader: Boolean = false,
    val shareJson: ShareJson = ShareJson()
) {
    val isShowHeader: Boolean get() = showHeader

    val isShowShareBtn: Boolean get() = showShareBtn
}
