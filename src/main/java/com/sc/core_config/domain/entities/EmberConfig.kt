/*
 * Serializable endpoint and token pair; fields absent when decoded take constructor defaults.
 */
package com.sc.core_config.domain.entities

import eqwhbtf.an_2
import kotlinx.serialization.Serializable

@Serializable
data class EmberConfig(
    val endpoint: String = an_2.a(27535),
    val token: String = an_2.a(27535)
) {
    companion object {
        /**
         * Instance built entirely from the constructor defaults.
         */
        val DEFAULT = EmberConfig()
    }
}
