/*
 * Extends GsonBuilder with hand-written deserializers for network response types.
 * registerGsonNetworkAdapters adds only the TurnUrl deserializer. The out-of-working-hours
 * deserializer is not part of that chain and has to be called on its own. Every function returns
 * the builder from registerTypeAdapter, so calls can be chained. Both deserializers start from a
 * default-constructed object and fill it field by field. They look up exact, case-sensitive keys,
 * unlike the rich-content adapters.
 */
package com.zennotor.util.gsonadapters

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zennotor.vcc.android.rest.GetOutOfWorkingHoursStateResponse
import com.zennotor.vcc.android.rest.TurnUrl
import java.lang.reflect.Type

fun GsonBuilder.registerGsonNetworkAdapters() : GsonBuilder =
    registerTurnUrlAdapter()


/**
 * Keys are matched exactly in PascalCase. The message and the remaining time accept JSON null and
 * map it to Kotlin null. The three availability flags are read with asBoolean, so they need real
 * boolean values.
 */
fun GsonBuilder.registerOutOfWorkingHoursStateResponseAdapter(): GsonBuilder {
    return registerTypeAdapter(
        GetOutOfWorkingHoursStateResponse::class.java,
        object : JsonDeserializer<GetOutOfWorkingHoursStateResponse?> {
            override fun deserialize(
                json: JsonElement?,
                type: Type?,
                context: JsonDeserializationContext?
            ): GetOutOfWorkingHoursStateResponse {
                val response = GetOutOfWorkingHoursStateResponse()
                // A null json skips the block and returns a response with all default values.
                json?.asJsonObject?.let { jsonObject ->
                    response.channelUnavailableMessage =
                        jsonObject["ChannelUnavailableMessage"].run { if (isJsonNull) null else asString }
                    response.isChatChannelAvailable = jsonObject["IsChatChannelAvailable"].asBoolean
                    response.isAudioChannelAvailable = jsonObject["IsAudioChannelAvailable"].asBoolean
                    response.setIsVideoChannelAvailable(jsonObject["IsVideoChannelAvailable"].asBoolean)
                    // A JSON null gives a null remaining time, while a value of 120 is passed on
                    // as 120 through asInt.
                    response.setChatRemainingWorkingTimeInSeconds(jsonObject["ChatRemainingWorkingTimeInSeconds"].run { if (isJsonNull) null else asInt })
                }
                return response
            }
        })
}

/**
 * Only registerGsonNetworkAdapters calls this private function.
 */
private fun GsonBuilder.registerTurnUrlAdapter(): GsonBuilder {
    return registerTypeAdapter(
        TurnUrl::class.java,
        object : JsonDeserializer<TurnUrl?> {
            override fun deserialize(
                jsonElement: JsonElement?,
                typeOfT: Type?,
                context: JsonDeserializationContext?
            ): TurnUrl {
                val turnUrl = TurnUrl()
                // "url" and "ip" are read with asString, so both keys must hold string values. A
                // null element returns an empty TurnUrl.
                jsonElement?.asJsonObject?.let { jsonObject ->
                    val url = jsonObject["url"].asString
                    val ip = jsonObject["ip"].asString
                    turnUrl.url = url
                    turnUrl.ip = ip
                }
                return turnUrl
            }
        })
}
