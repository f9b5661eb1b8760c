/*
 * Reports whether a TextStyleData sets at least one of its three optional styles.
 */
package ui.text.android

import style.TextStyleData

internal fun TextStyleData.hasAnyStyle(): Boolean {
    return primaryStyle != null || secondaryStyle != null || tertiaryStyle != null
}
