/*
 * Downloads card face JSON from the given URL on the IO dispatcher and decodes it into
 * CardFaceEntity. Every return path gives a SuccessResult. A missing body or any exception yields
 * a default entity with an empty map, so this method never hands back a failure result.
 */
package com.sc.feature_portfolio.data.csl

import com.sc.core_network.csl.await
import com.sc.feature_portfolio.domain.entities.CardFaceEntity
import eqwhbtf.an_2
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import app.repository.CardFaceRepository
import app.network.response.ApiResult
import java.io.BufferedReader

class UdpCardFaceRemoteApi(val httpClient: OkHttpClient):CardFaceRepository {
    override suspend fun fetchCardFace(requestUrl: String): ApiResult<CardFaceEntity> {
       return withContext(Dispatchers.IO) {
            // Built first so that both fallback paths return the same entity, whose first field is
            // an_2.a(31240).
            val emptyResponse =  CardFaceEntity(an_2.a(31240), emptyMap())
            // ignoreUnknownKeys lets decoding skip JSON fields that CardFaceEntity does not
            // declare instead of throwing.
            val json = Json {
                ignoreUnknownKeys = true
            }
            val request: Request = Request.Builder()
                .url(requestUrl)
                .build()
            // Any failure while loading or parsing falls back to an empty card face
            try {
                val call = httpClient.newCall(request)
                val response = call.await()
                val body: ResponseBody? = response.body
                if (body != null) {
                    // use closes the reader once the whole body has been read into one string.
                    val bodyString = body!!.byteStream().bufferedReader().use(BufferedReader::readText)
                    // A malformed body throws here, and the catch then returns the default entity.
                    val artNetworkData: CardFaceEntity = json.decodeFromString(CardFaceEntity.serializer(), bodyString)
                    return@withContext ApiResult.SuccessResult(data = artNetworkData)
                }
                return@withContext ApiResult.SuccessResult(data = emptyResponse)
            }catch (e:Exception){
                return@withContext ApiResult.SuccessResult(data = emptyResponse)
            }
        }
    }
}
