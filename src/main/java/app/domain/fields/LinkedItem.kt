/*
 * Shared shape of items with a name, a link and an optional id; because it is sealed, a when over
 * LinkedItem can be exhaustive.
 */
package app.domain.fields

import android.os.Parcelable

sealed interface LinkedItem : Parcelable {
    val name: String
    val link: String
    val itemId: String?
}
