/*
 * Wraps NgWealthErrorFields.invoke as a Function1, passing the reader through unchanged.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


private object NgWealthErrorFieldsReader : Function1<ResponseReader, NgWealthErrorFields> {
    override fun invoke(reader: ResponseReader): NgWealthErrorFields = NgWealthErrorFields.invoke(reader)
}
