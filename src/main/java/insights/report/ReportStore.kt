/*
 * Keeps report keys in memory for this instance and forwards value lookups to ValueRepository.
 */
package insights.report

import app.di4.KoinAware
import app.investment2.SpendAnalysisRepository
import app.network.response.ApiResult
import app.repository2.ValueRepository

class ReportStore(
    val remoteDataSource: ValueRepository
) : SpendAnalysisRepository,
    KoinAware {

    /**
     * linkedSetOf preserves insertion order and ignores duplicates, so adding "a" twice keeps a
     * single entry.
     */
    private var reportKeys = linkedSetOf<String>()

    override fun markEventReported(reportKey: String) {
        reportKeys.add(reportKey)
    }

    /**
     * Removes every stored key, after which isEventReported returns false for all keys.
     */
    override fun clear() = reportKeys.clear()

    override suspend fun sendEvents(key: String): ApiResult<String> = remoteDataSource.fetchValue(key)

    override fun isEventReported(reportKey: String) = reportKeys.contains(element = reportKey)

}
