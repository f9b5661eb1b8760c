/*
 * Reads the dateFields fragment by passing the reader straight to LongValue.invoke and returning
 * whatever it builds.
 */
package com.welnozo.estatement

import com.sc.core_network.apollo.fragment.LongValue
import apollo.reader.l_2

internal object DateFieldsReader : Function1<l_2, LongValue> {
    override operator fun invoke(reader: l_2): LongValue {
        val longValue = LongValue.invoke(reader)

        return longValue
    }
}
