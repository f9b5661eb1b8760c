/*
 * Abstracts lookup of a stored record by key with a_2 parameters.
 */
package app.cache.apollo

import app.config.params.a_2
import apollo.cache.k_2

/**
 * Loads the record stored under a key; may return null.
 */
internal interface RecordLoader {
    fun loadRecord(key: String, params: a_2): k_2?
}
