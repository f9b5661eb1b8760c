/*
 * Builds IcmProfileIdQuery.Data through CredentialsDataReader, and unlike DataMapper2 it keeps a
 * null result instead of asserting non-null.
 */
package com.sc.feature_authentication.apollo

import apollo.reader.j_2
import apollo.reader.l_2

class IcmProfileIdDataMapper: j_2<IcmProfileIdQuery.Data>{
    override fun a(reader: l_2): IcmProfileIdQuery.Data {
        return IcmProfileIdQuery.Data(
            credentials = reader.d(IcmProfileIdQuery.Data.RESPONSE_FIELDS[0], CredentialsDataReader)
        )
    }

}
