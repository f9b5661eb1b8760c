package com.sc.core_model.manager

import androidx.datastore.preferences.core.MutablePreferences
import com.sc.core_model.entities.ProductSection
import androidx.datastore.preferences.core.stringPreferencesKey
import eqwhbtf.an_2

/**
 * Builds the preferences edit that stores the expanded state of an account section
 *
 * @param sectionId The product section of the account
 * @param relId The relationship ID for the specific account
 * @param expandable The expanded state to save
 * @return A preferences edit function that can be passed to DataStore.edit
 */
internal fun saveAccountExpandedEdit(
    sectionId: ProductSection,
    relId: String,
    expandable: Boolean
): suspend MutablePreferences.() -> Unit = {
    val key = stringPreferencesKey("${sectionId.name}${an_2.a(45678)}$relId")
    this[key] = expandable.toString()
}
