/*
 * Produces cache keys for response fields. With no arguments the key is field.c. Otherwise
 * resolveValue first rewrites field.d, and h_2 writes the result through d_2 into a buffer whose
 * text is placed in parentheses after field.c.
 */
package app.cache.apollo

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.Operation
import okio.Buffer
import java.io.IOException
import com.apollographql.apollo.api.internal.json.JsonWriter
import com.apollographql.apollo.api.internal.json.Utils
import com.apollographql.apollo.cache.normalized.internal.SortedInputFieldMapWriter as InputFieldMapWriter

/**
 * Normalizes a JSON-ish value by recursively resolving variable references to their runtime
 * values and sorting map keys, so the same logical argument set always yields the same key.
 */
internal class CacheKeyBuilder : FieldKeyResolver {
    override fun buildFieldKey(field: ResponseField, variables: Operation.Variables): String {
        // With an empty argument map, the key is just field.c, such as hero.
        if (field.arguments.isEmpty()) {
            return field.fieldName
        }
        val resolvedValue = resolveValue(field.arguments, variables)
        try {
            val buffer = Buffer()
            val writer = JsonWriter.of(buffer)
            writer.serializeNulls = true
            Utils.writeToJson(resolvedValue, writer)
            writer.close()
            // Fields that differ only in arguments therefore get distinct keys.
            return "${field.fieldName}(${buffer.readUtf8()})"
        } catch (e: IOException) {
            // A write failure is rethrown unchecked.
            throw RuntimeException(e)
        }
    }

    companion object {
        private fun resolveValue(value: Any?, variables: Operation.Variables): Any? {
            return when (value) {
                null -> null
                is Map<*, *> -> {
                    // A map counts as a variable reference only when kind is exactly "Variable"
                    // and variableName is present. Every other map, including one with another
                    // kind, is resolved entry by entry.
                    if (value.containsKey("kind") && value["kind"] == "Variable" && value.containsKey("variableName")) {
                        val variableName = value["variableName"]
                        val variable = variables.valueMap()[variableName]
                        // Values of type i_2 are expanded through their marshaller into an
                        // InputFieldMapWriter map. Other values, null included, are returned as
                        // they are.
                        return if (variable is InputType) {
                            val variableMap = InputFieldMapWriter()
                            variable.marshaller().marshal(variableMap)
                            variableMap.map()
                        } else {
                            variable
                        }
                    } else {
                        val valueMap = mutableMapOf<Any?, Any?>()
                        for ((key, item) in value) {
                            valueMap[key] = resolveValue(item, variables)
                        }

                        // Keys must be String or null, or the cast throws. toMap keeps the sorted
                        // order, so {b, a} becomes {a, b}.
                        val sortedList = valueMap.toList().sortedBy { it.first as String? }
                        return sortedList.toMap()
                    }
                }
                is List<*> -> value.map { resolveValue(it, variables) }
                else -> value
            }
        }
    }
}
