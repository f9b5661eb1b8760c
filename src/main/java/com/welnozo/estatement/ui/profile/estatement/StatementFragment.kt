/*
 * Adjusts the shared statement screen per country: Singapore gets 40 px of top padding on the
 * header, and every other country keeps the base layout.
 */
package com.welnozo.estatement.ui.profile.estatement

import android.os.Bundle
import android.view.View
import com.sc.core_starter.i18n.Country
import sdk.LanguageHolder

internal class StatementFragment : BaseStatementFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initViews() {
        // An unset country throws immediately, because the SDK has to be initialised before this
        // screen is built.
        val country = LanguageHolder.country
            ?: throw IllegalStateException("SDK not initialized, Country must be set!")
        when(country) {
            Country.SG -> {
                binding!!.headerLayout.setPadding(0,40,0,0)
            }

            else -> {

            }
        }
    }
}
