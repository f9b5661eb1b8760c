/*
 * The colours and text styles that the wealth-needs section draws its title, "view all" link and
 * tiles with (WealthNeedsSection.kt).
 */
package com.sc.invest.ui.home

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.theme3.Typography

val BlackRes = Color.Black
val BlueLight = Color(0xFFEAF2FC)
val LinkColor = Color(0xFF0473EA)
val TileBorder = Color(0xFFE5E5E5)
val TileBackground = Color.White

val SectionTitleStyle: TextStyle = Typography.cardTitle
val ViewAllTextStyle: TextStyle = Typography.mMedium
val TileTextStyle: TextStyle = Typography.listTitle
