/*
 * Look of the app bar's logout pill: the default black pill, or the Nitro 7 light / dark pills
 * (LogoutButton picks the pill colour and shape). labelStyle is the pill's label: white on the
 * black pills, black on the white one.
 */
package com.sc.ui_components.common_header.config

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.theme3.Typography

enum class LogoutButtonStyle(val labelStyle: TextStyle) {
    DEFAULT(Typography.medium13Lh17.copy(color = Color.White)),
    LIGHT_NITRO_7(Typography.medium13Lh17.copy(color = Color.Black)),
    DARK_NITRO_7(Typography.medium13Lh17.copy(color = Color.White))
}
