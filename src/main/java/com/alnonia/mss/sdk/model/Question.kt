/*
 * Holds one survey question, read from JSON through Gson field names, and lets it pass between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must handle the
 * same six fields in the same order. The question type is flattened to its key string and rebuilt
 * with parse.
 */
package com.alnonia.mss.sdk.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import app.survey.parse

data class Question(
    @SerializedName("questionId") val questionId: Int,
    @SerializedName("description") val description: String,
    @SerializedName("question") val question: String,
    @SerializedName("questionType") val questionType: app.survey.Question2?,
    @SerializedName("title") val title: String,
    @SerializedName("topicList") val topicList: List<String>
) : Parcelable {
    /**
     * Null strings from the parcel become empty strings, and a null list becomes an empty one.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parse(parcel.readString() ?: ""),
        parcel.readString() ?: "",
        parcel.createStringArrayList() ?: listOf()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(questionId)
        parcel.writeString(description)
        parcel.writeString(question)
        // A null type writes a null string, which the constructor reads back as an empty string
        // before calling parse.
        parcel.writeString(questionType?.key)
        parcel.writeString(title)
        parcel.writeStringList(topicList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Question> {
        override fun createFromParcel(parcel: Parcel): Question {
            return Question(parcel)
        }

        override fun newArray(size: Int): Array<Question?> {
            return arrayOfNulls(size)
        }
    }
}
