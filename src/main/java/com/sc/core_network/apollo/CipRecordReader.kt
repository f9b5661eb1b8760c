/*
 * Assembles a CIP record from a required typename plus the profile and error branches. Both
 * branches are passed on without a null check, so either may be null.
 */
package com.sc.core_network.apollo

import com.apollographql.apollo.api.internal.ResponseReader


internal object CipRecordReader : Function1<ResponseReader, GetCipQuery.Cip> {
    public override fun invoke(reader: ResponseReader): GetCipQuery.Cip = GetCipQuery.Cip(
        reader.readString(GetCipQuery.Cip.FIELDS[0])!!,
        reader.readObject(GetCipQuery.Cip.FIELDS[1], CipProfileReader),
        reader.readObject(GetCipQuery.Cip.FIELDS[2], CipInfoReader)
    )
}
