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
) : LinkedItem {
    /** The profile mappers' form (see StringItem2): the field's code is errorCode. */
    companion object {
        operator fun invoke(
            type: String,
            label: String,
            description: String?,
            code: String?,
            hintId: String?,
            message: String,
        ) = StringErrorItem(name = label, link = "", itemId = type, description = description,
            icon = null, errorCode = code.orEmpty())
    }
}
