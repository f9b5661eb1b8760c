/*
 * Lets cache code obtain field keys without depending on one builder; CacheKeyBuilder is an
 * implementation.
 */
package app.cache.apollo

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.Operation

/**
 * Builds the storage key for a given GraphQL [ResponseField]: its name, qualified by its
 * resolved arguments when it has any.
 */
internal interface FieldKeyResolver {
    fun buildFieldKey(field: ResponseField, variables: Operation.Variables): String
}
