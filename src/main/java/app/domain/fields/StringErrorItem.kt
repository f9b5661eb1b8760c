/*
 * LinkedItem variant that adds an optional description and icon, plus a required error code.
 */
package app.domain.fields

import kotlinx.parcelize.Parcelize

@Parcelize
data class StringErrorItem(
    override val name: String,
    override val link: String,
    override val itemId: String?,
    val description: String?,
    val icon: String?,
    val errorCode: String,
) : LinkedItem
