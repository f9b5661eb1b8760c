/*
 * Written for the insurance cards section (no file declared it): appends one titled field to a policy's
 * detail list, in call order. The row that draws the list (KeyValueCardItem) has no status form, so a
 * field marked hasStatus is drawn as the others are.
 */
package cardfields

import carditem.CardItem
import java.io.Serializable

fun MutableList<CardItem>.addCardField(title: String, detail: Serializable?, hasStatus: Boolean = false) {
    add(CardItem(key = title, value = detail, frequency = null))
}
