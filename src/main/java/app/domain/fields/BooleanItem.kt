/*
 * LinkedItem variant that adds an optional description and a required boolean value.
 */
package app.domain.fields

import kotlinx.parcelize.Parcelize

@Parcelize
data class BooleanItem(
    override val name: String,
    override val link: String,
    override val itemId: String?,
    val description: String?,
    val booleanValue: Boolean,
) : LinkedItem
