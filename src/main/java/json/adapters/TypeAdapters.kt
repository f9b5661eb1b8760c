/*
 * Supplies two CustomTypeAdapters that convert between CustomTypeValues and Kotlin objects. One parses the
 * wrapped value's text into a BigDecimal, and the other parses it as a JSON object and copies its
 * entries into a JsonMapper. Encoding goes the other way, through GraphQLString and
 * GraphQLJsonObject.
 */
package json.adapters

import com.sc.core_network.adapter.JsonMapper
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import com.apollographql.apollo.api.CustomTypeAdapter
import com.apollographql.apollo.api.CustomTypeValue
import java.math.BigDecimal
import java.text.ParseException

/**
 * Custom scalar type adapters for BigDecimal and JSON map values.
 */
object TypeAdapters {


    val bigDecimalAdapter: CustomTypeAdapter<Any> = object : CustomTypeAdapter<Any> {
        override fun decode(value: CustomTypeValue<*>): Any {
            try {
                // Parsing uses the wrapped value's toString, so "12.50" becomes a BigDecimal of
                // 12.50 with scale 2.
                return BigDecimal(value.value.toString())
            } catch (e: ParseException) {
                throw RuntimeException(e)
            }
        }

        override fun encode(value: Any): CustomTypeValue<*> {
            // Any value that is not a BigDecimal throws ClassCastException; the number is sent as
            // its string form.
            return CustomTypeValue.GraphQLString((value as BigDecimal).toString())
        }
    }

    val jsonMapAdapter: CustomTypeAdapter<Any> = object : CustomTypeAdapter<Any> {
        // The text must parse to a JSON object, or the cast throws. Each key is copied into a
        // fresh JsonMapper, so {"a":1} yields a mapper whose key a holds the JsonElement 1.
        override fun decode(value: CustomTypeValue<*>) =
            try {
                (Json.parseToJsonElement(value.value.toString()) as JsonObject).let { jsonObject ->
                    JsonMapper().let { jsonMapper ->
                        jsonObject.keys.forEach { key ->
                            jsonMapper[key] = jsonObject[key]!!
                        }
                        jsonMapper
                    }
                }
            } catch (e: ParseException) {
                throw RuntimeException(e)
            }

        // Only JsonMapper instances are accepted; anything else throws ClassCastException.
        override fun encode(value: Any) =
            CustomTypeValue.GraphQLJsonObject(value as JsonMapper)
    }
}
