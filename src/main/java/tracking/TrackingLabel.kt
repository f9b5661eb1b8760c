/*
 * Formats a label for analytics tracking: the text trimmed and in lower case, so that one tab or
 * button is always reported under the same label.
 */
package tracking

import java.util.Locale

fun formatTrackingLabel(label: String): String = label.trim().lowercase(Locale.ROOT)
