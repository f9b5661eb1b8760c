/*
 * Wraps LongValue.map as a function object that can be passed as an argument.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2

internal object DateFieldsReader : (l_2) -> LongValue {

    override fun invoke(reader: l_2): LongValue {
      val data =  LongValue.map(reader)
        return data
    }
}
