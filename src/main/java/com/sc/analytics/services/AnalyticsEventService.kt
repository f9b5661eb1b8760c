/*
 * Turns analytics parameter maps into flat joined strings for event reporting. flattenParams sends
 * one product-info key down a path that builds five joined strings, and sends every other key
 * through putFieldValues. Both paths build their text with appendValue, which writes a separator
 * before each item, so one leading character is dropped afterwards. deepCloneMap copies a map
 * through a JSON round trip.
 */
package com.sc.analytics.services

import android.text.TextUtils
import analytics.AnalyticsProperties
import com.google.gson.reflect.TypeToken
import com.sc.analytics.model.AnalyticsField
import com.sc.analytics.model.AnalyticsProductInfo
import crypto.StringLookup
import com.google.gson.Gson

class AnalyticsEventService {
    val linkedParams: LinkedHashMap<String, Any?> = LinkedHashMap()
    val eventHandlers: HashMap<String, Any?> = hashMapOf()

    var listener: AnalyticsProperties? = null

    // Flattens product info lists and field lists into "|"-joined string values
    fun flattenParams(
        params: Map<String, Any?>,
        paramMap: HashMap<String, Any?>
    ) {
        if (!params.isEmpty()) {
            for ((key, value) in params) {
                // The product-info key is handled only here and never reaches putFieldValues, and
                // that key itself is never written to paramMap.
                if (key == StringLookup.get(14532)) {
                    val productInfoList = value as List<AnalyticsProductInfo>?

                    val productCategorySB = StringBuffer()
                    val productSubCategorySB = StringBuffer()
                    val productIdSB = StringBuffer()
                    val productNameSB = StringBuffer()
                    val productFullNameSB = StringBuffer()
                    productInfoList?.forEach {
                        appendValue(productNameSB, it.productName)
                        appendValue(productIdSB, it.productID)
                        appendValue(productSubCategorySB, it.productSubcategory)
                        appendValue(productCategorySB, it.productCategory)
                        // A null or empty name gets a fixed fallback; otherwise the name appears
                        // twice around fixed text, so name N gives prefix, N, middle text, N.
                        val fullName = it.productName.takeIf { f -> !f.isNullOrEmpty() }?.run { "${StringLookup.get(14534)}$this${StringLookup.get(14535)}$this" } ?: StringLookup.get(14533)
                        appendValue(productFullNameSB, fullName)
                    }
                    // drop(1) removes the leading separator, so products A and B give sep A sep B,
                    // which is stored as A sep B; a null list stores empty strings.
                    paramMap[StringLookup.get(14536)] = productCategorySB.toString().drop(1)
                    paramMap[StringLookup.get(14537)] = productSubCategorySB.toString().drop(1)
                    paramMap[StringLookup.get(14538)] = productIdSB.toString().drop(1)
                    paramMap[StringLookup.get(14539)] = productNameSB.toString().drop(1)
                    paramMap[StringLookup.get(14540)] = productFullNameSB.toString().drop(1)
                    continue
                }
                // Any other value is treated as a field list and is replaced by its joined string
                // under the same key.
                putFieldValues(key, value as ArrayList<AnalyticsField>?, paramMap)
            }
        }
    }

    /**
     * Always appends the separator first, then a placeholder for null or empty text, else the
     * trimmed text, so whitespace-only input adds nothing after the separator.
     */
    fun appendValue(
        sbField: StringBuffer,
        fieldStr: String?
    ) {
        sbField.append(StringLookup.get(14541))
        if (TextUtils.isEmpty(fieldStr)) {
            sbField.append(StringLookup.get(14542))
        } else {
            fieldStr?.trim().let { sbField.append(it) }
        }
    }

    fun putFieldValues(
        collectionKey: String,
        fields: List<AnalyticsField>?,
        paramContainer: HashMap<String, Any?>
    ) {
        val fieldValues = StringBuffer()
        fields?.forEach { field: AnalyticsField ->
            val value = StringBuffer()
            // Only this one collection key starts each entry with its code, or with a placeholder
            // when the code is empty.
            if (collectionKey == StringLookup.get(14543)) {
                value.append(if (TextUtils.isEmpty(field.code)) StringLookup.get(14544) else field.code).append(StringLookup.get(14545))
            }
            if (!TextUtils.isEmpty(field.field)) {
                value.append(field.field).append(StringLookup.get(14545))
            }
            value.append((if (TextUtils.isEmpty(field.desc)) StringLookup.get(14544) else field.desc))
            appendValue(fieldValues, value.toString())
        }
        // Removes the leading separator; a null or empty list stores an empty string.
        if (fieldValues.isNotEmpty()) {
            fieldValues.deleteCharAt(0)
        }
        paramContainer[collectionKey] = fieldValues.toString()
    }

    // Deep copy by serializing to JSON and parsing it back
    fun deepCloneMap(params: Map<String, Any?>): Map<String, Any?> {
        val json = Gson().toJson(params)
        val type = object : TypeToken<HashMap<String, Any?>>() {}.type
        return Gson().fromJson<HashMap<String, Any?>>(json, type)
    }
}
