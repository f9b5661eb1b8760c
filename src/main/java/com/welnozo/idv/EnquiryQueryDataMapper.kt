/*
 * Turns an enquiry response into EnquiryQuery.Data by reading the appEnquiry object and then its
 * four strings through the FIELDS arrays.
 */
package com.welnozo.idv

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader


class EnquiryQueryDataMapper : ResponseFieldMapper<EnquiryQuery.Data> {
    override fun map(reader: ResponseReader): EnquiryQuery.Data {
        // Each !! throws NullPointerException when a required value is missing; only preCheck may
        // come back null.
        return EnquiryQuery.Data(
            reader.readObject<EnquiryQuery.AppEnquiry>(EnquiryQuery.Data.FIELDS[0]) { appEnquiryReader -> EnquiryQuery.AppEnquiry(
                    typename = appEnquiryReader.readString(EnquiryQuery.AppEnquiry.FIELDS[0])!!,
                    idv = appEnquiryReader.readString(EnquiryQuery.AppEnquiry.FIELDS[1])!!,
                    uwxReference = appEnquiryReader.readString(EnquiryQuery.AppEnquiry.FIELDS[2])!!,
                    preCheck = appEnquiryReader.readString(EnquiryQuery.AppEnquiry.FIELDS[3])
                )
            }!!
        )
    }
}
