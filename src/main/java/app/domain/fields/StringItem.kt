/*
 * The simplest LinkedItem variant, adding only a required icon string.
 */
package app.domain.fields

import kotlinx.parcelize.Parcelize

@Parcelize
data class StringItem(
    override val name: String,
    override val link: String,
    override val itemId: String?,
    val icon: String,
) : LinkedItem
