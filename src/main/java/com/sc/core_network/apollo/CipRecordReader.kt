/*
 * Assembles a CIP record from a required typename plus the profile and error branches. Both
 * branches are passed on without a null check, so either may be null.
 */
package com.sc.core_network.apollo

import com.apollographql.apollo.api.internal.ResponseReader


internal object CipRecordReader : Function1<ResponseReader, GetCipQuery.CipRecord> {
    public override fun invoke(reader: ResponseReader): GetCipQuery.CipRecord = GetCipQuery.CipRecord(
        reader.readString(GetCipQuery.CipRecord.FIELDS[0])!!,
        reader.readFragment(GetCipQuery.CipRecord.FIELDS[1], CipProfileReader),
        reader.readFragment(GetCipQuery.CipRecord.FIELDS[2], CipInfoReader)
    )
}
