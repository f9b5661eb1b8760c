/*
 * Supplies two b_2 adapters that convert between c_2 values and Kotlin objects. One parses the
 * wrapped value's text into a BigDecimal, and the other parses it as a JSON object and copies its
 * entries into a JsonMapper. Encoding goes the other way, through the c_2.g_2 and c_2.d_2
 * factories.
 */
package json.adapters

import com.sc.core_network.adapter.JsonMapper
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import o7.b_2
import o7.c_2
import java.math.BigDecimal
import java.text.ParseException

/**
 * Custom scalar type adapters for BigDecimal and JSON map values.
 */
object TypeAdapters {


    val bigDecimalAdapter: b_2<Any> = object : b_2<Any> {
        override fun a(value: c_2<*>): Any {
            try {
                // Parsing uses the wrapped value's toString, so "12.50" becomes a BigDecimal of
                // 12.50 with scale 2.
                return BigDecimal(value.a.toString())
            } catch (e: ParseException) {
                throw RuntimeException(e)
            }
        }

        override fun encode(value: Any): c_2<*> {
            // Any value that is not a BigDecimal throws ClassCastException; the number is sent as
            // its string form.
            return c_2.g_2((value as BigDecimal).toString())
        }
    }

    val jsonMapAdapter: b_2<Any> = object : b_2<Any> {
        // The text must parse to a JSON object, or the cast throws. Each key is copied into a
        // fresh JsonMapper, so {"a":1} yields a mapper whose key a holds the JsonElement 1.
        override fun a(value: c_2<*>) =
            try {
                (Json.parseToJsonElement(value.a.toString()) as JsonObject).let { jsonObject ->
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
            c_2.d_2(value as JsonMapper)
    }
}
