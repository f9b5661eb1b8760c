/*
 * Wraps DateFields.map as a function object, which NextDueDateReader uses for its fragment.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2

internal object DateFieldsReader : Function1<l_2, DateFields> {
    override fun invoke(reader: l_2): DateFields = DateFields.map(reader)
}
