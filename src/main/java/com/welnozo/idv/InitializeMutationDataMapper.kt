/*
 * Builds InitializeMutation.Data from a response by reading the idvInitialize object and its four
 * strings through the FIELDS arrays.
 */
package com.welnozo.idv

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader


class InitializeMutationDataMapper : ResponseFieldMapper<InitializeMutation.Data> {
    override fun map(reader: ResponseReader): InitializeMutation.Data {
        // The object and all four strings are required, so any missing value makes its !! throw
        // NullPointerException.
        return InitializeMutation.Data(reader.readObject(InitializeMutation.Data.FIELDS[0]) { reader: ResponseReader ->
            InitializeMutation.IdvInitialize(
                    typename = reader.readString(InitializeMutation.IdvInitialize.FIELDS[0])!!,
                    uwxReference = reader.readString(InitializeMutation.IdvInitialize.FIELDS[1])!!,
                    drabelioReference = reader.readString(
                            InitializeMutation.IdvInitialize.FIELDS[2])!!,
                    clientCfg = reader.readString(InitializeMutation.IdvInitialize.FIELDS[3])!!
            )
        }!!)
    }
}
