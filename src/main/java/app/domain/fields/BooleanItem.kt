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
) : LinkedItem {
    /** The profile mappers' form (see StringItem2): the field's switch state is booleanValue. */
    companion object {
        operator fun invoke(
            type: String,
            label: String,
            description: String?,
            hintId: String?,
            isRedemptionPaymentCTA: Boolean,
        ) = BooleanItem(name = label, link = "", itemId = type, description = description,
            booleanValue = isRedemptionPaymentCTA)
    }
}
