/*
 * Turns the serialized client data string into the list of label and value items shown to the
 * user. The string is deserialized into OnlineLegitimationClientDataMapped. Each entry becomes an
 * OLPClientDataModel whose name is either the entry's own label or text looked up through a
 * resource key, and items with empty content are dropped.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.mappings

import timber.log.Timber
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPClientDataModel
import com.zennotor.vcc.android.rest.OnlineLegitimationClientDataMapped
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import com.zennotor.vcc.shared.helpers.DataContractSerializer

/**
 * Exceptions from deserialize are not caught here and reach the caller; only failures of the key
 * lookup are handled.
 */
fun parseClientData(rawClientData: String, textResourcesProvider: ITextResourcesProvider, dataContractSerializer: DataContractSerializer): List<OLPClientDataModel> {
    val clientDataItems = dataContractSerializer
        .deserialize(
            rawClientData, OnlineLegitimationClientDataMapped::class.java)!!.data.map {
            // A non-empty fieldLabel wins. The label is also used, even when null or empty, if
            // there is no fieldTextKey. The key path runs only when the label is empty and a key
            // is present, e.g. label "" with a key set.
            if (!it.fieldLabel.isNullOrEmpty() ||
                it.fieldTextKey.isNullOrEmpty()
            ) {
                OLPClientDataModel(
                    label = it.fieldLabel,
                    content = it.fieldValue
                )
            } else {
                val fieldTextKey = it.fieldTextKey
                // Resolves the text key to a resource key; an unknown key yields null
                val key: ApplicationTextResourcesKey? = try {
                    // ApplicationTextResourcesKey.valueOf throws IllegalArgumentException for a
                    // name that is not an enum constant. The catch turns that into a null key
                    // instead of failing the whole list.
                    Timber.d("asKey extension for:$fieldTextKey")
                    fieldTextKey?.let { textKey ->
                        val result = ApplicationTextResourcesKey.valueOf(textKey)
                        Timber.d("asKey extension for:$textKey = $result")
                        result
                    }
                } catch (e: Exception) {
                    Timber.e(e, "asKey extension error")
                    null
                }
                // getText receives the possibly null key; what it returns for null depends on the
                // provider.
                OLPClientDataModel(
                    label = textResourcesProvider.getText(key),
                    content = it.fieldValue
                )
            }

        }.filterNot {
            // Filtering happens after mapping, so an item whose content is null or empty never
            // reaches the result. The remaining items keep the order of the deserialized data.
            it.content.isNullOrEmpty()
        }
    return clientDataItems
}
