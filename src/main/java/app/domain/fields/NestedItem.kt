/*
 * Parcelable tree node: a named link with an optional id and icon, nesting children of its own
 * type.
 */
package app.domain.fields

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A null subItems marks a leaf.
 */
@Parcelize
data class NestedItem(
    override val name: String,
    override val link: String,
    override val itemId: String?,
    val icon: String?,
    val subItems: List<NestedItem>? = null

) : LinkedItem, Parcelable {
    /** The profile mappers' form (see StringItem2): the field's items are its subItems. */
    companion object {
        operator fun invoke(
            type: String,
            label: String,
            description: String?,
            hintId: String?,
            items: List<NestedItem>,
        ) = NestedItem(name = label, link = "", itemId = type, icon = null, subItems = items)
    }
}
