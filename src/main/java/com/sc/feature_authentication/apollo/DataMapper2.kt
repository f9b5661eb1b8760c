/*
 * Builds CustomerProfileQuery.Data by passing its single field and AuthDataReader to the reader,
 * and !! throws NullPointerException on a null result.
 */
package com.sc.feature_authentication.apollo

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DataMapper2: ResponseFieldMapper<CustomerProfileQuery.Data>{
    override fun map(reader: ResponseReader): CustomerProfileQuery.Data {
        return CustomerProfileQuery.Data(
            authData = reader.readObject(CustomerProfileQuery.Data.RESPONSE_FIELDS[0], AuthDataReader)!!
        )
    }
}
