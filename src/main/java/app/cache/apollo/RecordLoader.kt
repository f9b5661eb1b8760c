/*
 * Abstracts lookup of a stored record by key with a_2 parameters.
 */
package app.cache.apollo

import com.apollographql.apollo.cache.CacheHeaders
import com.apollographql.apollo.cache.normalized.Record

/**
 * Loads the record stored under a key; may return null.
 */
internal interface RecordLoader {
    fun loadRecord(key: String, params: CacheHeaders): Record?
}
