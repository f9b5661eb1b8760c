/*
 * Reads a position date fragment into a LongValueNote: a required string, a required custom-type
 * value kept untyped as Any, and an optional string.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

object PositionDateFragmentsDateReader:Function1<ResponseReader,LongValueNote>{
    override fun invoke(reader: ResponseReader): LongValueNote =
        LongValueNote(
            reader.readString(LongValueNote.FIELDS[0])!!,
            reader.readCustomType<Any>(LongValueNote.FIELDS[1] as ResponseField.CustomTypeField)!!,
            reader.readString(LongValueNote.FIELDS[2])
        )
}
