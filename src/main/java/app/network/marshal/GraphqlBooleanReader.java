/*
 * Reads a GraphQL response field as a primitive boolean.
 */
package app.network.marshal;

import com.apollographql.apollo.api.ResponseField;

import com.apollographql.apollo.api.internal.ResponseReader;

public final class GraphqlBooleanReader {
    public static boolean readBoolean(ResponseReader reader, ResponseField field) {
        Boolean b = reader.readBoolean(field);
        // A null from the reader throws NullPointerException when it is unboxed.
        return b.booleanValue();
    }
}
