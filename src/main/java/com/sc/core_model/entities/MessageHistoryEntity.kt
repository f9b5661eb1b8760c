/*
 * Parcelable message record adding sender, recipient and customer name to the detail fields, with
 * a non-null unread flag and three separate identifier strings.
 */
package com.sc.core_model.entities

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class MessageHistoryEntity (
    val id: String,
    val UUID: String,
    val subject: String,
    val messageDate: DateEntity,
    val body: String,
    val unread: Boolean,
    val messageFrom: String,
    val messageTo: String,
    val messageID: String,
    val customerName:String
        ) : Parcelable
