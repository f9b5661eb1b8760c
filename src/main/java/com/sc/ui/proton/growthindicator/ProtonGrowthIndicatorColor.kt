/*
 * Explicit text color of a growth figure; overrides the color the direction would pick.
 */
package com.sc.ui.proton.growthindicator

enum class ProtonGrowthIndicatorColor { GREEN, RED, WHITE, BLACK, CURRENTCOLOR }
