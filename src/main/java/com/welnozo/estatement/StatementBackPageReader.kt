/*
 * Reads one statementBackPage list item with readString and returns that String unchanged.
 */
package com.welnozo.estatement

import com.apollographql.apollo.api.internal.ResponseReader


internal object StatementBackPageReader : Function1<ResponseReader.ListItemReader, String> {
    override operator fun invoke(reader: ResponseReader.ListItemReader): String {
        return reader.readString()
    }
}
