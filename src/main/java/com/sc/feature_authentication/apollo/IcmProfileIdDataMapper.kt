/*
 * Builds IcmProfileIdQuery.Data through CredentialsDataReader, and unlike DataMapper2 it keeps a
 * null result instead of asserting non-null.
 */
package com.sc.feature_authentication.apollo

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class IcmProfileIdDataMapper: ResponseFieldMapper<IcmProfileIdQuery.Data>{
    override fun map(reader: ResponseReader): IcmProfileIdQuery.Data {
        return IcmProfileIdQuery.Data(
            credentials = reader.readObject(IcmProfileIdQuery.Data.RESPONSE_FIELDS[0], CredentialsDataReader)
        )
    }

}
