/*
 * LinkedItem variant that adds an optional description and a required boolean value.
 */
package app.domain.fields

data class BooleanItem(
    override val name: String,
    override val link: String,
    override val itemId: String?,
    val description: String?,
    val booleanValue: Boolean,
) : LinkedItem
