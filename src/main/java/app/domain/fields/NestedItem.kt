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

) : LinkedItem, Parcelable
