/*
 * Wraps DisplayBalanceFields.map as a function object that turns a ResponseReader into
 * DisplayBalanceFields, with no extra processing.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object DisplayBalanceFieldsReader : (ResponseReader) -> DisplayBalanceFields {
    override fun invoke(response: ResponseReader): DisplayBalanceFields {
        val generate = DisplayBalanceFields.map(response)
        return generate
    }
}
