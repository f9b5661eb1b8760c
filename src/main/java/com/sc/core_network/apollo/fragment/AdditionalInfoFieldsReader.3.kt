/*
 * Wraps AdditionalInfoFields.map as a function object so it can be passed to nested-object reads.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2

internal object AdditionalInfoFieldsReader : Function1<l_2, AdditionalInfoFields> {
    override fun invoke(reader: l_2): AdditionalInfoFields = AdditionalInfoFields.map(reader)
}
