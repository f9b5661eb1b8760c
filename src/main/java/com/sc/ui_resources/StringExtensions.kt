/*
 * Normalizes an icon id for resource lookup with three steps: a regex substitution, then
 * lowercasing, then a second regex replacement.
 */
package com.sc.ui_resources

import crypto.StringLookup

/** Converts an icon id into the resource name used for the drawable lookup. */
fun String.parseIconString(): String {
    val regex = StringLookup.get(16379).toRegex()
    // Each match is rewritten through a format pattern before lowercasing, so this first regex
    // sees the original letter case.
    return this.replace(regex) { StringLookup.get(31162).format(it.value) }
        .lowercase()
        .replace(StringLookup.get(16381).toRegex(), StringLookup.get(16382))
}
