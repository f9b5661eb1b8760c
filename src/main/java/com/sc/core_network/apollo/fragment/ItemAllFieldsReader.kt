/*
 * Wraps ItemAllFields.fromReader as a function object that maps a ResponseReader to ItemAllFields.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object ItemAllFieldsReader : (ResponseReader) -> ItemAllFields {
    override fun invoke(reader: ResponseReader): ItemAllFields {
        return ItemAllFields.invoke(reader)
    }
}
