/*
 * Performs the same direct delegation to NgWealthErrorFields.invoke and is used by the
 * GeneralInsurance error branch.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object NgWealthErrorFieldsAltReader : (ResponseReader) -> NgWealthErrorFields {
    /**
     * @return an instance of  [NgWealthErrorFields] mapped from the field group [reader].
     */
    override fun invoke(reader: ResponseReader): NgWealthErrorFields = NgWealthErrorFields.invoke(reader)
    
}
