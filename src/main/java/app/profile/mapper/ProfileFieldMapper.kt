/*
 * Turns a stored profile field into a LinkedItem by matching its itemType string against four
 * known names, and convert delegates to toProfileFieldEntity. The match is exact and
 * case-sensitive. Any other value falls through to a plain StringItem2 with no description.
 */
package app.profile.mapper

import app.domain.fields.NestedItem
import com.sc.feature_profile.domain.entities.ProfileSectionLocalEntity
import app.domain.fields.BooleanItem
import app.domain.fields.LinkedItem
import app.domain.fields.StringErrorItem
import app.domain.fields.StringItem2
import app.session3.Converter2

object ProfileFieldMapper : Converter2<LinkedItem, ProfileSectionLocalEntity.Field> {
    override fun convert(value: ProfileSectionLocalEntity.Field): LinkedItem {
        return toProfileFieldEntity(value)
    }

    fun toProfileFieldEntity(e: ProfileSectionLocalEntity.Field): LinkedItem {
        if (e.itemType == "NestedItem") {
            // Sub items leave the description empty and carry their text in the fourth slot
            val subItems = e.subItems?.map{
                NestedItem(
                    it.label,
                    it.value,
                    null,
                    it.description ?: ""
                )
            } ?: emptyList()
            return NestedItem(
                type = e.type,
                label = e.label,
                description = e.description,
                hintId = e.hint,
                items = subItems
            )
        }
        if(e.itemType == "BooleanItem") {
            // Boolean fields drop the hint and pass an empty string and false for the last two
            // values.
            return BooleanItem(type = e.type, label = e.label, description = e.description, hintId = "", isRedemptionPaymentCTA = false)
        }
        if(e.itemType == "StringErrorItem") {
            // Error fields put the hint in the fifth slot and empty strings in the fourth and
            // sixth.
            return StringErrorItem(type = e.type, label = e.label, description = e.description, code = "", hintId = e.hint, message = "")
        }
        if(e.itemType == "StringItem") {
            return StringItem2(
                type = e.type,
                label = e.label,
                hintId = e.hint ?: "",
                description = e.description ?: ""
            )
        }
        return StringItem2(
            type = e.type,
            label = e.label,
            description = null,
            hintId = "",
        )
    }
}
