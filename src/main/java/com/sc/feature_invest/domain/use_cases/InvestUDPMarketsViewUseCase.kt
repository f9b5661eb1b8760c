/*
 * Downloads a market-views JSON document on the IO dispatcher and parses it with Gson into a
 * MarketViewsEntity. The URL comes from the app config, with a placeholder swapped for a language
 * segment chosen from the config's version name. The caller gets a SuccessResult when parsing
 * succeeds, an ErrorResult when any exception is thrown, or null when the response has no body.
 */
package com.sc.feature_invest.domain.use_cases

import com.google.gson.Gson
import com.sc.core_network.csl.await
import com.sc.core_starter.i18n.Language
import com.sc.invest.domain.entities.MarketViewsEntity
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

class InvestUDPMarketsViewUseCase(val appConfigProvider: AppConfig2) {

    suspend fun getInvestUDPJson(): ApiResult<MarketViewsEntity>? = withContext(Dispatchers.IO) {

        val file_path = appConfigProvider.primaryUrl.marketViewsUrl
        // The version name is upper-cased and compared with the ZH_HK and ZH_CN enum names, and
        // any other value takes the default segment.
        val language = appConfigProvider.versionName.uppercase().let {
            when (it) {
                Language.ZH_HK.name -> StringLookup.get(16344)
                Language.ZH_CN.name -> StringLookup.get(16345)
                else -> StringLookup.get(16346)
            }
        }

        // Every occurrence of the placeholder is replaced, and the match is case-sensitive.
        val filename = file_path.replace(StringLookup.get(16347), language, false)

        val request = Request.Builder()
            .url(filename)
            .build()

        try {
            val response = OkHttpClient().newCall(request).await()
            val responseBody = response.body ?: return@withContext null
            val reader = BufferedReader(InputStreamReader(responseBody.byteStream(), Charsets.UTF_8), DEFAULT_BUFFER_SIZE)
            reader.use {
                val sb = StringBuilder()
                var line: String?
                while (reader.readLine().also { line = it } != null) {
                    sb.append(line)
                }
                val investUDPjsonString = sb.toString()
                ApiResult.SuccessResult(Gson().fromJson(investUDPjsonString, MarketViewsEntity::class.java), null)
            }
        } catch (e: Exception) {
            Logger.info(StringLookup.get(16348) + e.localizedMessage)
            ApiResult.ErrorResult(Exception(e.localizedMessage))
        }
    }
}
