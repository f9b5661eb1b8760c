/*
 * Wraps LongValue.map as a function object that can be passed as an argument.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object DateFieldsReader : (ResponseReader) -> LongValue {

    override fun invoke(reader: ResponseReader): LongValue {
      val data =  LongValue.map(reader)
        return data
    }
}
