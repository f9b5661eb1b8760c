/*
 * Parcelable message record whose unread flag is nullable, unlike the history and status entities.
 */
package com.sc.core_model.entities

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class MessageDetailEntity(
    val id: String,
    val subject: String,
    val messageDate: DateEntity,
    val body: String,
    val unread: Boolean?,
) : Parcelable
