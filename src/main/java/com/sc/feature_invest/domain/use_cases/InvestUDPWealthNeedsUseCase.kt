/*
 * Fetches the wealth-needs JSON over HTTP on the IO dispatcher and maps it with Gson to a
 * WealthNeedsEntity. A language segment derived from the config version name replaces a
 * placeholder in the configured URL. The result is null for an empty body, SuccessResult after
 * parsing, or ErrorResult carrying only the message of any exception.
 */
package com.sc.feature_invest.domain.use_cases

import com.google.gson.Gson
import com.sc.core_network.csl.await
import com.sc.core_starter.i18n.Language
import com.sc.invest.domain.entities.WealthNeedsEntity
import crypto.StringLookup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.localization.AppConfig2
import com.sc.core_logger.Logger
import app.network.response.ApiResult
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.BufferedReader
import java.io.InputStreamReader

class InvestUDPWealthNeedsUseCase(val appConfigProvider: AppConfig2) {

    suspend fun getInvestWNUDPJson(): ApiResult<WealthNeedsEntity>? = withContext(Dispatchers.IO) {

        val file_path = appConfigProvider.primaryUrl.wealthNeedsUrl
        // The upper-cased version name is checked against the ZH_HK and ZH_CN names, and anything
        // else falls back to the default segment.
        val language = appConfigProvider.versionName.uppercase().let {
            when (it) {
                Language.ZH_HK.name -> StringLookup.get(37141)
                Language.ZH_CN.name -> StringLookup.get(37142)
                else -> StringLookup.get(37143)
            }
        }

        // With ignoreCase false, only exact-case placeholder matches are replaced, and all of them
        // are.
        val filename = file_path.replace(StringLookup.get(37144), language, false)

        val request = Request.Builder()
            .url(filename)
            .build()

        try {
            val response = OkHttpClient().newCall(request).await()
            val responseBody = response.body ?: return@withContext null
            val reader = BufferedReader(InputStreamReader(responseBody.byteStream(), Charsets.UTF_8), DEFAULT_BUFFER_SIZE)

            // use closes the reader, and through it the response stream, even when Gson throws.
            reader.use {
                val sb = StringBuilder()
                var line: String?
                while (reader.readLine().also { line = it } != null) {
                    sb.append(line)
                }
                val investWealthNeedsjsonString = sb.toString()
                ApiResult.SuccessResult(Gson().fromJson(investWealthNeedsjsonString, WealthNeedsEntity::class.java), null)
            }
        } catch (e: Exception) {
            Logger.info(StringLookup.get(37145) + e.localizedMessage)
            ApiResult.ErrorResult(Exception(e.localizedMessage))
        }
    }
}
