/*
 * Resolves an MCC code into category, subcategory and description labels as a one-value flow.
 * getMccCodeInfo starts from a fallback Info built from fixed labels and gets a JSON string from
 * the TokenSource. It then calls parseLabels twice: once for the requested code's fields and once
 * for a fixed code that holds the category label. parseLabels streams the JSON array and returns
 * only the filtered fields of the first matching object.
 */
package com.sc.feature_portfolio.domain.use_cases

import android.util.JsonReader
import app.auth5.TokenSource
import com.sc.core_logger.Logger
import crypto.StringLookup
import app.i18n.Translator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.network.response.ApiResult
import app.network.response.dataOrNull
import java.io.StringReader

class TimelineTransactionsDetailUseCase(
    private val repository: TokenSource,
    private val mccLabels: Translator,
) {
    /**
     * Getting information about the MCC code with the specified name.
     *
     * @param mccCode MCC code.
     */
    fun getMccCodeInfo(mccCode: String?): Flow<MccCodeInfoResult> =
        flow {
            val highCategory = StringLookup.get(9309)

            val unspecifiedCategory = mccLabels.get(StringLookup.get(9311))

            // This fallback is emitted unchanged for a blank code, an error result, or a code that
            // is not found.
            var labelsInfo: MccCodeInfoResult = MccCodeInfoResult.Info(highCategory, highCategory, unspecifiedCategory)

            if (mccCode.isNullOrBlank()) {
                emit(labelsInfo)
                return@flow
            }

            val name = StringLookup.get(9312)

            // The result kind picks the outcome: an error keeps the fallback, loading yields
            // Empty, and success or cached data is parsed.
            when (val token = repository.requestToken(false)) {
                is ApiResult.ErrorResult -> Unit
                ApiResult.LoadingResult -> labelsInfo = MccCodeInfoResult.Empty
                is ApiResult.SuccessResult, is ApiResult.PartialResult -> {
                    val subcategory = StringLookup.get(9313)
                    val filterSubcategory = setOf(name, subcategory)
                    val subcategoryInfo = parseLabels(mccCode, token.dataOrNull(), filterSubcategory)
                    // A null or empty map means no data, unreadable JSON or no object for this
                    // code, so the fallback stays.
                    if (!subcategoryInfo.isNullOrEmpty()) {
                        // The category label is read from its own MCC entry
                        val categoryMcc = StringLookup.get(9314)
                        val filterCategory = setOf(name)
                        val categoryInfo = parseLabels(categoryMcc, token.dataOrNull(), filterCategory)

                        // Each missing label falls back to highCategory on its own, so a found
                        // subcategory with no category entry still gives a partial Info.
                        labelsInfo =
                            MccCodeInfoResult.Info(
                                categoryInfo?.get(name) ?: highCategory,
                                subcategoryInfo[subcategory] ?: highCategory,
                                subcategoryInfo[name] ?: highCategory,
                            )
                    }
                }
            }
            emit(labelsInfo)
        }

    /**
     * Getting information about the MCC code with the specified name from JSON using streams and return it as a map.
     *
     * @param mccCode MCC code.
     * @param json JSON as string.
     * @param filter Data filter.
     */
    private fun parseLabels(
        mccCode: String?,
        json: String?,
        filter: Set<String>,
    ): Map<String, String>? {
        val fileAsString = json

        // With no data to parse the result is null, which the caller treats like an unknown code.
        if (fileAsString.isNullOrBlank()) {
            return null
        }

        // Any read failure, such as malformed JSON or a non-string value in a kept field, is
        // logged and turned into null.
        return runCatching {
            StringReader(fileAsString).use { stringReader ->
                val jsonReader = JsonReader(stringReader)
                var currentMcc: String? = null
                // One map is reused for every object and returned for the match, so it holds only
                // that object's fields.
                val currentLabels = mutableMapOf<String, String>()

                jsonReader.beginArray()

                // read objects until the one with the requested MCC code; null if there is none
                do {
                    // Reaching the end of the array without a match means the code is absent.
                    if (!jsonReader.hasNext()) {
                        jsonReader.close()
                        return@use null
                    }

                    jsonReader.beginObject()

                    currentLabels.clear()
                    currentMcc = null

                    // while we have other fields
                    while (jsonReader.hasNext()) {
                        val currentName = jsonReader.nextName()
                        // The code field's value is recorded so the loop condition can test it
                        // once the object ends.
                        if (currentName == StringLookup.get(12700)) {
                            currentMcc = jsonReader.nextString()
                            continue
                        }
                        if (currentName in filter) {
                            val value = jsonReader.nextString() ?: StringLookup.get(12702)
                            currentLabels[currentName] = value
                            continue
                        }
                        // Fields outside the filter, including nested values, are skipped whole.
                        jsonReader.skipValue()
                    }

                    // The loop stops at the first object whose code equals mccCode, and an object
                    // with no code field never matches. For example, if the code is in the third
                    // object, the labels of the first two are read and cleared, and the third's
                    // are returned.
                    jsonReader.endObject()
                } while (currentMcc != mccCode)

                jsonReader.close()

                currentLabels
            }
        }.onFailure { ex ->
            Logger.info("${StringLookup.get(12703)}${ex.message}", null)
        }.getOrNull()
    }
}
