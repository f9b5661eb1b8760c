/*
 * Stores one journey as a row of table jo, and maps it to Gson field names so it can also be
 * passed between Android components as a Parcel. The question list goes into a single column
 * through the JourneyConverters type converters. In a Parcel it is written as a typed list and
 * read back with Question.CREATOR, and a missing string or list is restored as empty.
 */
package com.alnonia.mss.sdk.db.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.google.gson.annotations.SerializedName
import com.alnonia.mss.sdk.model.Question
import storage.converter.JourneyConverters

/**
 * _id defaults to 0, so Room assigns a fresh key when the row is inserted.
 */
@Entity(tableName = "jo")
@TypeConverters(JourneyConverters::class)
data class Journey(
    @PrimaryKey(autoGenerate = true)
    var _id: Int = 0,

    @SerializedName("functionCode")
    @ColumnInfo(name = "functionCode")
    val functionCode: String = "",

    @SerializedName("journeyId")
    @ColumnInfo(name = "journeyId")
    val journeyId: Int,

    @SerializedName("doesPopEmotionalRating")
    @ColumnInfo(name = "doesPopEmotionalRating")
    val doesPopEmotionalRating: Int,

    @SerializedName("questionList")
    @ColumnInfo(name = "questionList")
    var questionList: List<Question>
): Parcelable {
    // Secondary constructor for Parcelable
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.createTypedArrayList(Question.CREATOR) ?: emptyList()
    )

    /**
     * The fields are written in the same order the Parcel constructor reads them: id, function
     * code, journey id, doesPopEmotionalRating, then questions. Changing either order scrambles
     * the restored object.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(_id)
        parcel.writeString(functionCode)
        parcel.writeInt(journeyId)
        parcel.writeInt(doesPopEmotionalRating)
        parcel.writeTypedList(questionList)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Journey> {
        override fun createFromParcel(parcel: Parcel): Journey {
            return Journey(parcel)
        }

        override fun newArray(size: Int): Array<Journey?> {
            return arrayOfNulls(size)
        }
    }
}
