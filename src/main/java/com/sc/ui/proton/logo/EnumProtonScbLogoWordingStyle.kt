/*
 * The two colour variants of the brand wording logo.
 */
package com.sc.ui.proton.logo

enum class EnumProtonScbLogoWordingStyle {
    White,
    Grey,
}
