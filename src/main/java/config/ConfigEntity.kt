/*
 * One key-value row of the survey's settings table m_c (for example mss_lang, mss_force_popup),
 * as MSSDatabase_Impl creates it and the m_c adapters bind it: key k, value v, both not null.
 */
package config

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "m_c")
data class ConfigEntity(
    @PrimaryKey
    @ColumnInfo(name = "k")
    @JvmField val key: String,

    @ColumnInfo(name = "v")
    @JvmField val value: String
)
