/*
 * Adds a TypedArray lookup that fails loudly when a styleable attribute is absent, instead of
 * silently returning a default id.
 */
package ui.resources

import android.content.res.TypedArray
import androidx.annotation.AnyRes
import androidx.annotation.StyleableRes

/**
 * Returns a resource identifier for the given [StyleableRes] [index], or throws
 * [IllegalArgumentException] if it is not defined.
 *
 * @throws IllegalArgumentException if the attribute is not defined
 * @see TypedArray.getResourceId
 */
@AnyRes
fun TypedArray.getResourceIdOrThrow(@StyleableRes index: Int) = if (hasValue(index)) {
    // The default 0 can still come back when the attribute is set but holds a value that is not a
    // resource reference.
    getResourceId(index, 0)
} else {
    throw IllegalArgumentException("Attribute not defined in set.")
}
