/*
 * Maps a field group to NgWealthErrorFields by handing the reader straight to that type's own
 * invoke, with no extra reading.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object NgWealthErrorFieldsReader : (ResponseReader) -> NgWealthErrorFields {
    /**
     * @return an instance of  [NgWealthErrorFields] mapped from the field group [reader].
     */
    override fun invoke(reader: ResponseReader): NgWealthErrorFields = NgWealthErrorFields.invoke(reader)
    
}
