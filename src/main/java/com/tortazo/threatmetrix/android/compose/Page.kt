/*
 * Carries an optional page name that LocalPage hands down the composition tree.
 */
package com.tortazo.threatmetrix.android.compose

data class Page(
    val name: String? = null
)
