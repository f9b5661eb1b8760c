/*
 * Represents an insight tied to one transaction, adding transactionId to the key, url, title and
 * optional description passed up to InsightModel; Parcelize generates the Parcelable code.
 */
package com.sc.core_model.entities.timeline.model

import android.os.Parcel
import android.os.Parcelable
import crypto.StringDecryptor
import kotlinx.parcelize.Parcelize

@Parcelize
data class TransactionInsightModel(
    val transactionId: String,
    override val insightKey: String,
    override val url: String,
    override val title: String,
    override val description: String?
) : InsightModel(insightKey, url, title, description), Parcelable {

    /**
     * Interleaves fixed pieces from StringDecryptor.a with each field in declaration order; a null
     * description is appended as the text null.
     */
    override fun toString(): String {
        return StringBuilder(StringDecryptor.a(40432)).append(transactionId)
            .append(StringDecryptor.a(40433)).append(insightKey)
            .append(StringDecryptor.a(40434)).append(url)
            .append(StringDecryptor.a(40435)).append(title)
            .append(StringDecryptor.a(40436)).append(description)
            .append(StringDecryptor.a(40437)).toString()
    }
}
