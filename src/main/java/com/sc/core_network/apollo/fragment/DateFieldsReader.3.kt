/*
 * Wraps DateFields.map as a function object, which NextDueDateReader uses for its fragment.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object DateFieldsReader : Function1<ResponseReader, DateFields> {
    override fun invoke(reader: ResponseReader): DateFields = DateFields.map(reader)
}
