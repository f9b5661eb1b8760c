/*
 * Direction of a growth figure; picks the arrow and the default text color.
 */
package com.sc.ui.proton.growthindicator

enum class ProtonGrowthIndicatorType { POSITIVE, NEGATIVE, NONE }
