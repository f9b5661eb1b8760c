/*
 * Wraps a single non-null card activation string.
 */
package com.sc.core_model.entities

data class CardActivationDetail(
    val cardActivation: String,

)
