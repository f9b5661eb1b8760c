/*
 * A country flag: its ISO code and the drawable ic_country_flag_<code> of com.sc.ui_resources.R.
 * The lookups return null for a code that has no flag drawable.
 */
package com.sc.ui_resources

import androidx.annotation.DrawableRes

class FlagIcon private constructor(val code: String, @DrawableRes val drawableId: Int) {
    companion object {
        fun fromCode(code: String?): FlagIcon? {
            val key = code?.trim()?.lowercase() ?: return null
            val id = runCatching { R.drawable::class.java.getField("ic_country_flag_$key").getInt(null) }.getOrNull()
            return id?.let { FlagIcon(key, it) }
        }

        fun fromCountryCode(code: String?): FlagIcon? = fromCode(code)

        operator fun invoke(code: String?): FlagIcon? = fromCode(code)

        /** Takes the code after the last '_' of an icon id such as "flag_hk", or the whole id. */
        fun fromString(iconId: String?): FlagIcon? = fromCode(iconId?.substringAfterLast('_'))

        /** A portfolio's flag (the portfolio picker's global rows): its id read as fromString reads an icon id. */
        fun fromPortfolioId(portfolioId: String?): FlagIcon? = fromString(portfolioId)
    }
}
