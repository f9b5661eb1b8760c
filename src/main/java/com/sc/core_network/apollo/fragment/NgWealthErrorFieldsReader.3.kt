/*
 * Wraps NgWealthErrorFields.invoke as a Function1, passing the reader through unchanged.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2

private object NgWealthErrorFieldsReader : Function1<l_2, NgWealthErrorFields> {
    override fun invoke(reader: l_2): NgWealthErrorFields = NgWealthErrorFields.invoke(reader)
}
