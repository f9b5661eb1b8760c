/*
 * Holds a link's display name, its hyperlink and an integer imageBytes value.
 */
package com.zennotor.vcc.android.view.chat

data class DemoLinkInfo(
    val imageBytes: Int,
    val name: String,
    val hyperlink: String
)
