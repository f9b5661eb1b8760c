/*
 * Base for a chain of record caches linked through next. merge pushes records down the chain
 * first, then merges each record into this level. Subclasses supply record loading and the
 * per-record merge.
 */
package apollo.cache

import app.config.params.RequestParams
import com.apollographql.apollo.cache.normalized.Record

abstract class RecordCache {

    /**
     * The next cache in the chain, or null at the end; merge recurses into it.
     */
    var next: RecordCache? = null


    abstract fun loadRecord(key: String, cacheHeaders: RequestParams): Record?


    abstract fun loadRecords(keys: ArrayList<String>, cacheHeaders: RequestParams): ArrayList<Record>


    /**
     * Writes record into this cache, merged into oldRecord (the stored record of the same key, or
     * null when there is none), and returns the keys that changed.
     */
    abstract fun getDependentKeys(record: Record, oldRecord: Record?, cacheHeaders: RequestParams): Set<String>




    /**
     * Merges records into this cache after merging them into the next cache in the chain.
     *
     * @param recordSet  the records to merge into the cache
     * @param cacheHeaders request specific cache headers
     *
     * @return A [Set] of field keys that were changed
     */
    fun merge(recordSet: Collection<Record>, cacheHeaders: RequestParams): Set<String> {
        // This header stops this level and every deeper one, and no changed keys are reported.
        if (cacheHeaders.headers.containsKey("do-not-store")) {
            return emptySet()
        }

        // Deeper caches merge first; a null next contributes no keys.
        val cachedDependentKeys = next?.merge(recordSet, cacheHeaders) ?: emptySet()
        val dependentKeys = HashSet<String>()
        val recordKeys = recordSet.map { it.key }

        // Existing records are loaded in one batch and indexed by key; if two share a key, the
        // last one wins.
        val persistedRecordsMap = loadRecords(ArrayList<String>(recordKeys), cacheHeaders).associateBy { it.key }

        recordSet.forEach { newRecord ->
            val oldRecord = persistedRecordsMap[newRecord.key]
            dependentKeys.addAll(getDependentKeys(newRecord, oldRecord, cacheHeaders))
        }
        // The result is the union, so keys {a,b} from next and {b,c} here give {a,b,c}.
        val allDependentKeys = HashSet<String>()
        allDependentKeys.addAll(cachedDependentKeys)
        allDependentKeys.addAll(dependentKeys)

        return allDependentKeys
    }
}
