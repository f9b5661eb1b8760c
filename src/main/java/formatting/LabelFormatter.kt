/*
 * A label read from its translation key with one value (the currency symbol) put in under the
 * placeholder named last; the budget settings' category chart title is built so.
 */
package formatting

import app.localization.StringResolver

fun formatLabel(key: String, value: String, resolver: StringResolver, placeholder: String): String =
    resolver.resolve(key, mapOf(placeholder to value))
