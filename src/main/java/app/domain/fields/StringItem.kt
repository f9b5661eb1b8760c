/*
 * The simplest LinkedItem variant, adding only a required icon string. Named StringItem2 as its
 * readers (ProfileController) and builders (the profile mappers, for the field type "StringItem")
 * name it.
 *
 * The profile mappers (app/profile/mapper) build this LinkedItem family in another form: a profile
 * field's type, label, description and hint (and a switch state, an error code and message, or
 * sub-items), while the items carry name, link and itemId. Each item's companion invoke takes the
 * mappers' form: the label (the text key a row shows, which ProfileController translates as the
 * row's title) is the name, the type (what the field is, which the controller compares with its
 * keys) is the itemId, a description stays the description, a code the errorCode, the switch state
 * the booleanValue and the items the subItems. A field in that form names no link or icon: the link
 * is empty (ProfileController opens nothing for a blank link) and the icon empty or null (the
 * controller's placeholder icon). The hint and the error message have no place on the items.
 */
package app.domain.fields

import kotlinx.parcelize.Parcelize

@Parcelize
data class StringItem2(
    override val name: String,
    override val link: String,
    override val itemId: String?,
    val icon: String,
) : LinkedItem {
    companion object {
        operator fun invoke(type: String, label: String, description: String?, hintId: String) =
            StringItem2(name = label, link = "", itemId = type, icon = "")
    }
}
