/*
 * Key/value pair whose constructor needs non-null text, though the stored properties are nullable
 * and writable.
 */
package com.sc.analytics.model

class ContextField(
    key:String,
    value:String
) {
    var key: String? = null
    var value: String? = null

    init {
        this.key = key
        this.value = value
    }
}
