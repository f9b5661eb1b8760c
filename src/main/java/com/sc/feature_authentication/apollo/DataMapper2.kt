/*
 * Builds CustomerProfileQuery.Data by passing its single field and AuthDataReader to the reader,
 * and !! throws NullPointerException on a null result.
 */
package com.sc.feature_authentication.apollo

import apollo.reader.j_2
import apollo.reader.l_2

class DataMapper2: j_2<CustomerProfileQuery.Data>{
    override fun a(reader: l_2): CustomerProfileQuery.Data {
        return CustomerProfileQuery.Data(
            authData = reader.d(CustomerProfileQuery.Data.RESPONSE_FIELDS[0], AuthDataReader)!!
        )
    }
}
