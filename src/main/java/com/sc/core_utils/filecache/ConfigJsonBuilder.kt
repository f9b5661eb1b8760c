/*
 * Lenient JSON settings that skip keys a target class doesn't declare.
 */
package com.sc.core_utils.filecache

import kotlinx.serialization.json.JsonBuilder

object ConfigJsonBuilder : (JsonBuilder) -> Unit by { builder ->
    with(builder) {
        ignoreUnknownKeys = true
        isLenient = true
    }
}
